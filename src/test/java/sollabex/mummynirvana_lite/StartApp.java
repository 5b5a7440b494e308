/*
 * Starts the server from the stubs/server folder on a free port and sends the app's HTTP traffic
 * through it as a proxy. It then launches the activity the package manager reports for the app,
 * runs the main looper for two seconds of simulated time, and then reports what is on screen.
 */
package sollabex.mummynirvana_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.MakerServer;

/**
 * The start: Robolectric plays the phone. It starts the stand-in server, launches the app's
 * MAIN/LAUNCHER activity as a launcher would, lets it run, prints the controls on screen and saves
 * a screenshot in target/start-screen.png. It checks nothing (the tests do).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 lets the server choose a free port, and getPort reads it back for the proxy
		// setting.
		MakerServer server = new MakerServer(0, new File("stubs/server"));
		server.start();
		// The http.proxyHost and http.proxyPort properties send plain-HTTP URL connections through
		// the local server, whatever host the app names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.getPort()));

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The screen class comes from the launch intent, so the run follows whatever activity the
		// manifest marks as the launcher.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		// Runs the tasks and delayed messages due within the next two seconds, so timed start-up
		// steps have happened before the screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		View root = activity.getWindow().getDecorView();
		System.out.println("On screen: " + screen.getName());
		printControls(root);
		// The bitmap takes the laid-out size of the decor view, and native graphics mode makes
		// draw produce real pixels.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value of 100 has no effect.
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getAbsolutePath());
		server.stop();
	}

	private static void printControls(View view) {
		// A hidden view is skipped together with all its children. Buttons and edit fields are
		// TextView subclasses, so their text is printed as well.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printControls(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
