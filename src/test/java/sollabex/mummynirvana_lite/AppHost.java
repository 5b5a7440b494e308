/*
 * Base for the Robolectric job tests. Before each test it starts a MakerServer that serves a fresh
 * temporary folder, and routes the JVM's plain-HTTP traffic to it as a proxy. It writes a default
 * master response and update package, and resets the static flags and sounds that outlive a single
 * test in the same JVM. The server stops after each test. The helpers tap views, follow started
 * activities, run the main looper, wait for worker threads, read the latest prompt and touch the
 * game surface.
 */
package sollabex.mummynirvana_lite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.engine.AppConstants;
import android.engine.FullAds;
import android.engine.UpdateDialog;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.MakerServer;

/**
 * Host for the job tests: the stand-in server on this machine behind the JVM's proxy setting,
 * the app's process-wide flags reset, and the few moves a user makes (taps, drags, waits).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	protected static MakerServer server;
	protected static File serverFolder;

	@Before
	public void startServerAndResetApp() throws Exception {
		serverFolder = Files.createTempDirectory("maker-server").toFile();
		// Port 0 is passed, and serverUp reads the port in use back through getPort.
		server = new MakerServer(0, serverFolder);
		server.start();
		serverUp(true);
		// The default response has no UpdateUrl, upgrades off, and BuyApp and FreeApp on;
		// tapAfterMasterFetch waits for the BuyApp=1.
		writeServerFile("master.txt", "ForceUpdate=0#UpgradeAvailable=0#BuyApp=1#FreeApp=1");
		writeServerFile("update.apk", "update package");
		// These statics persist between tests. A leftover installUpdate or exitApp would make
		// every screen finish on resume.
		UpdateDialog.exitApp = false;
		UpdateDialog.installUpdate = false;
		AppConstants.appPurchased = false;
		FullAds.TEMP_FULL_ADS_COUNT = 0;
		FullAds.TEMP_FULL_ADS_TIMES = 0;
		Resource.soundStatus = "on";
		Resource.vibrationStatus = "on";
		ResumeScreen.isResume = false;
		// Registers each sound with a 100 ms duration so the shadow media player can prepare and
		// play it.
		for (String sound : new String[] { Resource.buttonClick, Resource.addMummy, Resource.releaseMummy, Resource.blastMummy }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(sound)),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		}
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Points the app's URLs at the stand-in server, or at a closed port. */
	protected static void serverUp(boolean up) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(up ? server.getPort() : 9));
	}

	protected static void writeServerFile(String name, String content) throws Exception {
		FileWriter writer = new FileWriter(new File(serverFolder, name));
		writer.write(content);
		writer.close();
	}

	protected static <T extends Activity> T launch(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens the screen that the activity started last of the given class, as the system would. */
	protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent;
		// Consumes started intents in order until one matches. Those skipped are dropped, so a
		// later follow on the same activity will not see them.
		while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
				return Robolectric.buildActivity(screen, intent).setup().get();
			}
		}
		fail(screen.getSimpleName() + " was not started");
		return null;
	}

	protected static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
		// Runs the tasks the click posted to the main looper.
		idle(0);
	}

	/** Lets the main looper run for the given game time. */
	protected static void idle(long millis) {
		// Advances the paused main looper's clock and runs what falls due, so idle(0) runs only
		// the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits, in real time, for work done on other threads to reach the main looper. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms for up to 10 s of real time, running the looper between checks so that
		// runOnUiThread work from worker threads executes.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
			idle(0);
		}
	}

	protected static String latestPrompt() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null for no dialog, a dismissed one, or a progress dialog, so waitForPrompt
		// keeps waiting past "Downloading".
		return dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog ? null
				: shadowOf(dialog).getMessage().toString();
	}

	protected static String waitForPrompt() throws InterruptedException {
		waitFor(() -> latestPrompt() != null);
		return latestPrompt();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static int background(View view) {
		// The resource id the view's background drawable was created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** A finger on the game's render view, in camera coordinates (480 x 800). */
	protected static void touch(Activity game, int action, float cameraX, float cameraY) {
		View surface = find(game.getWindow().getDecorView(), RenderSurfaceView.class);
		long now = SystemClock.uptimeMillis();
		// Scales camera coordinates to surface pixels: (240, 400) on a 960 x 1600 surface lands at
		// (480, 800).
		MotionEvent event = MotionEvent.obtain(now, now, action, cameraX * surface.getWidth() / 480f,
				cameraY * surface.getHeight() / 800f, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Depth-first search that returns the first view of the type, or null if none is found.
	 */
	protected static View find(View view, Class<? extends View> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
