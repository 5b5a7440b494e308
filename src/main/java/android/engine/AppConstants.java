package android.engine;

/**
 * Engine-wide values: the master links AboutUsMenu builds, where an update is saved on the SD
 * card, the free apps page and the purchase flag MainMenu acts on.
 */
public class AppConstants {
	public static String primaryMasterLink = "";
	public static String secondaryMasterLink = "";
	public static String thirdMasterLink = "";
	/** Relative to the SD card; AboutUsMenu installs the update from there. */
	public static final String updatedFileName = "Examplesoft Apps/BPTracker.apk";
	public static final String free_apps_url = "https://market.android.com/search?q=examplesoft";
	/** Set once a purchase goes through; MainMenu clears it when it hides the remove-ads button. */
	public static boolean appPurchased = false;
}
