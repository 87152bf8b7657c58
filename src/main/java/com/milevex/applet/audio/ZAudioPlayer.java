/*
 * Plays the bundled alert.wav on the shared AudioPlayer.player, and can stop the stream it last
 * started; as holds that stream between startPlay and stopPlay.
 */
package com.milevex.applet.audio;

import java.io.IOException;
import java.io.InputStream;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

public class ZAudioPlayer {
	// InputStream对象
	private AudioStream as;

	/**
	 * Each call opens a new stream and replaces as, so stopPlay only reaches the most recent one.
	 */
	public void startPlay() {
		try {
			// 构建AudioStream对象
	    	InputStream in = ZAudioPlayer.class.getClassLoader().getResourceAsStream("com/milevex/applet/audio/alert.wav");
			as = new AudioStream(in);
			// 使用静态成员变量player(AudioPlayer实例)的start()方法播放
			AudioPlayer.player.start (as);
		} catch (IOException e){
			e.printStackTrace();
		}
	}
	
	public void stopPlay(){
		//执行停止
		if(as != null) {
			AudioPlayer.player.stop(as); 
		}
	}


	public static void main (String args[])
	{
		ZAudioPlayer ap = new ZAudioPlayer();
		ap.startPlay();
	}
}
