package android.engine;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GETs for the engine. Both calls block, so they run off the UI thread.
 */
public class NetHandler {
	Context context;

	public NetHandler(Context context) {
		this.context = context;
	}

	/**
	 * Returns the whole body as text, or null when the server can not be reached or answers an
	 * error.
	 */
	public String getDataFrmUrl(String url) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (!copyUrl(url, body)) {
			return null;
		}
		return new String(body.toByteArray());
	}

	/**
	 * Saves the body in the file, making its folders. Returns false if the download failed.
	 */
	public boolean saveUrlToFile(String url, File file) {
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				return copyUrl(url, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean copyUrl(String url, OutputStream out) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(60 * 1000);
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
