/*
 * Stand-in for the ad banner SDK the engine used (an ad service is not rebuilt here): it keeps the
 * screen's state and ad positions and shows no ads.
 */
package android.engine;

import android.app.Activity;

public class AddManager {
	/** "Resumed" or "Paused", set by the screens. */
	public static String activityState = "";
	/** Ad positions from the master response. */
	public static String addPosions = "";

	Activity activity;
	int screenId;

	public AddManager(Activity activity) {
		this.activity = activity;
	}

	/** Called on each resume with the screen's number. */
	public void init(int screenId) {
		this.screenId = screenId;
	}

	/** The real SDK placed its banner here; the stand-in has none to show. */
	public void displayAdds() {
	}
}
