/*
 * Feedback screen that requires a non-empty email and feedback text, then sends both, URL-encoded,
 * with the product id from Config, to the feedback page on the primary master link. The request
 * runs on a worker thread behind a progress dialog, and the result is shown through EngineIO's
 * prompt on the UI thread. Like the other engine screens, it closes on resume once a forced update
 * prompt has been answered.
 */
package android.engine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import java.net.URLEncoder;

import sollabex.mummynirvana_lite.R;

/**
 * Sends the user's email and feedback text to the feedback page of the primary link.
 */
public class FeedBackForm extends Activity implements OnClickListener {
	EditText edtEmail;
	EditText edtFeedback;
	Button btnSubmit;
	Button btnCancel;
	EngineIO engineIO;
	Config config;
	NetHandler netHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.engine_feedback_dialog);
		engineIO = new EngineIO(this);
		config = new Config(this);
		netHandler = new NetHandler(this);
		edtEmail = (EditText) findViewById(R.id.EditText_feedback_email);
		edtFeedback = (EditText) findViewById(R.id.EditText_feedback_text);
		btnSubmit = (Button) findViewById(R.id.Button_submit_feedback);
		btnCancel = (Button) findViewById(R.id.Button_cancel_feedback);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == btnCancel) {
			finish();
		} else if (v == btnSubmit) {
			// Both fields are trimmed, so whitespace alone counts as empty. Email is checked
			// first, and only one prompt is shown per tap.
			String email = edtEmail.getText().toString().trim();
			String feedback = edtFeedback.getText().toString().trim();
			if (email.length() == 0) {
				engineIO.showPrompt(this, "Please enter your email address.");
			} else if (feedback.length() == 0) {
				engineIO.showPrompt(this, "Please enter your feedback.");
			} else {
				sendFeedback(email, feedback);
			}
		}
	}

	private void sendFeedback(final String email, final String feedback) {
		final ProgressDialog progressDialog = ProgressDialog.show(this, "Processing!", "Please wait..", true);
		new Thread() {
			public void run() {
				String response = null;
				try {
					// Encoding keeps characters such as '&' and spaces from breaking the query, so
					// "More levels & colours" arrives as one value.
					response = netHandler.getDataFrmUrl("http://" + engineIO.getPrimaryLink()
							+ "/Android/Engine/feedback.aspx?PID=" + config.getPID() + "&Email="
							+ URLEncoder.encode(email, "UTF-8") + "&Feedback=" + URLEncoder.encode(feedback, "UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Any body, even an empty one, counts as sent. Null comes from a failed
				// connection, an error reply, or an exception in building the address.
				final boolean sent = response != null;
				runOnUiThread(new Runnable() {
					public void run() {
						progressDialog.dismiss();
						if (sent) {
							// Only the feedback text is cleared, so the email stays filled in for
							// the next message.
							edtFeedback.setText("");
							engineIO.showPrompt(FeedBackForm.this, "Thanks for your feedback.");
						} else {
							engineIO.showPrompt(FeedBackForm.this, "Unable to send your feedback, please try later.");
						}
					}
				});
			}
		}.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A forced update prompt answered on another screen closes this one on its next resume.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
			finish();
	}
}
