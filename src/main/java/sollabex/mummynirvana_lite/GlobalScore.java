/*
 * Fetches an online top-score table and shows it as a ranked list. onCreate calls showGlobalData,
 * which shows a modal progress dialog and starts a background thread. That thread downloads the
 * response text through getDataFrmUrl and posts it to handler in a Message bundle under the key
 * "Response". handler runs on the main thread because it is created while the activity is
 * constructed. It splits the text on '#' into alternating name and score tokens, fills name and
 * scoredata, and then either sets a ScoreAdopter on the list or shows the no-data text. total
 * keeps the raw token count, so the adapter shows half of it as rows.
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GlobalScore extends Activity {
	
	ListView list;
	TextView no_data;
	int total=0;
	int rank[];
	String name[];
	int scoredata[];
	DBHandler db;
	AddManager addManager;
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.item_report);
		addManager=new AddManager(this);
		no_data=(TextView)findViewById(R.id.TextView04);
		list=(ListView)findViewById(R.id.ListView01);
		
		showGlobalData();
	}
	
	public void showGlobalData(){
		progressDialog=ProgressDialog.show(GlobalScore.this, "Processing!","Please wait..", true);
		Thread n=new Thread(){

			@Override
			public void run() {
				super.run();
				try
				{
					String getDataFromServerCode="2134";
					// The query asks the server for at most 20 entries; the id value is sent
					// unchanged.
					int topRank=20;
					Message message = new Message();
					String serviceURLStr="http://scores.example/android/score.aspx?id="+getDataFromServerCode+"&top="+topRank;
					String data=getDataFrmUrl(serviceURLStr);
					System.out.println("after connection  1");
					Bundle b=new Bundle();
					b.putString("Response", data);
					message.setData(b);
					// The dialog is closed before the result is posted, so the list is filled
					// after the dialog is gone.
					progressDialog.dismiss();
					handler.sendMessage(message);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					// On any failure the dialog is still dismissed, so it never stays on screen;
					// no message is posted and the list stays empty.
					progressDialog.dismiss();
				}
			}
		};
		n.start();
	}// end of send method
	

	public String getDataFrmUrl(String urlSt)// to get data from url
	{
		URL nUrl;
		String response = null;
		HttpURLConnection UrlConn = null;
		try {
			nUrl = new URL(urlSt);
			UrlConn = (HttpURLConnection) nUrl.openConnection();
			UrlConn.setDoInput(true);

			UrlConn.setConnectTimeout(30 * 1000);
			UrlConn.setReadTimeout(60 * 1000);
			UrlConn.connect();

			System.out.println("after conn.connect");
			InputStream Response = UrlConn.getInputStream();
			System.out.println("after conn.connect  1");
			// available() only estimates how many bytes can be read without blocking and may be 0,
			// so it is used just to size the buffer.
			int contentLength = Response.available();
			// never read into an empty buffer, which would loop forever
			byte[] buffer = new byte[Math.max(contentLength, 1024)];
			ByteArrayOutputStream resp = new ByteArrayOutputStream();
			// Each chunk is appended until read returns -1 at end of stream, so a body larger than
			// the buffer is still read whole.
			while ((contentLength = Response.read(buffer)) != -1) {
				resp.write(buffer, 0, contentLength);
			}
			response = resp.toString();
			System.out.println("before response  ");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (UrlConn != null)
				UrlConn.disconnect();
		}

		// This stays null when any step above threw, because response is only set after a full
		// read.
		return response;
	}

	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			String data=msg.getData().getString("Response");
			System.out.println("*data "+data);
			try{
				// Example: "Ann#120#Bob#95" gives 4 tokens, so total=4 and the loop runs twice,
				// setting name[0]=Ann, scoredata[0]=120, name[1]=Bob, scoredata[1]=95. An odd last
				// token is ignored by length/2. A non-numeric score throws and lands in the catch,
				// where no adapter is set.
				String k[]=data.split("#");
				int length=k.length;
				total=length;
				name=new String[length];
				scoredata=new int[length];
				int j=0;
				System.out.println("length="+length);
				for(int i=0;i<k.length;i++){
					System.out.println("a ia "+k[i]);
				}
				for(int i=0;i<length/2;i++){
					name[i]=k[j];
					j++;
					scoredata[i]=Integer.parseInt(k[j]);
					j++;
				}
				// A reply with no '#' yields a single token, so at least two tokens, one
				// name/score pair, are needed before the list is shown.
				if(total>1){
					no_data.setVisibility(View.GONE);
					list.setAdapter(new ScoreAdopter(GlobalScore.this));
				}else{
					no_data.setVisibility(View.VISIBLE);
				}
			}catch(Exception e){
				System.out.println("exception comes on score "+e);
			}
		}
		
	};
		
	
	@Override
	protected void onResume() {
		AddManager.activityState="Resumed";
		if(UpdateDialog.exitApp||UpdateDialog.installUpdate){
			finish();
		}
		// finish() does not return early, so the ad manager is still initialised even when the
		// screen is closing.
		addManager.init(14);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState="Paused";
	}
	
	@Override
	public void onBackPressed() {
		this.finish();
	}
	
	class ScoreAdopter extends BaseAdapter{

		private LayoutInflater layinflater;
		
		public ScoreAdopter(Context context) {
			layinflater=LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// One row per name/score pair, which matches the entries filled by the handler's loop.
			return total/2;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and the passed-in view is ignored.
			convertView=layinflater.inflate(R.layout.item_list, null);
			TextView rank,name,score;

			rank=(TextView)convertView.findViewById(R.id.textView1);
			name=(TextView)convertView.findViewById(R.id.item_name);
			score=(TextView)convertView.findViewById(R.id.amount);
			
			
			// The rank shown is the 1-based row position, so the order comes from the order of the
			// server's reply.
			rank.setText((position+1)+"");
			name.setText(GlobalScore.this.name[position]);
			score.setText(scoredata[position]+"");
			return (convertView);
		}
		
		
	}
	
	

}
