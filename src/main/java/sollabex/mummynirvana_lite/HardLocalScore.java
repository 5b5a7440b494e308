/*
 * Lists the scores stored locally in the "localScoreHard" table. onCreate opens DBHandler and
 * calls getData, which copies every cursor row into the parallel arrays name, rank and scoredata
 * and sets total. total then decides whether the list or the no-data text is shown, and it also
 * sets the adapter's row count, so getData must finish before the adapter is attached.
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

public class HardLocalScore extends Activity {
	
	ListView list;
	TextView no_data;
	int total=0;
	int rank[];
	String name[];
	int scoredata[];
	DBHandler db;
	AddManager addManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.item_report);
		addManager=new AddManager(this);
		no_data=(TextView)findViewById(R.id.TextView04);
		list=(ListView)findViewById(R.id.ListView01);
		
		db=new DBHandler(this);
		getData();//method for data collection
		// Unlike the online list, a single stored row is enough to show the list.
		if(total>0){
			no_data.setVisibility(View.GONE);
			list.setAdapter(new ScoreAdopter(this));
		}else{
			no_data.setVisibility(View.VISIBLE);
		}
	}

	public void getData(){
		// Columns are read by index as strings and parsed: 0 is the stored rank, 1 the name, 2 the
		// score. A non-numeric value throws out of onCreate.
		Cursor cur=db.fetchAllScoreDetails("localScoreHard");
		total=cur.getCount();
		if(total>0){
			name=new String[total];
			rank=new int[total];
			scoredata=new int[total];
			cur.moveToFirst();
			for(int i=0;i<total;i++){
				name[i]=cur.getString(1);
				rank[i]=Integer.parseInt(cur.getString(0));
				scoredata[i]=Integer.parseInt(cur.getString(2));
				cur.moveToNext();
			}
		}
		// The cursor and the database are closed once the arrays are filled, so the adapter only
		// reads the arrays.
		cur.close();
		db.close();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AddManager.activityState="Resumed";
		// The screen closes when UpdateDialog has flagged an exit or an update install, but init
		// still runs afterwards because finish() does not stop this method.
		if(UpdateDialog.exitApp||UpdateDialog.installUpdate){
			finish();
		}
		addManager.init(20);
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
			// One list row per cursor row read in getData.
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
			convertView=layinflater.inflate(R.layout.item_list, null);
			TextView rank,name,score;

			rank=(TextView)convertView.findViewById(R.id.textView1);
			name=(TextView)convertView.findViewById(R.id.item_name);
			score=(TextView)convertView.findViewById(R.id.amount);
			
			
			// The visible rank is the row position plus one, not the value kept in rank[].
			rank.setText((position+1)+"");
			name.setText(HardLocalScore.this.name[position]);
			score.setText(scoredata[position]+"");
			return (convertView);
		}
		
		
	}
	
}
