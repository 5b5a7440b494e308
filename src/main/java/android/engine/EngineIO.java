/*
 * Parses and keeps the master response, a '#'-separated list of key=value pairs, laid over the
 * settings file's values, so any key the response lacks falls back to the settings file. The
 * constructor reloads the last response saved in the private file, and saveMasterResponse rewrites
 * that file and merges the new pairs into the same Properties. Flags count as set only when their
 * value is exactly "1". The update, upgrade and purchase handlers act on these values and on
 * InAppBilling, and report each outcome through the shared prompt dialog.
 */
package android.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import sollabex.mummynirvana_lite.R;

/**
 * The engine's view of the master response: '#'-separated key=value pairs, kept in a private file
 * so that a new EngineIO reads back the last one saved. The links default to the settings file.
 * It also holds the engine's prompts and its update, upgrade and purchase handling.
 */
public class EngineIO {
	static final String MASTER_FILE = "MasterResponse.txt";

	Context context;
	/**
	 * Starts as the settings file's values, then each response pair overwrites its key; every
	 * method that reads or writes it is synchronized on this instance.
	 */
	Properties values;

	public EngineIO(Context context) {
		this.context = context;
		values = Config.loadSettings(context);
		try {
			// With no response saved yet, openFileInput throws, and the catch leaves only the
			// settings values in place.
			FileInputStream in = context.openFileInput(MASTER_FILE);
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			putPairs(new String(buffer));
		} catch (Exception e) {
			// no master response saved yet
		}
	}

	public synchronized void saveMasterResponse(String masterResponse) {
		try {
			FileOutputStream out = context.openFileOutput(MASTER_FILE, Context.MODE_PRIVATE);
			out.write(masterResponse.getBytes());
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Pairs are merged even if the write failed. Keys missing from the new response keep their
		// older values in this instance, but a new EngineIO rebuilds from the settings file plus
		// only this response.
		putPairs(masterResponse);
	}

	private synchronized void putPairs(String response) {
		for (String pair : response.split("#")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				values.setProperty(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
			}
		}
	}

	private synchronized String value(String key) {
		return values.getProperty(key, "");
	}

	private boolean isEnabled(String key) {
		// A missing key reads as "", so an absent flag is false; any value other than "1", such as
		// "true", is false too.
		return value(key).equals("1");
	}

	public String getPrimaryLink() {
		return value("PrimaryLink");
	}

	public String getSecondaryLink() {
		return value("SecondaryLink");
	}

	public String getThirdLink() {
		return value("ThirdLink");
	}

	public boolean getForceUpdateEnableStatus() {
		return isEnabled("ForceUpdate");
	}

	public boolean getUpgradedVirsionAvlStatus() {
		return isEnabled("UpgradeAvailable");
	}

	public boolean getBuyAppEnableStatus() {
		return isEnabled("BuyApp");
	}

	public boolean getFreeAppEnableStatus() {
		return isEnabled("FreeApp");
	}

	public String getAddPosions() {
		return value("AddPositions");
	}

	public Drawable getFreeAppButtonImage() {
		return context.getResources().getDrawable(R.drawable.freeapps);
	}

	/**
	 * The upgraded apps as {name, address}, from "UpgradedApps=name|address;name|address".
	 */
	public List<String[]> getUpgradedApps() {
		List<String[]> apps = new ArrayList<String[]>();
		for (String app : value("UpgradedApps").split(";")) {
			String[] nameAndLink = app.split("\\|");
			if (nameAndLink.length == 2) {
				apps.add(nameAndLink);
			}
		}
		return apps;
	}

	public int getUpgradedAppCount() {
		// Rebuilds the list from the current value on each call.
		return getUpgradedApps().size();
	}

	/**
	 * No licence server can authorise this copy, so it always reports unauthorised.
	 */
	public String authStatus() {
		return "0";
	}

	public String BuyAppStatus() {
		// Reflects the billing state only, not the BuyApp value in the response.
		return InAppBilling.isPurchased() ? "1" : "0";
	}

	public String FreeAppStatus() {
		return getFreeAppEnableStatus() ? "1" : "0";
	}

	public void showPrompt(Activity activity, String msg) {
		AlertDialog prompt = new AlertDialog.Builder(activity).create();
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		prompt.show();
	}

	public void showBackPressedDialog(final Activity activity) {
		AlertDialog prompt = new AlertDialog.Builder(activity).create();
		prompt.setTitle("Exit");
		prompt.setMessage("Do you want to exit?");
		prompt.setButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.finish();
			}
		});
		prompt.setButton2("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		prompt.show();
	}

	/**
	 * With an update named in the response, downloads it to the SD card's updatedFileName. A
	 * forced update then asks to install or exit; otherwise AboutUsMenu's handler offers the
	 * install.
	 */
	public void handleUpdateButton(final AboutUsMenu activity) {
		// An empty or missing UpdateUrl counts as no update.
		final String updateUrl = value("UpdateUrl");
		if (updateUrl.length() == 0) {
			showPrompt(activity, "No update available now, please try later.");
			return;
		}
		// Read on the UI thread before the download, so the worker's result is judged against the
		// response as it stood at the tap.
		final boolean forced = getForceUpdateEnableStatus();
		final ProgressDialog progressDialog = ProgressDialog.show(activity, "Downloading", "Please wait..", true);
		new Thread() {
			public void run() {
				File file = new File(Environment.getExternalStorageDirectory(), AppConstants.updatedFileName);
				// NetHandler blocks, so the download runs on this worker thread, and dialogs are
				// touched only on the UI thread through runOnUiThread.
				final boolean downloaded = new NetHandler(context).saveUrlToFile(updateUrl, file);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						progressDialog.dismiss();
						if (!downloaded) {
							showPrompt(activity, "Unable to download the update, please try later.");
						} else if (forced) {
							new UpdateDialog(activity).show();
						} else {
							activity.handler.sendEmptyMessage(0);
						}
					}
				});
			}
		}.start();
	}

	public void showUpgradedAppList(Activity activity) {
		// Opens the list only when the flag is set and at least one well-formed entry exists;
		// otherwise this method does nothing.
		if (getUpgradedVirsionAvlStatus() && getUpgradedAppCount() > 0) {
			activity.startActivity(new Intent(activity, UpgradedApps.class));
		}
	}

	public void handleBuyApp(Activity activity) {
		if (InAppBilling.isPurchased()) {
			// Only raises the flag; nothing here clears it.
			AppConstants.appPurchased = true;
		} else {
			showPrompt(activity, "Purchase was not completed, ads stay on.");
		}
	}
}
