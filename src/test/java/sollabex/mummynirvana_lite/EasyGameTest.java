/*
 * Plays the easy-mode game screen through the helpers it inherits from AppHost, reaching straight
 * into the screen's package-visible fields. Each test starts a game, sets colours and visibility
 * on cells of the mummy grid and on the loaded mummy, then fires the mummy with simulated touches
 * or drops it onto a cell by position. It then checks cell state, the score text or the activity
 * the game started. paintGrid leaves column 3 as the only place where rows 0 and 1 can match, so
 * each test decides matching by the two colours it passes.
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

public class EasyGameTest extends AppHost {

	/** Colours rows 0 and 1 so that no two neighbours match, then column 3 as given. */
	private static void paintGrid(EasyGameScreen game, int top, int middle) {
		// Row 0 alternates red and orange and row 1 alternates white and red, so neighbours in a
		// row always differ. Each column pairs red over white (even j) or orange over red (odd j),
		// so no column is a match either.
		for (int j = 0; j < game.COLOUM; j++) {
			game.mummyAnimatedSpriteArray[0][j].setColor(j % 2 == 0 ? Resource.RED : Resource.ORANGE);
			game.mummyAnimatedSpriteArray[1][j].setColor(j % 2 == 0 ? Resource.WHITE : Resource.RED);
		}
		game.mummyAnimatedSpriteArray[0][3].setColor(top);
		game.mummyAnimatedSpriteArray[1][3].setColor(middle);
	}

	/** Pulls the mummy straight down from its rest place and lets go, as a finger would. */
	private static void shoot(EasyGameScreen game) {
		// The pull runs from (235, 560) to (236, 640), 80 pixels down and 1 sideways; every test
		// that calls shoot expects the mummy to reach column 3.
		touch(game, MotionEvent.ACTION_DOWN, 235, 560);
		touch(game, MotionEvent.ACTION_MOVE, 236, 640);
		touch(game, MotionEvent.ACTION_UP, 236, 640);
		// 2500 ms of idle time lets the flight and any blast finish before the caller asserts.
		idle(2500);
	}

	private static EasyGameScreen startGame() {
		// Right after launch the linearLayout is visible, and 300 ms later it is gone; the tests
		// start touching the grid only after that.
		EasyGameScreen game = launch(EasyGameScreen.class);
		assertEquals(View.VISIBLE, game.linearLayout.getVisibility());
		idle(300);
		assertEquals(View.GONE, game.linearLayout.getVisibility());
		return game;
	}

	@Test
	public void launchedMummyJoinsTheGridBelowTheMummyItHits() {
		// Cell [1][3] is green, so a blue mummy stops below it at [2][3]. The blue at [0][3] does
		// not touch [2][3], so nothing matches and the score stays "0".
		EasyGameScreen game = startGame();
		paintGrid(game, Resource.BLUE, Resource.GREEN);
		game.mummySprite.setColor(Resource.BLUE);

		shoot(game);

		assertTrue(game.mummyAnimatedSpriteArray[2][3].isVisible());
		assertEquals(Resource.BLUE, game.mummyAnimatedSpriteArray[2][3].getColor());
		assertEquals("0", text(game, R.id.txtVwScore));
	}

	@Test
	public void threeOfAColourBlastAndScoreSix() {
		// With [0][3], [1][3] and the new [2][3] all green, all three cells go and the score shows
		// 6 for this three-mummy blast.
		EasyGameScreen game = startGame();
		paintGrid(game, Resource.GREEN, Resource.GREEN);
		game.mummySprite.setColor(Resource.GREEN);

		shoot(game);

		assertFalse(game.mummyAnimatedSpriteArray[0][3].isVisible());
		assertFalse(game.mummyAnimatedSpriteArray[1][3].isVisible());
		assertFalse(game.mummyAnimatedSpriteArray[2][3].isVisible());
		assertEquals("6", text(game, R.id.txtVwScore));
	}

	@Test
	public void shotReachingTheTopFillsItsRowZeroCellAndMatchesFromThere() {
		// Hiding columns 3 and 4 in rows 0 and 1 gives the shot a clear path to the top, where it
		// fills [0][3]. That makes [0][1], [0][2] and [0][3] blue, three in a row, so the match is
		// found from the top row.
		EasyGameScreen game = startGame();
		paintGrid(game, Resource.BLUE, Resource.GREEN);
		game.mummyAnimatedSpriteArray[0][1].setColor(Resource.BLUE);
		game.mummyAnimatedSpriteArray[0][2].setColor(Resource.BLUE);
		for (int j = 3; j <= 4; j++) {
			game.mummyAnimatedSpriteArray[0][j].setVisible(false);
			game.mummyAnimatedSpriteArray[1][j].setVisible(false);
		}
		game.mummySprite.setColor(Resource.BLUE);

		shoot(game);

		assertFalse(game.mummyAnimatedSpriteArray[0][1].isVisible());
		assertFalse(game.mummyAnimatedSpriteArray[0][3].isVisible());
		assertEquals("6", text(game, R.id.txtVwScore));
	}

	/** Puts the loaded mummy on the left half of cell (i, j), in its upper part, as a shot arrives. */
	private static void arriveAt(EasyGameScreen game, int i, int j, int colour) {
		// The mummy is placed 2 pixels inside the cell's corner. It then gets 50 ms, about three
		// of the engine's 60-a-second ticks, to collide there.
		MummyAnimatedSprite cell = game.mummyAnimatedSpriteArray[i][j];
		game.mummySprite.setColor(colour);
		game.mummySprite.setPosition(cell.getX() + 2, cell.getY() + 2);
		idle(50);
	}

	@Test
	public void shotWithNoFreeCellBesideOrBelowIsLostWithoutMatching() {
		// Row 0 already holds three greens at columns 0 to 2 and row 2 has orange cells at columns
		// 0 and 1. These leave no free cell next to or below the two arrival points.
		EasyGameScreen game = startGame();
		paintGrid(game, Resource.RED, Resource.RED);
		game.mummyAnimatedSpriteArray[0][0].setColor(Resource.GREEN);
		game.mummyAnimatedSpriteArray[0][1].setColor(Resource.GREEN);
		game.mummyAnimatedSpriteArray[0][2].setColor(Resource.GREEN);
		for (int j = 0; j <= 1; j++) {
			game.mummyAnimatedSpriteArray[2][j].setColor(Resource.ORANGE);
			game.mummyAnimatedSpriteArray[2][j].setVisible(true);
		}

		// First column, cell below taken: nothing is placed, and the green row is not blasted.
		arriveAt(game, 1, 0, Resource.BLUE);
		// The three greens are still in place after the arrival, which shows that no match pass
		// ran from a lost shot.
		assertTrue(game.mummyAnimatedSpriteArray[0][0].isVisible());
		assertEquals("0", text(game, R.id.txtVwScore));

		// Left, below and below-left taken: the mummy below-left keeps its colour.
		arriveAt(game, 1, 1, Resource.BLUE);
		assertEquals(Resource.ORANGE, game.mummyAnimatedSpriteArray[2][0].getColor());
		// Checking [2][1] as well shows that the blue mummy was written into neither occupied cell
		// below.
		assertEquals(Resource.ORANGE, game.mummyAnimatedSpriteArray[2][1].getColor());
	}

	@Test
	public void swapExchangesTheCurrentAndNextMummy() {
		// Swap reacts in two steps. ACTION_DOWN only changes the button to swap_select, and
		// ACTION_UP exchanges the two colours and restores swap_unselect.
		EasyGameScreen game = startGame();
		game.mummySprite.setColor(Resource.RED);
		game.nextMummySprite.setColor(Resource.BLUE);
		View swap = game.findViewById(R.id.btnSwap);

		swap.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(R.drawable.swap_select, background(swap));
		swap.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));

		assertEquals(R.drawable.swap_unselect, background(swap));
		assertEquals(Resource.BLUE, game.mummySprite.getColor());
		assertEquals(Resource.RED, game.nextMummySprite.getColor());

		// A weak shot drops out of the bottom; Swap works again on the mummies loaded after it.
		touch(game, MotionEvent.ACTION_DOWN, 235, 560);
		touch(game, MotionEvent.ACTION_MOVE, 236, 590);
		touch(game, MotionEvent.ACTION_UP, 236, 590);
		idle(5000);
		game.mummySprite.setColor(Resource.GREEN);
		game.nextMummySprite.setColor(Resource.WHITE);
		swap.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		swap.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(Resource.WHITE, game.mummySprite.getColor());
		assertEquals(Resource.GREEN, game.nextMummySprite.getColor());
	}

	@Test
	public void gridReachingTheSlingshotOpensGameOverOnce() {
		// Showing all of row 8 is enough to end the game. About six ticks run in the 100 ms, and
		// the second empty getNextStartedActivity shows that GameOverScreen was started only once,
		// with score "0".
		EasyGameScreen game = startGame();
		for (int j = 0; j < game.COLOUM; j++) {
			game.mummyAnimatedSpriteArray[8][j].setVisible(true);
		}
		idle(100);

		Intent gameOver = shadowOf(game).getNextStartedActivity();
		assertEquals(GameOverScreen.class.getName(), gameOver.getComponent().getClassName());
		assertEquals("0", gameOver.getStringExtra(Resource.scoreKey));
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		assertTrue(game.isFinishing());
	}
}
