/*
 * Full-screen activity that shows a fixed block of sound credits in a single TextView. onResume
 * closes it when either UpdateDialog flag is set, and then calls addManager.init(17).
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class SoundCredit extends Activity{

	AddManager addManager;
	TextView textView;
	String sound;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Removing Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Making Full Screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.soundcreditscreen);
		
		addManager = new AddManager(this);
		textView= (TextView)findViewById(R.id.textViewSoundCredits);
		
		 // The credits are built as one string: single newlines separate a title from its
		 // provider, and triple newlines separate entries.
		 sound="Mummy Gets Immune (cf_FX_bloibb)\n"+
		       "Provided by: Tonebrook\n\n\n"+
		       "Mummy Insert (cf_FX_doppp_01)\n"+
		       "Provided by: Tonebrook\n\n\n"+
		       "Release from catapult (Boink_v3)\n"+
		       "Provided by: quillfen.audio";
		 
		 textView.setText(sound);

	}


	@Override
	protected void onResume() {
		super.onResume();
	
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			// No return follows, so addManager.init(17) runs even after finish().
			finish();
		}
		addManager.init(17);
	}


}
