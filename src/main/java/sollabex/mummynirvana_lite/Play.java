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

/**
 * Mode menu opened by the main menu's Play button: the easy grid game or the hard chain game.
 */
public class Play extends Activity implements View.OnClickListener{

	/**
	 * Read by GameOverScreen to pick the score table and the screen that Replay starts.
	 */
	public static boolean isEasyMode;
	Button btnEasy;
	Button btnHard;
	SoundPlayer myPlayer;
	AddManager addManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);															/*Hiding Application Title*/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.play_screen);

		btnEasy=(Button) findViewById(R.id.btnEasy);
		btnHard=(Button)findViewById(R.id.btnHard);

		btnEasy.setOnClickListener(this);
		btnHard.setOnClickListener(this);

		myPlayer=new SoundPlayer(this);
		addManager=new AddManager(this);
	}

	@Override
	public void onClick(View v) {
		if(v instanceof Button){
			Resource.playSound(myPlayer,Resource.buttonClick);
			// This menu closes behind the game, so the game's main-menu buttons lead back to
			// MainMenu.
			if(v==btnEasy){
				isEasyMode=true;
				startActivity(new Intent(Play.this,EasyGameScreen.class));
				finish();
			}else if(v==btnHard){
				isEasyMode=false;
				startActivity(new Intent(Play.this,HardGameScreen.class));
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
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
		addManager.init(3);
	}
}
