/*
 * Covers the pause flow. Pause on a game starts ResumeScreen and sets ResumeScreen.isResume, and
 * the test then pauses the game through its ActivityController, as the system would once another
 * screen covers it. The pause screen's toggles save "off" to the same files the main menu uses.
 * Resume closes the pause screen and leaves the game running, while Main Menu leaves the game
 * finishing and clears isResume.
 */
package sollabex.mummynirvana_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PauseTest extends AppHost {

	@Test
	public void pauseOpensThePauseScreenWhoseTogglesPersistAndResumeReturnsToTheGame() {
		// The game is built through a controller rather than launch so that the test can drive its
		// pause and resume itself.
		ActivityController<EasyGameScreen> controller = Robolectric.buildActivity(EasyGameScreen.class).setup();
		EasyGameScreen game = controller.get();
		idle(300);

		tap(game, R.id.btnPause);
		assertTrue(ResumeScreen.isResume);
		ResumeScreen pause = follow(game, ResumeScreen.class);
		// Pausing comes after the pause screen opens, the same order as on a device.
		controller.pause();

		tap(pause, R.id.btnSoundResume);
		tap(pause, R.id.btnVibrationResume);
		assertEquals(R.drawable.sound_off, background(pause.btnSoundResume));
		assertEquals(R.drawable.vibration_off, background(pause.btnVibrationResume));
		assertEquals("off", Resource.readfile(pause, Resource.soundFile));
		assertEquals("off", Resource.readfile(pause, Resource.vibrationFile));

		tap(pause, R.id.btnResume);
		assertTrue(pause.isFinishing());
		controller.resume();
		assertFalse(game.isFinishing());

		// The back button during play also opens ResumeScreen.
		game.onBackPressed();
		assertEquals(ResumeScreen.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pauseScreenMainMenuClosesTheGame() {
		ActivityController<HardGameScreen> controller = Robolectric.buildActivity(HardGameScreen.class).setup();
		HardGameScreen game = controller.get();
		tap(game, R.id.btnPause);
		ResumeScreen pause = follow(game, ResumeScreen.class);
		controller.pause();

		tap(pause, R.id.btnMainMenu);
		// The check follows the resume, which is where the game is seen finishing after Main Menu
		// was chosen.
		controller.resume();

		assertTrue(game.isFinishing());
		assertFalse(ResumeScreen.isResume);
	}
}
