/*
 * Checks what the screen shows by sampling pixels at virtual points: the loading colour, splash
 * fade and title layout on the default screen, the title changing language through flag taps, the
 * LOW paths and smaller virtual size on a small ldpi screen, the wider virtual width in landscape,
 * accented glyphs in the menu font, and asynchronous image loading with one callback per request.
 */
package com.weltara.matchpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class GraphicsTest extends GameTestBase{
	@Test
	public void loadingThenSplashFadesThenTitleOnHiScreen(){
		PlayGame.Launch();
		PlayGame.Frames(1);
		assertColor(40,40,40,Pixel(240,480));
		// 126 frames after launch in total.
		PlayGame.Frames(125);
		assertColor(30,60,120,Pixel(20,20));
		// 250 frames after launch in total.
		PlayGame.Frames(124);
		assertTrue(Color.blue(Pixel(20,20))<60);
		// Tops the total up to exactly SPLASH_FRAMES.
		PlayGame.Frames(SPLASH_FRAMES-250);
		assertEquals(2,bb_gameContext.g_state);
		assertColor(0,150,70,Pixel(320,80));
		assertColor(250,200,60,Pixel(320,260));
		int t_start=StartButtonPixel();
		// Only the dominant channel is tested, since the button's colour varies as it blinks.
		assertTrue(Color.green(t_start)-Color.red(t_start)>80);
		assertColor(0,156,59,Pixel(110,750));
		assertColor(255,196,0,Pixel(280,750));
		assertColor(60,59,110,Pixel(430,750));
		assertColor(120,60,160,Pixel(530,520));
	}

	@Test
	public void flagsSwitchTheLanguageOfTheTitle(){
		ToTitle();
		Tap(320,750);
		assertEquals(2,bb_gameContext.g_linguagem);
		// The chosen flag is drawn at 1.5 zoom while the others stay at 1.
		assertEquals(1.5f,bb_.g_gTitle.m_flag[2].m_zoomX,0.0f);
		assertEquals(1.0f,bb_.g_gTitle.m_flag[1].m_zoomX,0.0f);
		assertColor(200,40,40,Pixel(320,80));
		int t_start;
		t_start=StartButtonPixel();
		assertTrue(Color.red(t_start)-Color.green(t_start)>80);
		Tap(470,750);
		assertEquals(3,bb_gameContext.g_linguagem);
		assertColor(40,70,190,Pixel(320,80));
		t_start=StartButtonPixel();
		assertTrue(Color.blue(t_start)-Color.red(t_start)>80);
	}

	/**
	 * The blinking start button, caught near its full alpha.
	 */
	static int StartButtonPixel(){
		c_ButtonControl t_start=bb_.g_gTitle.m_start[bb_gameContext.g_linguagem];
		// Plays frames until the button's alpha reaches 0.85, so the sampled colour is not washed
		// out by the blink; there is no frame limit.
		while(t_start.m_alpha<0.85f){
			PlayGame.Frames(1);
		}
		return Pixel(215,545);
	}

	@Test
	@Config(qualifiers="w240dp-h320dp-ldpi")
	public void smallScreenTakesTheLowPath(){
		ToTitle();
		assertEquals("LOW",bb_gameContext.g_modoGrafico);
		assertEquals("graphics/low/",bb_gameContext.g_GRAPH_PATH);
		assertEquals("fonts/low/",bb_gameContext.g_FONTS_PATH);
		assertEquals(213.0f,bb_autofit.g_VDeviceWidth(),0.0f);
		assertEquals(320.0f,bb_autofit.g_VDeviceHeight(),0.0f);
		// The same title point as 320,80 on the default screen, scaled by a third (106.7, 26.7).
		assertColor(0,150,70,Pixel(106,27));
	}

	@Test
	@Config(qualifiers="land")
	public void landscapeTitleGradientSpansTheWidth(){
		ToTitle();
		assertEquals(960.0f,bb_autofit.g_VDeviceWidth(),0.0f);
		assertColor(142,151,186,Pixel(950,5));
	}

	@Test
	public void menuTextShowsItsAccents(){
		ToMenu();
		c_dcFont t_font=bb_gameContext.g_txtBranca;
		// m_xadv is indexed by character code; a positive advance means the font holds that glyph.
		assertTrue(t_font.m_xadv['Ç']>0 && t_font.m_xadv['Õ']>0);
		// OPÇÕES: only the cedilla reaches below the line's base.
		float t_base=bb_gameFunction.g_CalcLow(126.0f)+t_font.p_size();
		Bitmap t_screen=Screen();
		int t_white=0;
		for(float t_x=110;t_x<530;t_x+=1.0f){
			for(float t_y=t_base+4;t_y<t_base+12;t_y+=1.0f){
				int t_pixel=Pixel(t_screen,t_x,t_y);
				if(Color.red(t_pixel)>200 && Color.green(t_pixel)>200 && Color.blue(t_pixel)>200){
					t_white++;
				}
			}
		}
		assertTrue(t_white>0);
	}

	@Test
	public void asyncImageLoadCallsBackOnceWithTheImageOrNull() throws InterruptedException{
		PlayGame.Launch();
		PlayGame.Frames(3);
		final List<c_Image> t_loaded=new ArrayList<c_Image>();
		final List<String> t_paths=new ArrayList<String>();
		c_IOnLoadImageComplete t_done=new c_IOnLoadImageComplete(){
			public void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source){
				t_loaded.add(t_image);
				t_paths.add(t_path);
			}
		};
		// One path exists and one does not; each request must call back once, with null for the
		// failure.
		bb_asyncloaders.g_LoadImageAsync("graphics/hi/title/btShare.png",1,0,t_done);
		bb_asyncloaders.g_LoadImageAsync("graphics/hi/title/none.png",1,0,t_done);
		// Each round sleeps 10 ms of real time and plays a frame, stopping early once both
		// callbacks have arrived, at most about 3 seconds.
		for(int t_i=0;t_i<300 && t_loaded.size()<2;t_i++){
			Thread.sleep(10);
			PlayGame.Frames(1);
		}
		// Ten more frames would show a duplicate callback as a third entry.
		PlayGame.Frames(10);
		assertEquals(2,t_loaded.size());
		// Callback order is not fixed, so the found path's index picks the loaded image and
		// 1-t_share the other.
		int t_share=t_paths.indexOf("graphics/hi/title/btShare.png");
		assertNotNull(t_loaded.get(t_share));
		assertEquals(100,t_loaded.get(t_share).p_Width());
		assertNull(t_loaded.get(1-t_share));
	}
}
