/*
 * Main menu and hub of the game. onCreate starts push notifications, opens the full-screen ad
 * screen if the device is online, and loads the sound and vibration settings from files into
 * Resource's static fields. It then points all nine buttons at onClick and draws the toggle icons.
 * Most navigation clicks start the target screen and then call showFullAds, which counts clicks
 * and opens the ad screen again once the counter reaches FullAds.FULL_ADS_COUNT, at most
 * FULL_ADS_TIMES times. onResume reacts to the UpdateDialog flags and a pending purchase, and
 * redraws the toggle icons from Resource.
 */
package sollabex.mummynirvana_lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.engine.AboutUsMenu;
import android.engine.AddManager;
import android.engine.AppConstants;
import android.engine.Config;
import android.engine.EngineIO;
import android.engine.FacebookHandler;
import android.engine.FullAds;
import android.engine.UpdateDialog;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.flGHLGYZ.QORsmLAi38716.Airpush;

public class MainMenu extends Activity implements View.OnClickListener{

	Button btnPlay;
	Button btnSound;
	Button btnVibration;
	Button btnHelp;
	Button btnScore;
	Button btnAbout;
	Button btnFreeApps;
	Button btnRemoveAds;
	Button btnFaceBook;
	SoundPlayer myPlayer;
	Config config;
	AddManager addManager;
	private EngineIO engineIO;
	FacebookHandler facebook;
	String filetype=null;
	private Drawable freeAppButtonImg;
	public static boolean isMainMenu=false;
	public static boolean mainMenuStarted=false;
	public static boolean isMasterAdsPageShow=false;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Airpush airpush = new Airpush(MainMenu.this);

		airpush.startPushNotification(false);
		
		// Window features must be requested before setContentView below, which is why these two
		// calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);															/*Hiding Application Title*/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.main);
		startFullAds();
		engineIO=new EngineIO(this);
		facebook=new FacebookHandler(this);
		
		// The settings are kept as strings; a value that is neither Resource.on nor Resource.off
		// leaves the button with its layout background.
		Resource.soundStatus=Resource.readfile(this,Resource.soundFile);
		Resource.vibrationStatus=Resource.readfile(this,Resource.vibrationFile);
		
		btnPlay=(Button) findViewById(R.id.btnPlay);
		btnSound=(Button)findViewById(R.id.btnSound);
		btnVibration=(Button)findViewById(R.id.btnVibration);
		btnHelp=(Button)findViewById(R.id.btnHelp);
		btnScore=(Button)findViewById(R.id.btnScore);
		btnAbout=(Button)findViewById(R.id.btnAbout);
		btnFreeApps=(Button)findViewById(R.id.btnFreeApps);
		btnRemoveAds=(Button)findViewById(R.id.btnRemoveAds);
		btnFaceBook=(Button)findViewById(R.id.btnFacebook);
		
		
		btnPlay.setOnClickListener(this);
		btnSound.setOnClickListener(this);
		btnVibration.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		btnScore.setOnClickListener(this);
		btnAbout.setOnClickListener(this);
		btnFreeApps.setOnClickListener(this);
		btnRemoveAds.setOnClickListener(this);
		btnFaceBook.setOnClickListener(this);
		
		if(Resource.soundStatus.equalsIgnoreCase(Resource.on)){
			btnSound.setBackgroundResource(R.drawable.sound_on);
		}
		else if(Resource.soundStatus.equalsIgnoreCase(Resource.off)){
			btnSound.setBackgroundResource(R.drawable.sound_off);
		}
		
		if(Resource.vibrationStatus.equalsIgnoreCase(Resource.on)){
			btnVibration.setBackgroundResource(R.drawable.vibration_on);
		}
		else if(Resource.vibrationStatus.equalsIgnoreCase(Resource.off)){
			btnVibration.setBackgroundResource(R.drawable.vibration_off);
		}
		
		myPlayer=new SoundPlayer(this);
		config=new Config(MainMenu.this);
		addManager=new AddManager(this);
		addManager.displayAdds();
		
		filetype=config.getFTYPE();
		
		isMainMenu=true;
		isMasterAdsPageShow=false;
	}
	
	@Override
	public void onClick(View v) {
		if(v instanceof Button){
			Resource.playSound(myPlayer,Resource.buttonClick);
			if(v==btnPlay){
				// This flag is set only when Play is started and is cleared again in onCreate.
				isMasterAdsPageShow=true;
				Intent play=new Intent(MainMenu.this,Play.class);
				startActivity(play);
				showFullAds();
			}
			else if(v==btnSound){
				showFullAds();
				// Each press flips the state (on to off, off to on) and writes it to the file, so
				// the next onCreate reads the new state back.
				if(Resource.soundStatus.equalsIgnoreCase(Resource.on)){
					Resource.soundStatus="off";
					btnSound.setBackgroundResource(R.drawable.sound_off);
				}
				else if(Resource.soundStatus.equalsIgnoreCase(Resource.off)){
					Resource.soundStatus="on";
					btnSound.setBackgroundResource(R.drawable.sound_on);
				}
				Resource.writefile(this,Resource.soundFile,Resource.soundStatus);
			}
			else if(v==btnVibration){
				showFullAds();
				if(Resource.vibrationStatus.equalsIgnoreCase(Resource.on)){
					Resource.vibrationStatus="off";
					btnVibration.setBackgroundResource(R.drawable.vibration_off);
				}
				else if(Resource.vibrationStatus.equalsIgnoreCase(Resource.off)){
					Resource.vibrationStatus="on";
					btnVibration.setBackgroundResource(R.drawable.vibration_on);
				}
				Resource.writefile(this,Resource.vibrationFile,Resource.vibrationStatus);
			}
			else if(v==btnScore){
				Intent high=new Intent(MainMenu.this,GlobalLocalScore.class);
				startActivity(high);
				showFullAds();
			}
			else if(v==btnHelp){
				Intent help=new Intent(MainMenu.this,HelpScreenActivity.class);
				startActivity(help);
				showFullAds();
			}
			else if(v==btnFreeApps){
				Intent help=new Intent(Intent.ACTION_VIEW,Uri.parse(AppConstants.free_apps_url));
				startActivity(help);
				showFullAds();
			}else if(v==btnRemoveAds){
				engineIO.handleBuyApp(MainMenu.this);
				showFullAds();
			}
			else if(v==btnAbout){
				Intent about=new Intent(MainMenu.this,AboutUsMenu.class);
				startActivity(about);
				showFullAds();
			}else if(v==btnFaceBook){
				
				// Sharing is the one button branch that does not count toward the full-screen ads.
				share();
			}
		}
	}
	
	protected void share()
	{
		// Builds a plain-text invitation ending in a store link, then lets the user pick the
		// sending app from a chooser.
		String shareBody = "";
		shareBody+="Hey,\n";
		shareBody+="I found this super cool game for Android phones...I'm sure you wouldn't want to miss it!! Checkout now  -  ";
		shareBody+="https://play.google.com/store/apps/details?id=";
		shareBody+="migiSuperGames."+"mummynirvana_lite";
		shareBody+="&feature=search_result";
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}

	@Override
	protected void onDestroy() {
		myPlayer.releaseMedia();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mainMenuStarted=true;
		AddManager.activityState="Resumed";
		// Ads are initialised before the UpdateDialog checks, and finish() does not stop this
		// method, so the rest still runs on a closing screen.
		addManager.init(1);
		if(UpdateDialog.exitApp){
			finish();
		}
		else if(UpdateDialog.installUpdate){
			// For a pending update, the downloaded file is handed to UpdateDialog for install
			// before the menu closes.
			UpdateDialog.installUpdatedFile(this);
			finish();
		}
		// The purchase flag is cleared on first sight, so this block runs once per purchase: it
		// hides the remove-ads button, reapplies the engine settings and reloads the ad positions.
		if(AppConstants.appPurchased){
			AppConstants.appPurchased=false;
			btnRemoveAds.setVisibility(View.GONE);
			doEngineWork();
			AddManager.addPosions=engineIO.getAddPosions();
		}
		// The icons are redrawn on every resume so they match Resource's current values.
		if(Resource.soundStatus.equalsIgnoreCase(Resource.on)){
			btnSound.setBackgroundResource(R.drawable.sound_on);
		}
		else if(Resource.soundStatus.equalsIgnoreCase(Resource.off)){
			btnSound.setBackgroundResource(R.drawable.sound_off);
		}
		
		if(Resource.vibrationStatus.equalsIgnoreCase(Resource.on)){
			btnVibration.setBackgroundResource(R.drawable.vibration_on);
		}
		else if(Resource.vibrationStatus.equalsIgnoreCase(Resource.off)){
			btnVibration.setBackgroundResource(R.drawable.vibration_off);
		}
	}
	
	@Override
    protected void onPause() {
		super.onPause();
		AddManager.activityState="Paused";
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the engine's exit dialog instead, and super is skipped, so the default back
		// handling that would close the activity does not run.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			engineIO.showBackPressedDialog(this);
			return false;
		}
		// Any other key gets the default handling.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Creates a new EngineIO and shows or hides the remove-ads and free-apps buttons according to
	 * its flags. This can make remove-ads visible again after onResume hid it. The remove-ads
	 * listener is replaced, so from then on that button calls handleBuyApp directly without
	 * counting toward ads.
	 */
	public void doEngineWork(){
		engineIO = new EngineIO(this);
		freeAppButtonImg=engineIO.getFreeAppButtonImage();
		boolean flag=engineIO.getBuyAppEnableStatus();
		if(flag){
			btnRemoveAds.setVisibility(View.VISIBLE);
		}else{
			btnRemoveAds.setVisibility(View.GONE);
		}
		btnRemoveAds.setOnClickListener(new android.view.View.OnClickListener() {
		
			@Override
			public void onClick(View view) {
				engineIO.handleBuyApp(MainMenu.this);
			}
		});
		boolean freeAppStatus=engineIO.getFreeAppEnableStatus();
		if(freeAppStatus){
			btnFreeApps.setVisibility(View.VISIBLE);
		}else{
			btnFreeApps.setVisibility(View.GONE);
		}
		engineIO.showUpgradedAppList(this);
	}
	
	/**
	 * Counts ad-worthy clicks only while online. Example: with FULL_ADS_COUNT 3, the third counted
	 * click resets the counter to 0, increments TEMP_FULL_ADS_TIMES and opens the ad screen. Once
	 * TEMP_FULL_ADS_TIMES reaches FULL_ADS_TIMES, clicks are no longer counted.
	 */
	public void showFullAds()
	{
		if(isOnline())
		{
			if(FullAds.TEMP_FULL_ADS_TIMES<FullAds.FULL_ADS_TIMES)
			{
				FullAds.TEMP_FULL_ADS_COUNT++;
				if(FullAds.TEMP_FULL_ADS_COUNT>=FullAds.FULL_ADS_COUNT)
				{
					FullAds.TEMP_FULL_ADS_TIMES++;
					FullAds.TEMP_FULL_ADS_COUNT = 0;
					startFullAds();
				}
			}
		}
	}
	
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // With no active network getActiveNetworkInfo returns null, which counts as offline; a
	    // network still connecting counts as online.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	public void startFullAds()
	{
		if(isOnline())
		{
			// The ad screen is started only when online, using the application context.
			Intent intent = new Intent(getApplicationContext(), FullAds.class);
			startActivity(intent);
		}
	}
}
