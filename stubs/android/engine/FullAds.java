/*
 * Stand-in for the full-screen ad page (an ad service is not rebuilt here): a plain screen with an
 * exit button. MainMenu counts its clicks in the TEMP_ fields.
 */
package android.engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import sollabex.mummynirvana_lite.R;

public class FullAds extends Activity {
	/** An ad on every third counted click... */
	public static final int FULL_ADS_COUNT = 3;
	/** ...at most twice a run. */
	public static final int FULL_ADS_TIMES = 2;
	public static int TEMP_FULL_ADS_COUNT = 0;
	public static int TEMP_FULL_ADS_TIMES = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.engine_full_adds);
		((Button) findViewById(R.id.full_ads_exit)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
