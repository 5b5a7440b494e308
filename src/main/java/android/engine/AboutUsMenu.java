/*
 * Runs the About menu: six buttons lead to company and product information, the update check,
 * upgraded apps, sound credits and a feedback form. The update and upgrade buttons may first start
 * hitMasterLink, which builds three master-server request URLs from Config and EngineIO values. A
 * background thread then tries them in order and hands the first usable reply to EngineIO. A
 * downloaded update is installed from external storage through the package installer. The install
 * outcome comes back in onActivityResult and is shown as a prompt.
 */
package android.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.File;

import sollabex.mummynirvana_lite.R;
import sollabex.mummynirvana_lite.SoundCredit;

public class AboutUsMenu extends Activity implements OnClickListener
{
	Button btnAboutCompany;
	Button btnAboutProduct;
	Button btnUpdate;
	Button btnSoundCredits;
	Button btnFeedBack;
	Button btnUpGrade;
	ProgressDialog myProgressDialog;
	NetHandler netHandler;
	Config config;
	EngineIO engineIO;
	private Dialog dialog;
	private ProgressDialog progressDialog;
	float top=0.0f;
	float left=0.0f;
	AddManager addManager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.engine_about);
		// EngineIO, Config and NetHandler must exist before any click, because onClick and
		// hitMasterLink use them without null checks.
		engineIO 		= new EngineIO(this);
		config 			= new Config(this);
		netHandler 		= new NetHandler(this);
		addManager		= new AddManager(this);
		btnAboutCompany =(Button)findViewById(R.id.btnAboutCompany);
		btnAboutProduct=(Button)findViewById(R.id.btnAboutProduct);
		btnUpdate=(Button)findViewById(R.id.btnUpdate);
		btnSoundCredits=(Button)findViewById(R.id.btnSoundCredits);
		btnFeedBack=(Button)findViewById(R.id.btnFeedBack);
		btnUpGrade=(Button)findViewById(R.id.btnUpGrade);
		
		
		// A single listener serves all six buttons, and onClick tells them apart by comparing
		// references.
		btnAboutCompany.setOnClickListener(this);
		btnAboutProduct.setOnClickListener(this);
		btnUpdate.setOnClickListener(this);
		btnSoundCredits.setOnClickListener(this);
		btnFeedBack.setOnClickListener(this);
		btnUpGrade.setOnClickListener(this);
	}
	
	public void onClick(View v)
	{
		if(v instanceof Button)
		{
			
			if( v==btnAboutCompany)
			{	
				
				Intent i=new Intent(getApplicationContext(),AboutCompany.class);
					 startActivity(i);	
			}
			else if (v==btnAboutProduct)
			{

			Intent i=new Intent(getApplicationContext(),AboutProduct.class);
				 startActivity(i);	
			}
			else if (v == btnUpdate)
			{
				// The refresh runs on its own thread, so handleUpdateButton runs at once on
				// whatever master data was saved earlier, not on this request's reply.
				if(!engineIO.getForceUpdateEnableStatus())
				{
					hitMasterLink();
				}
				engineIO.handleUpdateButton(this);
			}
			else if (v==btnUpGrade)
			{
				// As with update, showUpgradedApps reads the stored status right away and does not
				// wait for the thread.
				if(!engineIO.getUpgradedVirsionAvlStatus())
				{
					hitMasterLink();
				}
				showUpgradedApps();
			}
			else if(v == btnSoundCredits)
			{
				Intent intent = new Intent(this,SoundCredit.class);
				startActivity(intent);
			}
			else if (v == btnFeedBack)
			{
				Intent intent = new Intent(this,FeedBackForm.class);
				startActivity(intent);
			}
			
			
			
		}
	}
	public void vibratePhone()
	{
		 // vibrate takes milliseconds, so 1000 means one second.
		 Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
         // Vibrate for one second
        v.vibrate(1000);
		
	}
	public void showUpgradedApps()
	{
		// Both conditions are needed: a true status with a count of 0 still falls through to the
		// prompt.
		if(engineIO.getUpgradedVirsionAvlStatus() && engineIO.getUpgradedAppCount()>0)
		{
			Intent intent = new Intent(this,UpgradedApps.class);
			intent.putExtra("AppState", "Entry");
			startActivity(intent);
		}
		else
		{
			engineIO.showPrompt(this, "No upgraded version available now, please try later.");
		}
	}
	/**
	 * Created while the activity is being built on the main thread, so handleMessage runs there
	 * and may show a dialog. Every message, whatever its content, leads to the install prompt.
	 */
	public Handler handler=new Handler()
	{
		public void handleMessage(Message msg)
		{
			showInstallDialog("Download Complete ,Install Now ?");
		}
	};
	private void showInstallDialog(String msg)
	{
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("Yes", new DialogInterface.OnClickListener()
		{  
			public void onClick(DialogInterface dia, int which) 
			{
				
				dia.dismiss();
				installUpdatedFile();
			}
		});
		// "No" has an empty listener, which still closes the dialog.
		prompt.setButton2("No", new DialogInterface.OnClickListener()
		{  
			public void onClick(DialogInterface arg0, int arg1)
			{
			}
		});
		prompt.show();
	}	
	/**
	 * The request code that onActivityResult matches to tell the install result apart from other
	 * results.
	 */
	private	int installationCode = 1;
	public void installUpdatedFile()
	{
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// The package is read from the root of external storage under the name in
		// AppConstants.updatedFileName. The MIME type passed is the one the package installer
		// handles.
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), AppConstants.updatedFileName)),"application/vnd.android.package-archive");
		startActivityForResult(intent, installationCode);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK and RESULT_CANCELED get a prompt; any other result code is ignored
		// without a message.
		if (requestCode == installationCode) 
		{
			if(resultCode == RESULT_OK)
			{
				engineIO.showPrompt(this, "Application Sucessfully installed.");
			}
			else if(resultCode == RESULT_CANCELED)
			{
				engineIO.showPrompt(this, "Please uninstall current version to install updated version and install updated version from SD Card/"+AppConstants.updatedFileName);
			}
		}
	}
	
	// on back button pressed
	@Override
	public void onBackPressed() 
	{
		// Closes only this screen, which returns to whatever screen started it.
		finish();
		
		
	}
	@Override
	protected void onResume()
	{
	    super.onResume();
	    
	    if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
	    	finish();
	    
	    // AboutCompany passes 9 and AboutProduct passes 10.
	    addManager.init(12);
	}
	/**
	 * synchronized only covers building the three URLs. The network thread it starts runs outside
	 * the lock, so repeated clicks can start overlapping threads that each save a reply. Only the
	 * model and operator name pass through removeWhiteSpace; all other values go into the query as
	 * returned.
	 */
	public synchronized  void hitMasterLink()
	{	
		// The three links differ only in host, taken in turn from getPrimaryLink, getSecondaryLink
		// and getThirdLink. They are kept in static fields so the thread below and other code can
		// read them.
		AppConstants.primaryMasterLink	=	"http://"+engineIO.getPrimaryLink()+"/Android/Engine/master.aspx?DUC="+config.getDUC()+"&Offset="+config.getPID()+"&VersinNo="+config.getVersion()+"&BuildNo="+config.getBuildNumber()+"&IMEI="+config.getIMEI()+"&IMSI="+config.getIMSI()+"&PhoneModel="+config.removeWhiteSpace(config.getMODEL())+"&Countrycode="+config.getCountryCode()+"&PhoneLanguage="+config.getPhoneLanguage()+"&OperatorName="+config.removeWhiteSpace(config.getONAME())+"&FileAuthorizeStatus="+engineIO.authStatus()+"&BuyAppStatus="+engineIO.BuyAppStatus()+"&FreeAppStatus="+engineIO.FreeAppStatus()+"&AppLanguage="+"English"+"&FileType="+config.getFTYPE()+"&EngVer="+config.getEngineVersion()+"&temp1=1"+"&temp2=2"+"&temp3=3"+"&temp4=4";
		AppConstants.secondaryMasterLink=	"http://"+engineIO.getSecondaryLink()+"/Android/Engine/master.aspx?DUC="+config.getDUC()+"&Offset="+config.getPID()+"&VersinNo="+config.getVersion()+"&BuildNo="+config.getBuildNumber()+"&IMEI="+config.getIMEI()+"&IMSI="+config.getIMSI()+"&PhoneModel="+config.removeWhiteSpace(config.getMODEL())+"&Countrycode="+config.getCountryCode()+"&PhoneLanguage="+config.getPhoneLanguage()+"&OperatorName="+config.removeWhiteSpace(config.getONAME())+"&FileAuthorizeStatus="+engineIO.authStatus()+"&BuyAppStatus="+engineIO.BuyAppStatus()+"&FreeAppStatus="+engineIO.FreeAppStatus()+"&AppLanguage="+"English"+"&FileType="+config.getFTYPE()+"&EngVer="+config.getEngineVersion()+"&temp1=1"+"&temp2=2"+"&temp3=3"+"&temp4=4";
		AppConstants.thirdMasterLink   =	"http://"+engineIO.getThirdLink()+"/Android/Engine/master.aspx?DUC="+config.getDUC()+"&Offset="+config.getPID()+"&VersinNo="+config.getVersion()+"&BuildNo="+config.getBuildNumber()+"&IMEI="+config.getIMEI()+"&IMSI="+config.getIMSI()+"&PhoneModel="+config.removeWhiteSpace(config.getMODEL())+"&Countrycode="+config.getCountryCode()+"&PhoneLanguage="+config.getPhoneLanguage()+"&OperatorName="+config.removeWhiteSpace(config.getONAME())+"&FileAuthorizeStatus="+engineIO.authStatus()+"&BuyAppStatus="+engineIO.BuyAppStatus()+"&FreeAppStatus="+engineIO.FreeAppStatus()+"&AppLanguage="+"English"+"&FileType="+config.getFTYPE()+"&EngVer="+config.getEngineVersion()+"&temp1=1"+"&temp2=2"+"&temp3=3"+"&temp4=4";
		new Thread()
		{
			private String masterResponse;
			public void run() 
			{
				super.run();		
				try
				{	
					// try the primary, then the secondary, then the third master link
					masterResponse = netHandler.getDataFrmUrl(AppConstants.primaryMasterLink);
					// A reply counts as usable only if it is non-null and contains '#'. For
					// example, an empty string or an error page without '#' moves on to the next
					// host.
					if(masterResponse!=null &&masterResponse.indexOf("#")!=-1)
					{
						engineIO.saveMasterResponse(masterResponse);
					}
					else
					{
						System.out.println("fails first time and masterResponse = "+ masterResponse);
						masterResponse = netHandler.getDataFrmUrl(AppConstants.secondaryMasterLink);
						if(masterResponse!=null &&masterResponse.indexOf("#")!=-1)
						{		
							engineIO.saveMasterResponse(masterResponse);
						}
						else
						{
							System.out.println("fails second time time and masterResponse = "+ masterResponse);
							// If all three hosts fail, nothing is saved and the earlier master
							// data stays in place.
							masterResponse = netHandler.getDataFrmUrl(AppConstants.thirdMasterLink);
							if(masterResponse!=null &&masterResponse.indexOf("#")!=-1)
							{		
								engineIO.saveMasterResponse(masterResponse);
							}
						}
					}
				}
				catch (Exception e)
				{
					// An exception from any request ends the chain, so a primary request that
					// throws also skips the secondary and third hosts.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
