/*
 * Checks that progress survives in the saved state. It covers the defaults written on a first
 * launch, values changed in memory that come back after a relaunch, and a cut-short or empty save
 * that is filled in with defaults. Each test reads the stored values back either through a new
 * c_State or through the bb_gameContext globals after Relaunch. The second test sets its values
 * just before Back(), so it expects Back() to write the save.
 */
package com.weltara.matchpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SaveStateTest extends GameTestBase{
	@Test
	public void firstLaunchSavesTheDefaults(){
		PlayGame.Launch();
		PlayGame.Frames(3);
		c_State t_state=new c_State().m_State_new();
		// A separate c_State loads what was stored, so these checks see the saved text and not
		// only the in-memory values.
		t_state.p_Load2();
		assertTrue(t_state.p_GetDataById(49).contains("'LG':'1'"));
		for(int t_lang=1;t_lang<=3;t_lang++){
			assertTrue(t_state.p_GetDataById(t_lang).contains("'LOCK"+t_lang+"0':'01111"));
			for(int t_dif=0;t_dif<=2;t_dif++){
				c_itemCategoria t_item=bb_gameContext.g_lingua[t_lang];
				// In memory, stage 1 holds 0 and stage 2 holds 1 for every difficulty; the next
				// test treats 0 as open, since it unlocks stage 2 by writing 0.
				assertEquals(0,t_item.m_lock[1][t_dif]);
				assertEquals(1,t_item.m_lock[2][t_dif]);
				assertEquals(1,t_item.m_itens[9][t_dif]);
				assertEquals(0,t_item.m_itens[10][t_dif]);
			}
		}
	}

	@Test
	public void progressIsThereOnTheNextLaunch(){
		ToTitle();
		Tap(470,750);
		c_itemCategoria t_item=bb_gameContext.g_lingua[3];
		// Progress is set straight in memory on language 3, the language that the tap at (470,750)
		// is expected to leave selected.
		t_item.m_star[1][0]=3;
		t_item.m_lock[2][0]=0;
		t_item.m_itens[10][0]=1;
		// -13 is the count that closing the banner writes in ServerTest.
		bb_gameContext.g_contBanner=-13;
		bb_gameContext.g_statusBanner=0;
		Back();
		Relaunch();
		PlayGame.Frames(3);
		t_item=bb_gameContext.g_lingua[3];
		assertEquals(3,bb_gameContext.g_linguagem);
		assertEquals(3,t_item.m_star[1][0]);
		assertEquals(0,t_item.m_lock[2][0]);
		// Stage 3 was never touched, so it must still hold its default of 1 after the round trip.
		assertEquals(1,t_item.m_lock[3][0]);
		assertEquals(1,t_item.m_itens[10][0]);
		assertEquals(-13,bb_gameContext.g_contBanner);
		assertEquals(0,bb_gameContext.g_statusBanner);
	}

	@Test
	public void emptyOrPartialSaveLoadsTheDefaultsForWhatIsMissing(){
		// Record 49 whole, record 1 cut short.
		String t_saved="2:498:state_491:S28:{'AD':'0','LG':'2','US':'0'}1:17:state_11:S60:{'AT10':'5'";
		// Writes into the preferences file and key that BBAndroidGame.LoadState reads, before the
		// game starts, so the first load sees this text.
		RuntimeEnvironment.getApplication().getSharedPreferences("gamestate",Context.MODE_PRIVATE).edit().putString("state",t_saved).commit();
		ToTitle();
		assertEquals(2,bb_gameContext.g_linguagem);
		assertEquals(0,bb_gameContext.g_usuario);
		assertEquals(1,bb_gameContext.g_statusBanner);
		// Record 1 ends mid-record, and the test expects language 1 to keep its defaults: 0 here
		// and stage 2 locked.
		assertEquals(0,bb_gameContext.g_lingua[1].m_atualTela[0]);
		assertEquals(1,bb_gameContext.g_lingua[1].m_lock[2][0]);
		// On an empty save, the relaunch falls back to language 1, and a non-empty state is
		// written again within three frames.
		RuntimeEnvironment.getApplication().getSharedPreferences("gamestate",Context.MODE_PRIVATE).edit().putString("state","").commit();
		Relaunch();
		PlayGame.Frames(3);
		assertEquals(1,bb_gameContext.g_linguagem);
		assertTrue(SavedState().length()>0);
	}
}
