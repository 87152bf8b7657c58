/*
 * Stand-in for JDK 8's sun.audio.AudioStream, which later JDKs no longer have: only what
 * ZAudioPlayer calls. It opens the stream as audio through javax.sound.sampled.
 */
package sun.audio;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream extends FilterInputStream {
	AudioInputStream audio;

	public AudioStream(InputStream in) throws IOException {
		super(in);
		try {
			audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
		} catch (UnsupportedAudioFileException e) {
			throw new IOException(e);
		}
	}
}
