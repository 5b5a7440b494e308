/*
 * Ends a round: shows the final score from the starting Intent and offers replay, main menu, or
 * submitting the score. Submit opens a dialog with a name field and three buttons that share this
 * screen's onClick. A local submit writes to the easy or hard table chosen from Play.isEasyMode,
 * holding five rows at most and overwriting the lowest once the table is full. A global submit
 * runs an HTTP request on a background thread and passes the reply to the UI thread through
 * handler, where showPrompt shows it as the rank. The fields rank, bothscore, posRow, dialog and
 * progressDialog carry state between these steps.
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class GameOverScreen extends Activity implements View.OnClickListener {

	Button btnSubmit, btnReplay, btnMainMenu, btnLocal, btnGlobal, btnBoth;
	TextView txtVwScore;
	EditText editText;
	String score, level, rank;
	SoundPlayer myPlayer;
	int posRow;
	AddManager addManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gameoverlayout);

		txtVwScore = (TextView) findViewById(R.id.txtVwFinalScore);
		// Kept as text; later Integer.parseInt calls need it to be a decimal integer.
		score = this.getIntent().getExtras().getString(Resource.scoreKey);
		/**
		 * Displays the final score start
		 */
		txtVwScore.setText(score);
		/**
		 * Displays the final score end
		 */

		btnSubmit = (Button) findViewById(R.id.btnSubmit);

		/**
		 * Display submit when user score is greater then 0 start
		 */
		if (score.equalsIgnoreCase("0")) {
			// INVISIBLE keeps the button's layout space; only the exact text "0" hides it.
			btnSubmit.setVisibility(View.INVISIBLE);
		}
		/**
		 * Display submit when user score is greater then 0 end
		 */

		btnReplay = (Button) findViewById(R.id.btnReplay);
		btnMainMenu = (Button) findViewById(R.id.btnMainMenu);

		btnSubmit.setOnClickListener(this);
		btnReplay.setOnClickListener(this);
		btnMainMenu.setOnClickListener(this);

		myPlayer = new SoundPlayer(this);
		addManager = new AddManager(this);
		db = new DBHandler(this);
		// level is a table name and must match the names DBHandler creates.
		if (Play.isEasyMode)
			level = "localScoreEasy";
		else
			level = "localScoreHard";

	}

	@Override
	public void onClick(View v) {

		// play sound start
		if (v instanceof Button) {
			// The dialog buttons reach this method too, because customDialog registers this
			// activity as their listener.
			Resource.playSound(myPlayer, Resource.buttonClick);
			/**
			 * btnSubmit
			 */
			if (v == btnSubmit) {
				customDialog();

			}
			/**
			 * btnReplay
			 */
			else if (v == btnReplay) {

				if (Play.isEasyMode) {
					Intent easyGameScreen = new Intent(this, EasyGameScreen.class);
					startActivity(easyGameScreen);
					finish();
				} else {
					Intent hardGameScreen = new Intent(this, HardGameScreen.class);
					startActivity(hardGameScreen);
					finish();
				}
			}
			/**
			 * btnMainMenu
			 */
			else if (v == btnMainMenu) {
				finish();
			}
			/**
			 * btnSubmit in Dialogbox local score
			 */
			else if (v == btnLocal) {
				String name = editText.getText().toString();
				// Rejects blank or whitespace-only text and a lone "."; the dot test uses the
				// untrimmed text, so " ." is accepted.
				if (!name.trim().equalsIgnoreCase("") && name.length() > 0 && !name.equalsIgnoreCase(".")) {
					submittLocalScore(name);
				} else {
					String msg = "Enter the name of player.";
					showPrompt1(msg);
				}
			}
			/**
			 * btnSubmit in Dialogbox global score
			 */
			else if (v == btnGlobal) {
				String name = editText.getText().toString();
				if (!name.trim().equalsIgnoreCase("") && name.length() > 0 && !name.equalsIgnoreCase(".")) {

					showglobaldata(name);
				} else {
					String msg = "Enter the name of player.";
					showPrompt1(msg);
				}
			}

			/**
			 * btnSubmit in Dialogbox Both
			 */
			else if (v == btnBoth) {
				String name = editText.getText().toString();
				if (!name.trim().equalsIgnoreCase("") && name.length() > 0 && !name.equalsIgnoreCase(".")) {
					// Set before the request so showPrompt picks the combined wording; showPrompt
					// clears it again.
					bothscore = true;
					// The local half runs synchronously and shows no dialog of its own, leaving
					// the result message to showPrompt.
					submittLocalScoreonBoth(name);
					showglobaldata(name);

				} else {
					String msg = "Enter the name of player.";
					showPrompt1(msg);
				}

			}
		}
		// play sound end
	}

	/**
	 * Submit score on both
	 * 
	 * @param name
	 */
	public void submittLocalScoreonBoth(String name) {
		// Same rule as submittLocalScore without the confirmation dialog. Example: scores 50, 40,
		// 30, 20, 10 and a new 25 give 5 rows, so cheackdate finds 10 below 25 and its row is
		// overwritten with the new name and 25.
		Cursor c = db.fetchAllScoreDetails(level);
		int row = c.getCount();
		c.close();
		System.out.println("*******no of row=" + row);
		if (row < 5) {

			db.insertScore(level, name, Integer.parseInt(score));
		} else {
			boolean flag = cheackdate();
			if (flag) {

				System.out.println("## in update" + posRow);
				db.updateScoreDetail(level, posRow, name, Integer.parseInt(score));

			}
		}

	}

	/**
	 * Shows a simple note with the given message
	 */
	private void showPrompt1(String msg) {
		// Dismisses only itself, so the submit dialog stays open for another try.
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		prompt.show();
	}

	/**
	 * final prompt for submit global score
	 */
	ProgressDialog progressDialog;
	/**
	 * Created with the activity on the UI thread, so handleMessage runs there; the message carries
	 * nothing and the reply is read from the rank field the worker set just before sending.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			showPrompt(rank);

		}

	};

	Boolean bothscore = false;

	/**
	 * Shows the result of the global score submission
	 * 
	 * @param msg
	 */
	public void showPrompt(String msg) {
		try {
			// A null msg means getDataFrmUrl failed. Any exception in this method is only printed.
			progressDialog.dismiss();
			AlertDialog prompt = new AlertDialog.Builder(this).create();
			System.out.println("control on th show promt");
			prompt.setTitle("Note:");
			prompt.setCancelable(false);
			if (msg != null) {
				if (bothscore) {
					bothscore = false;
					prompt.setMessage("Your local score submitted successfully and your global rank is " + msg);

				} else {
					prompt.setMessage("Your Global rank is " + msg);
				}

			} else {
				if (bothscore) {
					bothscore = false;
					prompt.setMessage("Your local score submitted successfully and global score is not submit due to bad network");
				} else {
					prompt.setMessage("Unable to establish connection with the server. Please try again later. ");
				}
			}
			prompt.setButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Ok also closes the submit dialog and leaves this screen.
					GameOverScreen.this.dialog.dismiss();
					GameOverScreen.this.finish();
				}

			});

			prompt.show();

		} catch (Exception e) {
			System.out.println("exception in the show prompt page");
		}

	}

	/**
	 * Thread for call the url to submit the score to the global score.
	 * 
	 * @param uname
	 */
	public void showglobaldata(final String uname) {
		progressDialog = ProgressDialog.show(GameOverScreen.this, "Processing!", "Please wait..", true);

		new Thread() {
			public void run() {
				super.run();
				try {
					Message message = new Message();
					// Only the name is URL-encoded, so a name of Ann Lee is sent as Ann+Lee; the
					// score goes in as received.
					String str = "http://scores.example/android/score.aspx?id=2134&score=" + score + "&name="
							+ URLEncoder.encode(uname, "UTF-8");
					System.out.println("getting data");

					rank = getDataFrmUrl(str);
					System.out.println("rank is " + rank);
					handler.sendMessage(message);
				} catch (Exception e) {
					System.out.println("exception comes " + e);

				}
			}
		}.start();

	}

	/**
	 * get the response from the server and return the string as rank in global
	 * score
	 * 
	 * @param url
	 */

	DBHandler db;

	/**
	 * Connects with a 60 second connect timeout, reads the whole body into a string and returns
	 * it; any exception gives null, and the connection is disconnected in every case. Each chunk
	 * is decoded with the platform default charset.
	 */
	public String getDataFrmUrl(String url) {
		long start = System.currentTimeMillis();
		HttpURLConnection myURLConnection = null;
		try {

			URL mURL = new URL(url);
			myURLConnection = (HttpURLConnection) mURL.openConnection();
			myURLConnection.setDoInput(true);
			myURLConnection.setConnectTimeout(60000);
			myURLConnection.connect();
			InputStream inputStream = myURLConnection.getInputStream();
			// available() may be 0 before data arrives; a zero-length buffer would never reach end of stream
			byte[] data = new byte[Math.max(inputStream.available(), 1024)];
			StringBuilder strBuilder = new StringBuilder();

			// Reading data from a URL to a string.
			int n;
			while ((n = inputStream.read(data)) != -1) {

				strBuilder.append(new String(data, 0, n));
			}

			return strBuilder.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Integer division gives whole seconds: 2500 ms prints 2.
			System.out.println("Processing complete in " + ((System.currentTimeMillis() - start) / 1000) + " sec");
			return null;
		} finally {
			if (myURLConnection != null)
				myURLConnection.disconnect();
		}
	}

	/**
	 * This method used to call the url to submit the global score
	 * 
	 * @param url
	 */
	public void setDataFrmUrl(String url) {
		// Connects with a 6 second connect timeout and disconnects at once, reading no response;
		// failures are only printed.
		long start = System.currentTimeMillis();
		try {

			URL mURL = new URL(url);
			System.out.println("mUrl = " + mURL);
			HttpURLConnection myURLConnection = (HttpURLConnection) mURL.openConnection();
			myURLConnection.setDoInput(true);
			myURLConnection.setConnectTimeout(6000);

			myURLConnection.connect();
			myURLConnection.disconnect();

			System.out.println("connecting");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Processing complete in " + ((System.currentTimeMillis() - start) / 1000) + " sec");
		}
	}

	/**
	 * Condition for submit score button in local score
	 * 
	 * @param name
	 */

	public void submittLocalScore(String name) {
		Cursor c = db.fetchAllScoreDetails(level);
		int row = c.getCount();
		c.close();
		System.out.println("*******no of row=" + row);
		// Five rows is the cap; below it the score is inserted, otherwise it must beat the lowest
		// stored score.
		if (row < 5) {

			db.insertScore(level, name, Integer.parseInt(score));

			showLocalScoreDialog();

		} else {
			boolean flag = cheackdate();
			if (flag) {

				System.out.println("## in update" + posRow);
				db.updateScoreDetail(level, posRow, name, Integer.parseInt(score));
				showLocalScoreDialog();

			}
		}

	}

	/**
	 * Checks whether the score beats the lowest local score and remembers its
	 * row
	 */

	public boolean cheackdate() {
		// Returns true for an empty table. Otherwise it looks at the last row, the lowest score
		// given the descending fetch, and stores that row's id in posRow when the new score is
		// higher. Otherwise it shows a toast, finishes the activity and returns false; an equal
		// score counts as low, so a lowest of 30 against a new 30 fails.
		boolean result = true;
		Cursor c = db.fetchAllScoreDetails(level);
		if (c.getCount() != 0) {
			// Starting at getCount and running while i <= getCount, the body runs once.
			for (int i = c.getCount(); i <= c.getCount(); i++) {
				c.moveToLast();
				int temp = Integer.parseInt(c.getString(2));
				System.out.println("temp is " + temp);

				if (temp < Integer.parseInt(score)) {
					posRow = Integer.parseInt(c.getString(0));
					break;
				} else {
					Toast.makeText(GameOverScreen.this, "Your Score is low", Toast.LENGTH_SHORT).show();
					GameOverScreen.this.finish();
					result = false;

				}
			}
		}
		c.close();
		return result;

	}

	/**
	 * final prompt for submit local score
	 */

	private void showLocalScoreDialog() {
		// Not cancelable, so the player must press Ok, which closes the submit dialog and this
		// screen.
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle("Note:");
		prompt.setMessage("Your local score submitted successfully.");
		prompt.setCancelable(false);
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				GameOverScreen.this.dialog.dismiss();
				GameOverScreen.this.finish();
			}

		});

		prompt.show();
	}

	Dialog dialog;

	/**
	 * When click on btnSubmot of gamecompleteScreen Submit Score dialogbox
	 * window is opened
	 */
	private void customDialog() {
		// Each call builds a new Dialog and rebinds editText and the three buttons, which onClick
		// compares by reference.
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.submitscore_dialog);
		dialog.setTitle("Submit Score");
		dialog.setCancelable(true);
		dialog.show();

		editText = (EditText) dialog.findViewById(R.id.edtName);
		btnLocal = (Button) dialog.findViewById(R.id.btnLocal);
		btnGlobal = (Button) dialog.findViewById(R.id.btnGlobal);
		btnBoth = (Button) dialog.findViewById(R.id.btnBoth);

		btnLocal.setOnClickListener(GameOverScreen.this);
		btnGlobal.setOnClickListener(GameOverScreen.this);
		btnBoth.setOnClickListener(GameOverScreen.this);
	}

	@Override
	protected void onDestroy() {
		// Sound resources are released before the activity is torn down.
		myPlayer.releaseMedia();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// back is ignored on this screen
	}

	
	@Override
	protected void onResume() {
		
		super.onResume();
		  if ((UpdateDialog.exitApp)||(UpdateDialog.installUpdate))
		   { 
			  finish(); 
			  }
		    // finish() does not return, so init still runs when an update flag has ended the
		    // screen.
		    addManager.init(6);
	}
}
