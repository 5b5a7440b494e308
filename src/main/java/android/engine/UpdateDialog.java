package android.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Forced update prompt. Install or Exit sets its flag and closes the screen; every screen then
 * finishes on resume until MainMenu installs the update or exits.
 */
public class UpdateDialog extends AlertDialog {
	public static boolean exitApp = false;
	public static boolean installUpdate = false;

	public UpdateDialog(final Activity activity) {
		super(activity);
		setTitle("Note:");
		setMessage("A new version is required to go on. Install it now?");
		setCancelable(false);
		setButton("Install", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				installUpdate = true;
				activity.finish();
			}
		});
		setButton2("Exit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				exitApp = true;
				activity.finish();
			}
		});
	}

	/**
	 * Hands the downloaded package on the SD card to the installer.
	 */
	public static void installUpdatedFile(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(Environment.getExternalStorageDirectory(), AppConstants.updatedFileName);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
