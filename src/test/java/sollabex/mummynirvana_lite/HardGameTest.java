/*
 * Plays hard mode, where mummies sit in a chain kept in mummyAnimatedSpritesArrayList by slot
 * index. paintChain fills slots 0 to 8 with alternating red and white so that none of them match,
 * and takes the caller's colours from slot 9 on. shoot sets the loaded colour and fires straight
 * up. The tests check insertion, scoring over two shots, the colour loaded after two matches in a
 * row, and the single start of the game-over screen.
 */
package sollabex.mummynirvana_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

public class HardGameTest extends AppHost {

	private static HardGameScreen startGame() {
		HardGameScreen game = launch(HardGameScreen.class);
		idle(300);
		assertEquals(View.GONE, game.linearLayout.getVisibility());
		return game;
	}

	private static MummyAnimatedSprite slot(HardGameScreen game, int index) {
		return game.mummyAnimatedSpritesArrayList.get(index);
	}

	/** Shows chain slots 0 to last with the given colours from slot 9 on, the rest alternating. */
	private static void paintChain(HardGameScreen game, int last, int... fromNine) {
		// fromNine needs last - 8 entries; for example, last = 14 reads fromNine[0] to fromNine[5]
		// for slots 9 to 14.
		for (int i = 0; i <= last; i++) {
			slot(game, i).setVisible(true);
			slot(game, i).setColor(i >= 9 ? fromNine[i - 9] : i % 2 == 0 ? Resource.RED : Resource.WHITE);
		}
	}

	/** Straight up from the slingshot: it meets the chain at slot 11 (row 2) or slot 4 (row 0). */
	private static void shoot(HardGameScreen game, int colour) {
		game.mummySprite.setColor(colour);
		touch(game, MotionEvent.ACTION_DOWN, 235, 560);
		touch(game, MotionEvent.ACTION_MOVE, 236, 640);
		touch(game, MotionEvent.ACTION_UP, 236, 640);
		idle(2500);
	}

	@Test
	public void launchedMummyIsInsertedIntoTheChain() {
		HardGameScreen game = startGame();
		// Slots 0 to 4 are shown, and the shot meets slot 4, which is red. The blue mummy goes
		// into slot 5 without a match, and slot 6 stays hidden.
		paintChain(game, 4);

		shoot(game, Resource.BLUE);

		assertTrue(slot(game, 5).isVisible());
		assertEquals(Resource.BLUE, slot(game, 5).getColor());
		assertFalse(slot(game, 6).isVisible());
		assertEquals("0", text(game, R.id.txtVwScore));
	}

	@Test
	public void twoMatchesInARowScoreAndBringTheSpecialMummy() {
		HardGameScreen game = startGame();
		// Slots 9 to 14 are orange, blue, blue, green, green and red. The blue shot meets slot 11
		// and, with slots 10 and 11, makes three blues, worth 6. Fifteen slots lose two, leaving 0
		// to 12 shown and slot 13 hidden. The second shot, green, then matches the two greens that
		// moved down.
		paintChain(game, 14, Resource.ORANGE, Resource.BLUE, Resource.BLUE, Resource.GREEN, Resource.GREEN, Resource.RED);

		shoot(game, Resource.BLUE);
		assertEquals("6", text(game, R.id.txtVwScore));
		assertFalse(slot(game, 13).isVisible());
		// After only one match the loaded colour must not be 5; the second match in a row is what
		// brings it.
		assertTrue(game.mummySprite.getColor() != 5);

		shoot(game, Resource.GREEN);
		assertEquals("12", text(game, R.id.txtVwScore));
		assertEquals(5, game.mummySprite.getColor());
	}

	@Test
	public void chainReachingTheSlingshotOpensGameOverOnce() {
		HardGameScreen game = startGame();
		// Twenty colours alternate orange and blue after slot 8, which is red, so the 29 shown
		// slots hold no match. Reaching this length alone starts GameOverScreen exactly once.
		paintChain(game, 28, Resource.ORANGE, Resource.BLUE, Resource.ORANGE, Resource.BLUE, Resource.ORANGE,
				Resource.BLUE, Resource.ORANGE, Resource.BLUE, Resource.ORANGE, Resource.BLUE, Resource.ORANGE,
				Resource.BLUE, Resource.ORANGE, Resource.BLUE, Resource.ORANGE, Resource.BLUE, Resource.ORANGE,
				Resource.BLUE, Resource.ORANGE, Resource.BLUE);
		idle(100);

		Intent gameOver = shadowOf(game).getNextStartedActivity();
		assertEquals(GameOverScreen.class.getName(), gameOver.getComponent().getClassName());
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		assertTrue(game.isFinishing());
	}
}
