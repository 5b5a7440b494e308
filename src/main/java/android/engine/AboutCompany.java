/*
 * Shows the full-screen company information screen and offers a share dialog that opens a Facebook
 * or Twitter share page through whatever app handles web links. onCreate builds the layout and the
 * AddManager. onResume closes the screen when UpdateDialog has raised its exit or install flag,
 * then initialises ads. onPause writes the paused state into a static field that other screens
 * also use.
 */
package android.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import sollabex.mummynirvana_lite.MainMenu;
import sollabex.mummynirvana_lite.R;

public class AboutCompany extends Activity
{
	AddManager addManager;
	AlertDialog alertDialog;
	EngineIO engineIO;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.engine_abt_comp);
		// Created here because onResume, which always runs after onCreate, calls init on it.
		addManager =new AddManager(this);
	}
	private void OnBack2MainMenuBtnClick()
	{
	Intent intent = new Intent(this,MainMenu.class);

	startActivity(intent);
	}
	private void OnshareBtnClick()
	{
	shareDialog();
	}
	/**
	 * The listeners read the alertDialog field only when a button is tapped, and by then the field
	 * has been set at the end of this method, so each tap dismisses this dialog.
	 */
	public void shareDialog(){		
		View v=getLayoutInflater().inflate(R.layout.share_dialog, null);
		Button face=(Button)v.findViewById(R.id.facebook);
		Button twit=(Button)v.findViewById(R.id.twiter);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		{
			
			builder.setTitle("Share");
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					
					System.out.println("http://share.example/android/likedislike.aspx?pid=2088&ftype=");
				}
			});
			builder.setView(v);
			face.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The free-apps address is encoded so that its own ? and & characters stay
					// inside the u parameter.
					Uri uri=Uri.parse("https://www.facebook.com/sharer/sharer.php?u="+Uri.encode(AppConstants.free_apps_url));
					Intent facebook=new Intent(Intent.ACTION_VIEW,uri);
					
					startActivity(facebook);
					alertDialog.dismiss();
					
				}
			});
			twit.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Uri uri =Uri.parse
							("https://twitter.com/intent/tweet?source=webclient&text=I+like+examplesoft+apps+very+much+you+also+download+from+https://market.android.com/search?q=examplesoft");
					Intent tweet=new Intent(Intent.ACTION_VIEW,uri);
					
					startActivity(tweet);
					alertDialog.dismiss();
				}
			});
			alertDialog = builder.create();
			alertDialog.show();
		}
	
	}
	 
    @Override
    protected void onPause()
    {
           super.onPause();
            // Static and shared, so the last screen to pause or resume decides its value.
            AddManager.activityState = "Paused";
    }
    @Override
    protected void onResume()
    {
           super.onResume();
     
          // finish() only schedules the close, so the init call below still runs when either flag
          // is set.
          if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
        	  finish();
          
           // This screen passes 9, AboutProduct passes 10 and AboutUsMenu passes 12.
           addManager.init(9);
           
    }
}
