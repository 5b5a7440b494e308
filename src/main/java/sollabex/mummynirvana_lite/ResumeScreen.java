/*
 * Full-screen pause menu with Resume, Main Menu, sound and vibration buttons. onCreate sets each
 * toggle's drawable from the shared static status in Resource. Each toggle click flips that status
 * between "on" and "off", swaps the drawable and saves the new value with Resource.writefile.
 * Resume and Back clear the static isResume flag before finishing, while Main Menu finishes
 * without touching it. onResume closes the screen when either UpdateDialog flag is set, and then
 * calls addManager.init(7).
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class ResumeScreen extends Activity implements
		android.view.View.OnClickListener {

	Button btnResume,btnMainMenu,btnSoundResume,btnVibrationResume;
	/**
	 * Static, so it outlives this activity instance; only Resume and Back set it, always to false.
	 */
	static boolean isResume ;
	
	AddManager addManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Removing Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Making Full Screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The window feature must be requested before setContentView, so this order cannot be
		// swapped.
		setContentView(R.layout.resumescreen);
		
		btnResume = (Button)findViewById(R.id.btnResume);
		btnMainMenu = (Button)findViewById(R.id.btnMainMenu);
		
		btnSoundResume = (Button)findViewById(R.id.btnSoundResume);
		btnVibrationResume = (Button)findViewById(R.id.btnVibrationResume);
		
		btnResume.setOnClickListener(this);
		btnMainMenu.setOnClickListener(this);
		btnSoundResume.setOnClickListener(this);
		btnVibrationResume.setOnClickListener(this);
		
		// A status that equals neither "on" nor "off", ignoring case, leaves the button with its
		// layout background.
		if(Resource.soundStatus.equalsIgnoreCase(Resource.on)){
			btnSoundResume.setBackgroundResource(R.drawable.sound_on);
		}else if(Resource.soundStatus.equalsIgnoreCase(Resource.off)){
			btnSoundResume.setBackgroundResource(R.drawable.sound_off);	
		}
		if(Resource.vibrationStatus.equalsIgnoreCase(Resource.on)){
			btnVibrationResume.setBackgroundResource(R.drawable.vibration_on);
		}else if(Resource.vibrationStatus.equalsIgnoreCase(Resource.off)){
			btnVibrationResume.setBackgroundResource(R.drawable.vibration_off);
		}
		
		
		addManager = new AddManager(this);

	}



	@Override
	public void onClick(View v) {
		// All four registered views are Buttons; each branch matches by identity against the
		// stored fields.
		if (v instanceof Button) {
			if (v == btnResume) {
				isResume = false;
				finish();
				
			}else if(v == btnSoundResume){
				// An "ON" read from file matches here and is replaced by the lowercase "off"; from
				// then on, writefile stores only lowercase values.
				if(Resource.soundStatus.equalsIgnoreCase(Resource.on)){
					Resource.soundStatus = "off";
					btnSoundResume.setBackgroundResource(R.drawable.sound_off);
				}else if(Resource.soundStatus.equalsIgnoreCase(Resource.off)){
					Resource.soundStatus = "on";
					btnSoundResume.setBackgroundResource(R.drawable.sound_on);
				}
				Resource.writefile(this, Resource.soundFile, Resource.soundStatus);
			}else if(v == btnVibrationResume){
				if(Resource.vibrationStatus.equalsIgnoreCase(Resource.on)){
					Resource.vibrationStatus = "off";
					btnVibrationResume.setBackgroundResource(R.drawable.vibration_off);
				}else if(Resource.vibrationStatus.equalsIgnoreCase(Resource.off)){
					Resource.vibrationStatus = "on";
					btnVibrationResume.setBackgroundResource(R.drawable.vibration_on);
				}
				Resource.writefile(this, Resource.vibrationFile, Resource.vibrationStatus);
			}else if(v == btnMainMenu){
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		isResume = false;
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	
		// finish() does not return from this method, so addManager.init(7) still runs on the same
		// call.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
		addManager.init(7);
	}


}
