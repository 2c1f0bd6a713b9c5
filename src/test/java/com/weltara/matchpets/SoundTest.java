/*
 * Checks how a menu tap reaches gxtkAudio. The button sample plays once on the sound bank's
 * current channel, and the channel advances round robin over 20. With sound off, nothing plays and
 * the channel stays put. Pause and resume of the activity must reach the audio device.
 */
package com.weltara.matchpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class SoundTest extends GameTestBase{
	static ShadowSoundPool Pool(){
		return shadowOf(bb_audio.g_device._pool);
	}

	static String ButtonPath(){
		// LoadSample copies each sample into the cache folder under a name with every character
		// other than letters, digits and dots replaced by '_', so the file is found by its suffix.
		for(File t_file : PlayGame.s_controller.get().getCacheDir().listFiles()){
			if(t_file.getName().endsWith("button.ogg")){
				return t_file.getPath();
			}
		}
		throw new AssertionError("button sound not loaded");
	}

	@Test
	public void menuButtonPlaysTheButtonSoundOnTheNextChannel(){
		ToMenu();
		Pool().clearPlayed();
		int t_channel=bb_gameContext.g_soundBank.m_channel;
		Tap(320,425);
		assertEquals(1,bb_gameContext.g_idDificult);
		assertEquals(1,Pool().getPathPlaybacks(ButtonPath()).size());
		// The channel wraps: from 19, the next one is 0.
		assertEquals((t_channel+1)%20,bb_gameContext.g_soundBank.m_channel);
		// PlaySample stores the stream id at the channel that was current before the tap, which is
		// non-zero once the sound is playing.
		assertTrue(bb_audio.g_device._streams[t_channel]!=0);
	}

	@Test
	public void nothingPlaysWithSoundOff(){
		ToMenu();
		Pool().clearPlayed();
		// Sound is switched off only after the menu is reached, so loading is the same as in the
		// previous test.
		bb_libAudio.g_soundOn=false;
		int t_channel=bb_gameContext.g_soundBank.m_channel;
		Tap(320,425);
		assertEquals(1,bb_gameContext.g_idDificult);
		assertFalse(Pool().wasPathPlayed(ButtonPath()));
		assertEquals(t_channel,bb_gameContext.g_soundBank.m_channel);
	}

	@Test
	public void pauseAndResumeOfTheActivityReachTheSounds(){
		PlayGame.Launch();
		PlayGame.Frames(3);
		PlayGame.s_controller.pause();
		assertTrue(bb_audio.g_device._suspended);
		PlayGame.s_controller.resume();
		assertFalse(bb_audio.g_device._suspended);
	}
}
