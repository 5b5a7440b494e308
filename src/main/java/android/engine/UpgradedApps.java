/*
 * Builds one tappable row for each {name, address} pair that EngineIO.getUpgradedApps reads from
 * the saved master response. Tapping a row starts a VIEW intent on its address. Cancel closes the
 * screen, and so does resuming after a forced update prompt has been answered.
 */
package android.engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import sollabex.mummynirvana_lite.R;

/**
 * Lists the upgraded apps of the master response; tapping one opens its address.
 */
public class UpgradedApps extends Activity {
	LinearLayout container;
	Button btnCancel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.engine_upgraded_apps);
		container = (LinearLayout) findViewById(R.id.LinearLayout_container);
		// The loop variable is final, so each listener keeps its own pair; an empty list leaves
		// the container with no rows.
		for (final String[] app : new EngineIO(this).getUpgradedApps()) {
			TextView item = (TextView) getLayoutInflater().inflate(R.layout.engine_upgraded_app_item, container, false);
			item.setText(app[0]);
			item.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app[1])));
				}
			});
			container.addView(item);
		}
		btnCancel = (Button) findViewById(R.id.Button_cancel_upgraded_app);
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
			finish();
	}
}
