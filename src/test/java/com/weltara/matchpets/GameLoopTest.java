/*
 * Checks the game's lifecycle through the real Activity: launch creates c_Game at 30 updates a
 * second on the HI path, a held touch reaches the per-finger counter while the splash fades, the
 * back key on the title saves the language and finishes, and pausing freezes updates until resume.
 */
package com.weltara.matchpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

public class GameLoopTest extends GameTestBase{
	@Test
	public void launchCreatesTheGameForTheDeviceAndRunsAt30Hz(){
		PlayGame.Launch();
		PlayGame.Frames(2);
		assertTrue(bb_app.g__app instanceof c_Game);
		assertEquals(30,bb_app.g__updateRate);
		assertEquals("HI",bb_gameContext.g_modoGrafico);
		assertEquals(640.0f,bb_autofit.g_VDeviceWidth(),0.0f);
		assertEquals(1,bb_gameContext.g_state);
		float t_alpha=bb_.g_gSplash.m_splashBG.m_alpha;
		// The finger stays down for all 30 frames, so the row count equals the frames played and
		// the alpha must have risen 0.008 per update, 30*0.008=0.24.
		PlayGame.Touch(MotionEvent.ACTION_DOWN,100,100);
		PlayGame.Frames(30);
		assertEquals(30,bb_gameContext.g_touch.p_Rows(0));
		assertEquals(t_alpha+30*0.008f,bb_.g_gSplash.m_splashBG.m_alpha,0.001f);
	}

	@Test
	public void backKeyOnTitleSavesAndCloses(){
		ToTitle();
		bb_gameContext.g_linguagem=3;
		Back();
		// The language set just before must appear under LG in the saved state.
		assertTrue(SavedState().contains("'LG':'3'"));
		assertTrue(PlayGame.s_controller.get().isFinishing());
		// g_delay is zeroed, then must stay 0 over five more frames after the Activity is
		// finishing.
		bb_gameFunction.g_delay=0;
		PlayGame.Frames(5);
		assertEquals(0,bb_gameFunction.g_delay);
	}

	@Test
	public void pauseStopsTheLoopAndResumeGoesOn(){
		PlayGame.Launch();
		PlayGame.Frames(20);
		float t_alpha=bb_.g_gSplash.m_splashBG.m_alpha;
		PlayGame.s_controller.pause();
		PlayGame.Frames(30);
		// Zero tolerance: while paused the alpha must not move at all.
		assertEquals(t_alpha,bb_.g_gSplash.m_splashBG.m_alpha,0.0f);
		PlayGame.s_controller.resume();
		PlayGame.Frames(10);
		assertFalse(bb_.g_gSplash.m_splashBG.m_alpha==t_alpha);
	}
}
