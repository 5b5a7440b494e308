/*
 * Walks the score screens from the main menu through GlobalLocalScore to the local and global
 * lists. It checks the rows the list adapters build as "rank name score". Global rows come from
 * the HTTP server, which submitGlobal fills with a GET request, while local rows are written
 * straight through DBHandler.insertScore.
 */
package sollabex.mummynirvana_lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

public class ScoresTest extends AppHost {

	private static void submitGlobal(String name, int score) throws Exception {
		// The stream is opened only so that the request is sent, and it is closed without reading
		// the reply.
		InputStream in = new URL("http://scores.example/android/score.aspx?id=2134&score=" + score + "&name=" + name).openStream();
		in.close();
	}

	private static String row(ListView list, int position) {
		// Builds the row at the given position without a view to reuse, then joins its rank, name
		// and amount texts, for example "1 Top 99".
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.textView1)).getText() + " "
				+ ((TextView) row.findViewById(R.id.item_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.amount)).getText();
	}

	@Test
	public void scoresMenuOpensGlobalAndLocalLists() {
		MainMenu menu = launch(MainMenu.class);
		tap(menu, R.id.btnScore);
		GlobalLocalScore scores = follow(menu, GlobalLocalScore.class);
		tap(scores, R.id.btnLocal);
		LocalScore local = follow(scores, LocalScore.class);
		tap(local, R.id.btnScoreEasy);
		follow(local, EasyLocalScore.class);
		tap(local, R.id.btnScoreHard);
		follow(local, HardLocalScore.class);
		tap(scores, R.id.btnGlobal);
		assertEquals(GlobalScore.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void globalListShowsTheServersEntriesBestFirstOrNoScores() throws Exception {
		GlobalScore empty = launch(GlobalScore.class);
		// With no scores on the server, the no-scores text TextView04 becomes visible once loading
		// ends, so the test waits for it.
		waitFor(() -> empty.findViewById(R.id.TextView04).getVisibility() == View.VISIBLE);

		submitGlobal("Low", 5);
		submitGlobal("Top", 99);
		GlobalScore global = launch(GlobalScore.class);
		ListView list = (ListView) global.findViewById(R.id.ListView01);
		waitFor(() -> list.getAdapter() != null);

		// Low was sent first, yet Top is listed first, so the list is ordered by score.
		assertEquals("1 Top 99", row(list, 0));
		assertEquals("2 Low 5", row(list, 1));
		assertEquals(View.GONE, global.findViewById(R.id.TextView04).getVisibility());
	}

	@Test
	public void localListsShowTheirRowsOrNoScores() {
		DBHandler db = new DBHandler(launch(MainMenu.class));
		// Ann 70 is inserted before Bob 90, yet Bob gets rank 1. The easy table gets no rows, so
		// its screen shows the no-scores text.
		db.insertScore("localScoreHard", "Ann", 70);
		db.insertScore("localScoreHard", "Bob", 90);

		HardLocalScore hard = launch(HardLocalScore.class);
		ListView list = (ListView) hard.findViewById(R.id.ListView01);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1 Bob 90", row(list, 0));
		assertEquals(View.GONE, hard.findViewById(R.id.TextView04).getVisibility());

		EasyLocalScore easy = launch(EasyLocalScore.class);
		assertEquals(View.VISIBLE, easy.findViewById(R.id.TextView04).getVisibility());
	}
}
