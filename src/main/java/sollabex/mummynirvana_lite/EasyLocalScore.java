/*
 * Shows easy mode local scores as a ranked list. onCreate opens the score database, getData copies
 * every row of the easy table into parallel arrays in the highest-first order the fetch returns,
 * then closes cursor and database. The adapter reads only those arrays and total. With no rows the
 * list gets no adapter and an empty-state text shows instead.
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class EasyLocalScore extends Activity {
	ListView list;
	String name[];
	int rank[],scoredata[];
	int total = 0;

	TextView no_data;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_report);
		addManager=new AddManager(this);
		no_data=(TextView)findViewById(R.id.TextView04);
		list = (ListView) findViewById(R.id.ListView01);
		db = new DBHandler(this);
		getData();
		if(total>0){
			no_data.setVisibility(View.GONE);
			list.setAdapter(new ScoreAdopter(this));
		}
		else{
			no_data.setVisibility(View.VISIBLE);
		}

	}

	public void getData() {
		Cursor cur = db.fetchAllScoreDetails("localScoreEasy");
		total = cur.getCount();
		if (total > 0) {
			name = new String[total];
			rank = new int[total];
			scoredata = new int[total];
			cur.moveToFirst();
			for (int i = 0; i < name.length; i++) {
				name[i] = cur.getString(1);
				// Column 0 is the row id, so rank holds ids; the rank shown on screen comes from
				// the list position instead.
				rank[i] = Integer.parseInt(cur.getString(0));
				scoredata[i] = Integer.parseInt(cur.getString(2));
				cur.moveToNext();
			}
		}
		cur.close();
		// The database is closed here, so nothing later in this screen may use db.
		db.close();

	}

	class ScoreAdopter extends BaseAdapter {
		private LayoutInflater layinflater;

		public ScoreAdopter(Context context) {
			layinflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			return total;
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
			View v = layinflater.inflate(R.layout.item_list, null);
			TextView rank = (TextView) v.findViewById(R.id.textView1);
			TextView name = (TextView) v.findViewById(R.id.item_name);
			TextView score = (TextView) v.findViewById(R.id.amount);
			// Rank is position + 1, so the top score, at position 0, shows 1.
			rank.setText(position + 1 + "");
			// Qualified to reach the array field, since the local TextView named name hides it.
			name.setText(EasyLocalScore.this.name[position]);
			score.setText(scoredata[position]+"");
			return v;
		}

	}

	DBHandler db;
	AddManager addManager;

	@Override
	protected void onResume() {
		
		super.onResume();
		  AddManager.activityState="Resumed"; 
		  if ((UpdateDialog.exitApp)||(UpdateDialog.installUpdate))
		   { 
			  finish(); 
			  }
		  // finish() does not return, so init still runs on a screen that an update flag has just
		  // ended.
		  addManager.init(19); 

		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		  AddManager.activityState="Paused";

	}
	@Override
	public void onBackPressed() {
	   finish();
	}	
}
