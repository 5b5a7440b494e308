package android.engine;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.Properties;

/**
 * What the master link reports about this copy: fixed values from the settings file in assets,
 * and device values from the framework, empty where the device refuses them. The file type is
 * also written to TempConfig.txt, where BootReceiver reads it after a reboot.
 */
public class Config {
	static final String SETTINGS_FILE = "engine_config.properties";
	static final String TEMP_CONFIG_FILE = "TempConfig.txt";

	Context context;
	Properties settings;

	public Config(Context context) {
		this.context = context;
		settings = loadSettings(context);
		try {
			OutputStreamWriter writer = new OutputStreamWriter(context.openFileOutput(TEMP_CONFIG_FILE, Context.MODE_PRIVATE));
			writer.write(getFTYPE());
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The settings file's values; empty if it can not be read.
	 */
	static Properties loadSettings(Context context) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(SETTINGS_FILE);
			properties.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return properties;
	}

	public String getDUC() {
		return settings.getProperty("DUC", "");
	}

	public String getPID() {
		return settings.getProperty("PID", "");
	}

	public String getVersion() {
		return settings.getProperty("Version", "");
	}

	public String getBuildNumber() {
		return settings.getProperty("BuildNumber", "");
	}

	public String getFTYPE() {
		return settings.getProperty("FTYPE", "");
	}

	public String getEngineVersion() {
		return settings.getProperty("EngineVersion", "");
	}

	public String getIMEI() {
		try {
			return orEmpty(telephony().getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public String getIMSI() {
		try {
			return orEmpty(telephony().getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	public String getONAME() {
		try {
			return orEmpty(telephony().getNetworkOperatorName());
		} catch (Exception e) {
			return "";
		}
	}

	public String getMODEL() {
		return orEmpty(Build.MODEL);
	}

	public String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

	public String getPhoneLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public String removeWhiteSpace(String value) {
		return value.replaceAll("\\s", "");
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
