/*
 * Checks MainMenu: the sound and vibration toggles, their persistence in the files that
 * Resource.readfile reads, the Play route to the two game screens, and full-screen ads. Ads are
 * counted by draining the activities the menu starts, both with a network and without one.
 */
package sollabex.mummynirvana_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.engine.FullAds;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainMenuTest extends AppHost {

	@Test
	public void soundAndVibrationTogglesSwitchIconsAndPersistAcrossARelaunch() {
		MainMenu menu = launch(MainMenu.class);
		assertEquals(R.drawable.sound_on, background(menu.btnSound));
		assertEquals(R.drawable.vibration_on, background(menu.btnVibration));

		tap(menu, R.id.btnSound);
		tap(menu, R.id.btnVibration);
		assertEquals(R.drawable.sound_off, background(menu.btnSound));
		assertEquals(R.drawable.vibration_off, background(menu.btnVibration));

		// Resetting the static statuses before relaunching means the off icons can only come from
		// the saved files.
		Resource.soundStatus = "on";
		Resource.vibrationStatus = "on";
		MainMenu relaunched = launch(MainMenu.class);
		assertEquals(R.drawable.sound_off, background(relaunched.btnSound));
		assertEquals(R.drawable.vibration_off, background(relaunched.btnVibration));

		tap(relaunched, R.id.btnSound);
		assertEquals(R.drawable.sound_on, background(relaunched.btnSound));
		// Turning sound back on writes "on" to soundFile right away.
		assertEquals("on", Resource.readfile(relaunched, Resource.soundFile));
	}

	@Test
	public void playOpensTheModeScreenWhoseButtonsStartTheirGames() {
		MainMenu menu = launch(MainMenu.class);
		tap(menu, R.id.btnPlay);
		Play play = follow(menu, Play.class);

		tap(play, R.id.btnEasy);
		assertTrue(Play.isEasyMode);
		assertEquals(EasyGameScreen.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
		assertTrue(play.isFinishing());

		MainMenu menuAgain = launch(MainMenu.class);
		tap(menuAgain, R.id.btnPlay);
		Play again = follow(menuAgain, Play.class);
		tap(again, R.id.btnHard);
		assertFalse(Play.isEasyMode);
		assertEquals(HardGameScreen.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	private static int fullAdsStarted(MainMenu menu) {
		// Each call empties the started-activity queue and counts only FullAds starts. Intents
		// without a component are skipped so their null does not break the class-name check.
		int count = 0;
		Intent intent;
		while ((intent = shadowOf(menu).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(FullAds.class.getName())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void fullAdsComeOnEveryThirdOnlineClickTwiceAtMost() {
		MainMenu menu = launch(MainMenu.class);
		// Launching the menu already starts one ad, and draining it here keeps it out of the
		// per-click counts.
		assertEquals(1, fullAdsStarted(menu));
		int[] adsAfterClick = new int[9];
		// With FULL_ADS_COUNT 3 and FULL_ADS_TIMES 2, ads follow clicks 3 and 6. Click 9 is a
		// third multiple but brings none because the limit of two has been reached.
		for (int click = 0; click < 9; click++) {
			tap(menu, R.id.btnHelp);
			adsAfterClick[click] = fullAdsStarted(menu);
		}
		assertEquals("[0, 0, 1, 0, 0, 1, 0, 0, 0]", java.util.Arrays.toString(adsAfterClick));
	}

	@Test
	public void noFullAdsOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the menu count as offline. TEMP_FULL_ADS_TIMES staying
		// 0 shows that offline clicks use up none of the limit.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainMenu menu = launch(MainMenu.class);
		for (int click = 0; click < 6; click++) {
			tap(menu, R.id.btnHelp);
		}
		assertEquals(0, fullAdsStarted(menu));
		assertEquals(0, FullAds.TEMP_FULL_ADS_TIMES);
	}
}
