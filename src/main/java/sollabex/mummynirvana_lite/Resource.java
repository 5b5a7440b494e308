/*
 * Holds constants and mutable static settings shared across the app's screens: color and direction
 * codes, sprite index tables, sound URIs, and the sound and vibration on/off strings. playSound
 * plays a URI through a SoundPlayer only while soundStatus reads as on. readfile and writefile
 * keep each setting as a short text file in app-private storage. Screens such as ResumeScreen flip
 * soundStatus and vibrationStatus in memory and then persist them with writefile. Every status
 * check uses equalsIgnoreCase, so the "ON" fallback from readfile counts the same as "on".
 */
package sollabex.mummynirvana_lite;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Resource {

	public static final int BLUE = 0;
	public static final int GREEN = 1;
	public static final int ORANGE = 2;
	public static final int RED = 3;
	public static final int WHITE = 4;
	public static final int BLACK = 5;
	
	public static final int FRONT = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	
	public static String appNAme ="Mummy Nirvana";
	public static final int CAMERA_HEIGHT = 800;
	public static final int CAMERA_WIDTH = 480;
	
	/**
	 * Sprite positions step by two per color, from BLUE at 0 to WHITE at 8.
	 */
	public static final int BLUESPRITEPOS = 0;
	public static final int GREENSPRITEPOS = 2;
	public static final int ORANGESPRITEPOS = 4;
	public static final int REDSPRITEPOS = 6;
	public static final int WHITESPRITEPOS = 8;
	
	/**
	 * Each color takes a block of six indices, with FRONT, LEFT and RIGHT at offsets 0, 2 and 4;
	 * for example, red starts at 18, so HARD_RED_RIGHT is 18 + 4 = 22.
	 */
	public static final int HARD_BLUE_FRONT = 0;
	public static final int HARD_BLUE_LEFT = 2;
	public static final int HARD_BLUE_RIGHT = 4;
	
	public static final int HARD_GREEN_FRONT = 6;
	public static final int HARD_GREEN_LEFT = 8;
	public static final int HARD_GREEN_RIGHT = 10;
	
	public static final int HARD_ORANGE_FRONT = 12;
	public static final int HARD_ORANGE_LEFT = 14;
	public static final int HARD_ORANGE_RIGHT = 16;
	
	public static final int HARD_RED_FRONT = 18;
	public static final int HARD_RED_LEFT = 20;
	public static final int HARD_RED_RIGHT = 22;
	
	public static final int HARD_WHITE_FRONT = 24;
	public static final int HARD_WHITE_LEFT = 26;
	public static final int HARD_WHITE_RIGHT = 28;
		
	public static String soundFile = "sound.txt";
	public static String vibrationFile = "vibration.txt";
	public static String on = "on";
	public static String off = "off";
	/**
	 * Both statuses are static, so every screen sees the same value, and any change made in one
	 * activity shows in the others at once.
	 */
	public static String soundStatus = "on";
	public static String vibrationStatus = "on";
	public static final long [] animateTimer = {100,100};
	
	public static String scoreKey="Score";
	
	public static String easyTable = "easy";
	public static String hardTable = "hard";
	
	/**
	 * These strings are passed to playSound, which hands them to SoundPlayer.loadMedia for
	 * Uri.parse.
	 */
	public static String buttonClick ="android.resource://migiSuperGames.mummynirvana_lite/2131034113";
	public static String addMummy ="android.resource://migiSuperGames.mummynirvana_lite/2131034112";
	public static String releaseMummy ="android.resource://migiSuperGames.mummynirvana_lite/2131034115";
	public static String blastMummy ="android.resource://migiSuperGames.mummynirvana_lite/2131034114";
	
	public static int vibrationDuration = 500;
	
	/**
	 * Any status other than "on" (ignoring case), including "off", plays nothing. Because
	 * loadMedia resets the player first, a new call stops whatever sound that player was last
	 * given.
	 */
	public static void playSound(SoundPlayer myPlayer,String sound){
		System.out.println("Inside Paly funaction..");
		if(Resource.soundStatus.equalsIgnoreCase(Resource.on)){
			System.out.println("Inside TAP..........");
			myPlayer.loadMedia(sound);
			myPlayer.startMedia();
			System.out.println("Releasing Media..");
		}
	}
	
	public static String readfile(Context context , String filename){
		String data;
		try {
			FileInputStream fIn = context.openFileInput(filename);
			InputStreamReader isr = new InputStreamReader(fIn);
			char[] inputBuffer = new char[30];
			isr.read(inputBuffer);
			isr.close();
			String readString = new String(inputBuffer);
			data = readString.trim();
			Log.v("Test", "Data from file " + filename + "  is =  " + data);
		} catch (FileNotFoundException e) {
			// A file that was never written yields "ON", which callers treat as on.
			data = "ON";
		} catch (IOException ioe) {
			ioe.printStackTrace();
			data = "ON";
		}

		return data;
	}
	
	/**
	 * MODE_PRIVATE replaces the file's earlier contents. An IOException is only printed, so the
	 * caller's in-memory status stays changed even when the write fails.
	 */
	public static void writefile(Context context ,String filename, String value){
		try {
			// The value itself is used as the log tag.
			Log.v(value, "data written in file " + filename + " is = " + value);
			FileOutputStream fOut = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.write(value);
			osw.flush();
			osw.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

}
