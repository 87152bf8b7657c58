/*
 * Checks that the alert.wav resource decodes to a non-empty audio stream, and that ZAudioPlayer's
 * stop and start calls, including a stop before any start, return without throwing.
 */
package com.milevex.applet.audio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

public class ZAudioPlayerTest {

	@Test
	public void alertLoadsAndPlays() throws Exception {
		AudioInputStream alert = AudioSystem.getAudioInputStream(new BufferedInputStream(
				ZAudioPlayer.class.getClassLoader().getResourceAsStream("com/milevex/applet/audio/alert.wav")));
		assertTrue(alert.getFrameLength() > 0);

		// with or without a sound device, neither call throws
		ZAudioPlayer player = new ZAudioPlayer();
		player.stopPlay();
		player.startPlay();
		player.stopPlay();
	}
}
