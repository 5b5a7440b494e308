/*
 * Offers two buttons that open the easy or the hard local score list. Each click first plays the
 * button sound through this screen's own SoundPlayer, which is released in onDestroy. On resume
 * the screen closes itself when UpdateDialog has flagged an exit or an update install.
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.content.Intent;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class LocalScore extends Activity implements View.OnClickListener{
	
	Button btnScoreEasy;
	Button btnScoreHard;
	SoundPlayer myPlayer;
	AddManager addManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title and full-screen flags are applied before setContentView, which is the order
		// Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);															/*Hiding Application Title*/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.localscore);
		
		btnScoreEasy=(Button) findViewById(R.id.btnScoreEasy);
		btnScoreHard=(Button)findViewById(R.id.btnScoreHard);
		
		btnScoreEasy.setOnClickListener(this);
		btnScoreHard.setOnClickListener(this);
		
		myPlayer=new SoundPlayer(this);
		addManager=new AddManager(this);
		
	}

	@Override
	public void onClick(View v) {
		// Only Button clicks are handled; the sound plays before the matching score screen is
		// started.
		if(v instanceof Button){
			Resource.playSound(myPlayer,Resource.buttonClick);
			if(v==btnScoreEasy){
				Intent easyLocalScore=new Intent(LocalScore.this,EasyLocalScore.class);
				startActivity(easyLocalScore);
			}else if(v==btnScoreHard){
				Intent hardLocalScore = new Intent(LocalScore.this,HardLocalScore.class);
				startActivity(hardLocalScore);
			
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The player is released before the superclass teardown, so its media is not held after
		// the screen goes away.
		myPlayer.releaseMedia();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(UpdateDialog.exitApp||UpdateDialog.installUpdate){
			finish();
		}
		addManager.init(16);
	}
}
