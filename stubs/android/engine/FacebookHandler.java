/*
 * Stand-in for the Facebook sign-in helper (a sign-in service is not rebuilt here). MainMenu only
 * creates it; sharing goes through the system's share chooser.
 */
package android.engine;

import android.app.Activity;

public class FacebookHandler {
	Activity activity;

	public FacebookHandler(Activity activity) {
		this.activity = activity;
	}
}
