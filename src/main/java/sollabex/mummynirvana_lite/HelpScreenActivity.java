/*
 * Shows a full-screen help page with fixed gameplay instructions in white text, and closes itself
 * when the update flags are set on resume. Touches fall through to the default handling, and the
 * back key simply finishes the screen.
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class HelpScreenActivity extends Activity {

	AddManager addManager;
	TextView lin1;
	ImageView back2MainMenuBtn;
	ImageView shareBtn;
	FrameLayout.LayoutParams f;
	int height=0;
	int width=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);															/*Hiding Application Title*/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		addManager=new AddManager(this);
		lin1=(TextView)findViewById(R.id.Line1);
		
		// The text is built in code rather than taken from resources, and each '\n' starts a new
		// instruction line in the TextView.
		String helpContent="Aim and shoot at the mummies using the catapult or sling shot at the bottom of the game screen.\n"
			+"Place your finger on the mummy in the catapult, pull back, aim at a group of (or single) similar coloured mummies and release.\n"
			+"Use the blue swap button at the bottom of the screen to swap the mummy in the catapult with the next mummy in queue.\n"
			+"Make a group of more than 2 mummies of the same color to score.\n"
			+"Bigger groups increase the score.\n"
			+"You can turn off the sound from the main menu by tapping on the sound icon.\n"
			+"You can turn off the vibration from the main menu.\n"
			+"Share you experience with your friends!";
		
		lin1.setTextColor(Color.WHITE);
		lin1.setText(helpContent);			//help content
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {						/*Handling touch screen events*/
		// The touch coordinates are read, but nothing uses them, and the event goes straight to
		// the default handler, so touching the page has no effect.
		float X=event.getX();
		float Y=event.getY();
		
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// finish() only schedules the close, so init(2) below still runs on a screen that is
		// shutting down.
		if(UpdateDialog.exitApp||UpdateDialog.installUpdate){
			finish();
		}
		addManager.init(2);
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}
}
