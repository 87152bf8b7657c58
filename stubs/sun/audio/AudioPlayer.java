/*
 * Stand-in for JDK 8's sun.audio.AudioPlayer, which later JDKs no longer have: only what
 * ZAudioPlayer calls. Each started AudioStream plays in a javax.sound.sampled Clip until it ends
 * or is stopped. Without a sound device, start prints the failure and returns.
 */
package sun.audio;

import java.io.InputStream;
import java.util.HashMap;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

public class AudioPlayer {
	public static final AudioPlayer player = new AudioPlayer();

	private HashMap<InputStream, Clip> clips = new HashMap<InputStream, Clip>();

	public synchronized void start(final InputStream in) {
		try {
			final Clip clip = AudioSystem.getClip();
			clip.open(((AudioStream) in).audio);
			clip.start();
			clips.put(in, clip);
			// The Clip plays on a daemon thread: this one keeps the program alive until the sound ends.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(clip.getMicrosecondLength() / 1000 + 100);
					} catch (InterruptedException e) {
					}
					AudioPlayer.this.stop(in);
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void stop(InputStream in) {
		Clip clip = clips.remove(in);
		if (clip != null) {
			clip.stop();
			clip.close();
		}
	}
}
