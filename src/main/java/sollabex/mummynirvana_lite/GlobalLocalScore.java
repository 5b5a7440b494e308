/*
 * Menu screen with two buttons that open the global score screen or the local score screen, each
 * after a click sound. The chosen screen starts on top without finishing this one, so going back
 * returns here. A SoundPlayer made in onCreate is released in onDestroy, and the AddManager is
 * initialised on each resume after the UpdateDialog flags are checked.
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.content.Intent;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.View;
import android.widget.Button;

public class GlobalLocalScore extends Activity implements View.OnClickListener {
	AddManager addManager;
	 SoundPlayer myPlayer;
	Button btnGlobal,btnLocal;
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.score_layout);
		btnGlobal=(Button)findViewById(R.id.btnGlobal);
		btnLocal=(Button)findViewById(R.id.btnLocal);
		btnGlobal.setOnClickListener(this);
		btnLocal.setOnClickListener(this);
		myPlayer = new SoundPlayer(this);
		addManager=new AddManager(this);
	} 

	@Override
	public void onClick(View v) {
		// play sound start
				if (v instanceof Button) {
					// The sound plays before either screen is started.
					Resource.playSound(myPlayer, Resource.buttonClick);

					// btnglobal scorcl start
					if (v == btnGlobal) {
						Intent globalScore = new Intent(this,
								GlobalScore.class);
						startActivity(globalScore);

					}// btnglobal score end
					 
					// btnlocal scorcl start
					else if (v == btnLocal) {

                        Intent intent = new Intent(this,LocalScore.class);
						startActivity(intent);
					}// btnlocal score end
				
				
			}
				
			}
					 
                  		

	@Override
	protected void onDestroy() {
		myPlayer.releaseMedia();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		finish();
		
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		  if ((UpdateDialog.exitApp)||(UpdateDialog.installUpdate))
		   { 
			  finish(); 
			  }
		    // finish() does not return, so init still runs when an update flag has ended the
		    // screen.
		    addManager.init(18);
	}

}
