/*
 * Robolectric tests that drive the engine screens the way a user would, against the local HTTP
 * server AppHost starts; each test may rewrite its master.txt. They cover the help, credit and
 * about pages, plain and forced updates, the upgraded app list, feedback, remove-ads, free apps
 * and sharing, the exit prompt and the boot broadcast. Server requests finish on worker threads,
 * so the tests use waitFor before checking dialogs or saved state.
 */
package android.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.flGHLGYZ.QORsmLAi38716.Airpush;

import sollabex.mummynirvana_lite.AppHost;
import sollabex.mummynirvana_lite.HelpScreenActivity;
import sollabex.mummynirvana_lite.MainMenu;
import sollabex.mummynirvana_lite.R;
import sollabex.mummynirvana_lite.SoundCredit;

public class EngineScreensTest extends AppHost {

	/** Taps About's button once to fetch the master response, waits until it is kept, then again. */
	private static void tapAfterMasterFetch(AboutUsMenu about, int id) throws Exception {
		// The first tap fetches the response. The helper then waits until a fresh EngineIO reads
		// BuyApp=1, which every master.txt written in these tests carries, and clears old dialogs
		// so latestPrompt shows only what the second tap opens.
		tap(about, id);
		waitFor(() -> new EngineIO(about).getBuyAppEnableStatus());
		ShadowAlertDialog.reset();
		tap(about, id);
	}

	private static void answer(int button) {
		// Running the looper afterwards lets work posted by the click, such as finishing an
		// activity, take place before the asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	/** With only a browser to open web pages, the share dialog's Facebook button opens one. */
	private static void facebookOpensInTheBrowser(Activity page) {
		// Cleared so the next started activity is the one the Facebook button opened.
		shadowOf(page).clearNextStartedActivities();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.facebook).performClick();
		assertEquals("www.facebook.com", shadowOf(page).getNextStartedActivity().getData().getHost());
	}

	@Test
	public void helpAndSoundCreditsShowTheirTextAndAboutPagesOpen() {
		MainMenu menu = launch(MainMenu.class);
		tap(menu, R.id.btnHelp);
		assertTrue(text(follow(menu, HelpScreenActivity.class), R.id.Line1).startsWith("Aim and shoot at the mummies"));

		tap(menu, R.id.btnAbout);
		AboutUsMenu about = follow(menu, AboutUsMenu.class);
		tap(about, R.id.btnSoundCredits);
		assertTrue(text(follow(about, SoundCredit.class), R.id.textViewSoundCredits).contains("Provided by: Tonebrook"));
		tap(about, R.id.btnAboutCompany);
		AboutCompany company = follow(about, AboutCompany.class);
		tap(about, R.id.btnAboutProduct);
		AboutProduct product = follow(about, AboutProduct.class);

		ComponentName browser = new ComponentName("browser.example", "browser.example.Browser");
		// With activity checking on, a started intent must resolve to a registered activity; this
		// filter gives the https share link somewhere to go.
		IntentFilter webPages = new IntentFilter(Intent.ACTION_VIEW);
		webPages.addCategory(Intent.CATEGORY_DEFAULT);
		webPages.addDataScheme("https");
		shadowOf(menu.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(menu.getPackageManager()).addIntentFilterForActivity(browser, webPages);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		company.shareDialog();
		facebookOpensInTheBrowser(company);
		product.shareDialog();
		facebookOpensInTheBrowser(product);
	}

	@Test
	public void updateWithoutOneNamedSaysNone() throws Exception {
		AboutUsMenu about = launch(AboutUsMenu.class);
		tapAfterMasterFetch(about, R.id.btnUpdate);
		// The default master.txt names no UpdateUrl.
		assertEquals("No update available now, please try later.", latestPrompt());
	}

	@Test
	public void updateNamedInTheResponseIsDownloadedAndOfferedForInstall() throws Exception {
		writeServerFile("master.txt", "BuyApp=1#UpdateUrl=http://master1.example/Android/Engine/update.apk");
		AboutUsMenu about = launch(AboutUsMenu.class);
		tapAfterMasterFetch(about, R.id.btnUpdate);

		// The saved file holds what AppHost wrote to update.apk, which shows the download went
		// through the proxy to the local server.
		assertEquals("Download Complete ,Install Now ?", waitForPrompt());
		File saved = new File(Environment.getExternalStorageDirectory(), AppConstants.updatedFileName);
		assertEquals("update package", new String(Files.readAllBytes(saved.toPath())));
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent install = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(saved), install.getData());
	}

	@Test
	public void forcedUpdateInstallClosesTheScreensAndMainMenuInstalls() throws Exception {
		writeServerFile("master.txt", "BuyApp=1#ForceUpdate=1#UpdateUrl=http://master1.example/Android/Engine/update.apk");
		ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
		AboutUsMenu about = launch(AboutUsMenu.class);
		tapAfterMasterFetch(about, R.id.btnUpdate);
		// With ForceUpdate=1 the download ends in UpdateDialog, not in AboutUsMenu's handler
		// message.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof UpdateDialog);

		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(UpdateDialog.installUpdate);
		assertTrue(about.isFinishing());
		shadowOf(menu.get()).clearNextStartedActivities();
		// Resuming MainMenu runs its onResume, which, with installUpdate set, starts the installer
		// and finishes.
		menu.pause().resume();
		Intent install = shadowOf(menu.get()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(menu.get().isFinishing());
	}

	@Test
	public void upgradeSaysNoneOrListsTheUpgradedApps() throws Exception {
		AboutUsMenu about = launch(AboutUsMenu.class);
		tapAfterMasterFetch(about, R.id.btnUpGrade);
		// The default master.txt has UpgradeAvailable=0.
		assertEquals("No upgraded version available now, please try later.", latestPrompt());

		writeServerFile("master.txt", "BuyApp=1#UpgradeAvailable=1#UpgradedApps=Mummy Pro|http://apps.example/pro");
		// One tap refetches the new response. The wait lasts until UpgradeAvailable=1 is saved,
		// and the next tap opens the list.
		tap(about, R.id.btnUpGrade);
		waitFor(() -> new EngineIO(about).getUpgradedVirsionAvlStatus());
		tap(about, R.id.btnUpGrade);
		UpgradedApps list = follow(about, UpgradedApps.class);
		LinearLayout apps = (LinearLayout) list.findViewById(R.id.LinearLayout_container);
		assertEquals(1, apps.getChildCount());
		apps.getChildAt(0).performClick();
		assertEquals("http://apps.example/pro", shadowOf(list).getNextStartedActivity().getDataString());
		tap(list, R.id.Button_cancel_upgraded_app);
		assertTrue(list.isFinishing());
	}

	@Test
	public void feedbackPromptsForEmptyFieldsAndThanksOnceSent() throws Exception {
		FeedBackForm form = launch(FeedBackForm.class);
		tap(form, R.id.Button_submit_feedback);
		assertEquals("Please enter your email address.", latestPrompt());
		((EditText) form.findViewById(R.id.EditText_feedback_email)).setText("ann@mail.example");
		tap(form, R.id.Button_submit_feedback);
		assertEquals("Please enter your feedback.", latestPrompt());

		((EditText) form.findViewById(R.id.EditText_feedback_text)).setText("More levels & colours");
		tap(form, R.id.Button_submit_feedback);
		waitFor(() -> "Thanks for your feedback.".equals(latestPrompt()));
		// The server records the feedback decoded, so the '&' arriving intact shows the encoding
		// held.
		assertTrue(server.getFeedback().contains("ann@mail.example: More levels & colours"));

		// Points the proxy at a closed port, so the next request fails and the error prompt
		// appears.
		serverUp(false);
		((EditText) form.findViewById(R.id.EditText_feedback_text)).setText("Again");
		tap(form, R.id.Button_submit_feedback);
		waitFor(() -> "Unable to send your feedback, please try later.".equals(latestPrompt()));
	}

	@Test
	public void removeAdsSaysUnpaidAndAPaidPurchaseHidesTheButton() {
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		tap(controller.get(), R.id.btnRemoveAds);
		assertEquals("Purchase was not completed, ads stay on.", latestPrompt());
		assertFalse(AppConstants.appPurchased);

		// Set inside try/finally so later tests start unpaid again. After the resume, MainMenu has
		// hidden the button and cleared appPurchased.
		InAppBilling.paid = true;
		try {
			tap(controller.get(), R.id.btnRemoveAds);
			controller.pause().resume();
			assertEquals(View.GONE, controller.get().findViewById(R.id.btnRemoveAds).getVisibility());
			assertFalse(AppConstants.appPurchased);
		} finally {
			InAppBilling.paid = false;
		}
	}

	@Test
	public void freeAppsShareAndBackToExit() {
		MainMenu menu = launch(MainMenu.class);
		shadowOf(menu).clearNextStartedActivities();
		tap(menu, R.id.btnFreeApps);
		assertEquals(AppConstants.free_apps_url, shadowOf(menu).getNextStartedActivity().getDataString());

		shadowOf(menu).clearNextStartedActivities();
		tap(menu, R.id.btnFacebook);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=migiSuperGames.mummynirvana_lite"));

		// A key other than Back must not close the menu.
		menu.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(menu.isFinishing());
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Do you want to exit?", latestPrompt());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void bootStartsPushAdsForFileTypeOneOrTwoOnly() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Creating a Config writes the settings file's FTYPE to TempConfig.txt, which the boot
		// broadcast reads. The test then overwrites it with "0" to check that push ads stay off.
		new Config(context);
		Airpush.started = false;
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle(0);
		assertTrue(Airpush.started);

		FileOutputStream tempConfig = context.openFileOutput(Config.TEMP_CONFIG_FILE, Context.MODE_PRIVATE);
		tempConfig.write("0".getBytes());
		tempConfig.close();
		Airpush.started = false;
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle(0);
		assertFalse(Airpush.started);
	}
}
