/*
 * Wraps one MediaPlayer, created in the constructor and reused for every sound. Callers must call
 * loadMedia before startMedia. loadMedia resets the player, sets the URI source and prepares it
 * synchronously, and startMedia then plays it. Every method catches all exceptions and only prints
 * them, so a failed load makes the following start fail silently instead of throwing.
 */
package sollabex.mummynirvana_lite;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class SoundPlayer {
	
	MediaPlayer media;
	Context context;

	public SoundPlayer(Context context) {
		this.context = context;
		media = new MediaPlayer();
	}

	public void loadMedia(String sound) {
		try {
			// reset returns the player to the idle state, which setDataSource requires; without
			// it, loading a second sound would throw an IllegalStateException and be swallowed.
			media.reset();			 
			media.setDataSource(context, Uri.parse(sound));
			// prepare blocks the calling thread until the source is ready to play.
			media.prepare();
			System.out.println("123<<<<<<<<<<<<<< Load media" + sound);
		} catch (Exception e) {
			System.out.println("123<<<<<<<<<<<<<<  Exception in Load media \n"
					+ e.getMessage() + " " + e.getClass());
		}
	}

	public void startMedia() {
		try {
			if (media != null) {
				media.start();
				System.out.println("123<<<<<<<<<<<<<< start media");
			}
		} catch (Exception e) {
			System.out.println("123<<<<<<<<<<<<<<  Exception in start media"
					+ e.getMessage());
		}
	}


	public void pauseMedia() {
		try {
			if (media != null) {
				// Looping is turned off before pausing.
				media.setLooping(false);
				media.pause();
				System.out.println("123<<<<<<<<<<<<<< pause media");
			}
		} catch (Exception e) {
			System.out.println("123<<<<<<<<<<<<<<  Exception in Pause media"
					+ e.getMessage());
		}
	}
	

	public void releaseMedia() {
		try {
			if (media != null) {
				// Looping is turned off before release.
				media.setLooping(false);
				media.release();
				System.out.println("123<<<<<<<<<<<<<< release media");
			}
		} catch (Exception e) {
			System.out.println("123<<<<<<<<<<<<<<  Exception in Release media"
					+ e.getMessage());
		}
	}
}
