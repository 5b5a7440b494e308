/*
 * On a received broadcast, reads a setting from the app's private TempConfig.txt and starts
 * Airpush push notifications when the trimmed value is "1" or "2".
 */
package android.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.flGHLGYZ.QORsmLAi38716.Airpush;

import java.io.FileInputStream;

public class BootReceiver extends BroadcastReceiver
{
	Context context;
	Intent activityIntent;
	String tempConfig 	= 	"TempConfig.txt";
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		this.context = context;
		
		String fileType = readFile(tempConfig);
		System.out.println("1 fileType  = " + fileType);
		if(fileType.equals("1") || fileType.equals("2"))
		{
			Airpush airpush = new Airpush(context);
			airpush.startPushNotification(false);
		}
	}
	public String readFile(String filename) 
	{
		// Returns "NoInfo" whenever reading fails, for example when the file is missing, so
		// onReceive never compares against null.
		String data = "NoInfo";
		try
		{
		FileInputStream fIn = context.openFileInput(filename);

		// available() sizes the buffer to the whole small local file.
		byte[] buffer = new byte[fIn.available()];

		while (fIn.read(buffer) > 0) {}
		fIn.close();

		data = new String(buffer);
		data=data.trim();
		Log.v("Test", "Data from file2  =  " + data.trim());
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			return "NoInfo";
		}
		return data;
	}
}
