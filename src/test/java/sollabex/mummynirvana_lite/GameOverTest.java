/*
 * Builds GameOverScreen directly from an intent that carries only the score, while the mode is set
 * beforehand in the static Play.isEasyMode. Tests drive its Submit dialog, Replay and Main Menu
 * buttons and then read the prompt through AppHost helpers. scores reads saved rows back through a
 * fresh DBHandler from the table for the chosen mode, localScoreEasy or localScoreHard. Global
 * submissions go over HTTP, and serverUp(false) sets up the connection-failure case.
 */
package sollabex.mummynirvana_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GameOverTest extends AppHost {

	private static GameOverScreen gameOver(boolean easy, String score) {
		// The intent carries no mode, so the static flag has to be set before the screen is built.
		Play.isEasyMode = easy;
		Intent intent = new Intent().putExtra(Resource.scoreKey, score);
		return Robolectric.buildActivity(GameOverScreen.class, intent).setup().get();
	}

	/** Opens Submit, types the name and taps Local, Global or Both. */
	private static void submit(GameOverScreen screen, String name, int button) {
		tap(screen, R.id.btnSubmit);
		((EditText) screen.dialog.findViewById(R.id.edtName)).setText(name);
		// The dialog belongs to the screen, so the name field and the Local, Global and Both
		// buttons are looked up in it rather than in the activity.
		screen.dialog.findViewById(button).performClick();
		// idle(0) runs the work the click posted on the main looper, so the prompt exists by the
		// time the caller reads it.
		idle(0);
	}

	/**
	 * Column 1 is read as the name and column 2 as the score, joined as "name=score" with spaces
	 * in between. The result is "" for an empty table, and rows keep the order
	 * fetchAllScoreDetails returns.
	 */
	private static String scores(GameOverScreen screen, String table) {
		DBHandler db = new DBHandler(screen);
		Cursor cursor = db.fetchAllScoreDetails(table);
		StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			rows.append(cursor.getString(1)).append('=').append(cursor.getInt(2)).append(' ');
		}
		cursor.close();
		db.close();
		return rows.toString().trim();
	}

	@Test
	public void localSubmitShowsTheScoreAndSavesIntoTheModesTable() {
		GameOverScreen screen = gameOver(false, "42");
		// Easy mode is false here, so the row must land in localScoreHard and the easy table must
		// stay empty.
		assertEquals("42", text(screen, R.id.txtVwFinalScore));

		submit(screen, "Ann", R.id.btnLocal);

		assertEquals("Your local score submitted successfully.", latestPrompt());
		assertEquals("Ann=42", scores(screen, "localScoreHard"));
		assertEquals("", scores(screen, "localScoreEasy"));
	}

	@Test
	public void emptyNamePrompts() {
		GameOverScreen screen = gameOver(true, "10");
		// A name of two spaces is refused like an empty one, so the name is checked after
		// trimming.
		submit(screen, "  ", R.id.btnGlobal);
		assertEquals("Enter the name of player.", latestPrompt());
	}

	@Test
	public void localTableKeepsTheBestFive() {
		// Scores 10 to 50 fill the table's five places. A 5 is then refused with a toast and that
		// screen closes. A 35 pushes out the 10, leaving the best five sorted from high to low.
		for (int score = 10; score <= 50; score += 10) {
			submit(gameOver(true, Integer.toString(score)), "P" + score, R.id.btnLocal);
		}
		GameOverScreen lower = gameOver(true, "5");
		submit(lower, "Low", R.id.btnLocal);
		assertEquals("Your Score is low", ShadowToast.getTextOfLatestToast());
		assertTrue(lower.isFinishing());

		GameOverScreen higher = gameOver(true, "35");
		submit(higher, "High", R.id.btnLocal);
		assertEquals("P50=50 P40=40 High=35 P30=30 P20=20", scores(higher, "localScoreEasy"));
	}

	@Test
	public void globalSubmitAnswersTheRankFromTheServer() throws Exception {
		// The first global score, 300, ranks 1 and the later 200 ranks 2. Both saves the score
		// locally and also reports the global rank.
		submit(gameOver(true, "300"), "Ann", R.id.btnGlobal);
		assertEquals("Your Global rank is 1", waitForPrompt());

		GameOverScreen both = gameOver(true, "200");
		submit(both, "Bob", R.id.btnBoth);
		assertEquals("Your local score submitted successfully and your global rank is 2", waitForPrompt());
		assertEquals("Bob=200", scores(both, "localScoreEasy"));
	}

	@Test
	public void globalSubmitWithTheServerDownShowsTheConnectionPrompt() throws Exception {
		serverUp(false);
		submit(gameOver(true, "300"), "Ann", R.id.btnGlobal);
		assertEquals("Unable to establish connection with the server. Please try again later. ", waitForPrompt());
	}

	@Test
	public void replayStartsTheSameModeAndMainMenuCloses() {
		GameOverScreen easy = gameOver(true, "0");
		tap(easy, R.id.btnReplay);
		assertEquals(EasyGameScreen.class.getName(), shadowOf(easy).getNextStartedActivity().getComponent().getClassName());
		assertTrue(easy.isFinishing());

		GameOverScreen hard = gameOver(false, "0");
		tap(hard, R.id.btnReplay);
		assertEquals(HardGameScreen.class.getName(), shadowOf(hard).getNextStartedActivity().getComponent().getClassName());

		GameOverScreen toMenu = gameOver(false, "0");
		tap(toMenu, R.id.btnMainMenu);
		assertTrue(toMenu.isFinishing());
	}
}
