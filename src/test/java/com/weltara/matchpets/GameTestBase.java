/*
 * Shared helpers for the Robolectric tests that walk the game from launch to a given screen by
 * playing frames and tapping, map virtual points to device pixels with the shared
 * c_VirtualDisplay's scale and offsets, read the saved state from shared preferences and compare
 * screenshot colours within a tolerance. Touch and Pixel read the display the game creates, so
 * every helper needs PlayGame.Launch to have run first.
 */
package com.weltara.matchpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.IOException;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Drives the real Activity the way a player does: taps and drags at virtual points, the back key,
 * relaunches, and reads back what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase{
	/**
	 * Frames from launch after which ToTitle expects g_state 2.
	 */
	static final int SPLASH_FRAMES=320;

	static void ToTitle(){
		PlayGame.Launch();
		PlayGame.Frames(SPLASH_FRAMES);
		assertEquals(2,bb_gameContext.g_state);
	}

	static void ToMenu(){
		ToTitle();
		// From the title this tap must reach g_state 9 with g_fluxoJogo 0 within 40 frames.
		Tap(320,545);
		PlayGame.Frames(40);
		assertEquals(9,bb_gameContext.g_state);
		assertEquals(0,bb_gameContext.g_fluxoJogo);
	}

	/**
	 * Waits until buttons take presses again, then holds a finger at x,y for three frames.
	 */
	static void Tap(float t_x,float t_y){
		PlayGame.Frames(25);
		PlayGame.Touch(MotionEvent.ACTION_DOWN,t_x,t_y);
		// At 30 updates a second the finger stays down about 100 ms.
		PlayGame.Frames(3);
		PlayGame.Touch(MotionEvent.ACTION_UP,t_x,t_y);
		PlayGame.Frames(2);
	}

	static void Drag(float t_x1,float t_y1,float t_x2,float t_y2){
		// The game sees one press with only two positions, start and end, and no points between
		// them.
		PlayGame.Touch(MotionEvent.ACTION_DOWN,t_x1,t_y1);
		PlayGame.Frames(2);
		PlayGame.Touch(MotionEvent.ACTION_MOVE,t_x2,t_y2);
		PlayGame.Frames(3);
		PlayGame.Touch(MotionEvent.ACTION_UP,t_x2,t_y2);
		PlayGame.Frames(1);
	}

	static void Back(){
		// Both key down and key up are dispatched, then three frames let the game act on them.
		PlayGame.s_controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
		PlayGame.s_controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
		PlayGame.Frames(3);
	}

	static void Relaunch(){
		if(!PlayGame.s_controller.get().isFinishing()){
			PlayGame.s_controller.pause();
		}
		// The old Activity is stopped and destroyed before Launch replaces s_controller with a new
		// one.
		PlayGame.s_controller.stop().destroy();
		PlayGame.Launch();
	}

	static String SavedState(){
		// Returns an empty string when nothing has been saved, so contains checks fail instead of
		// throwing.
		return RuntimeEnvironment.getApplication().getSharedPreferences("gamestate",Context.MODE_PRIVATE).getString("state","");
	}

	static Bitmap Screen(){
		try{
			return PlayGame.Screenshot(null);
		}catch(IOException e){
			// Rethrown unchecked so callers need not declare IOException.
			throw new AssertionError(e);
		}
	}

	/**
	 * The colour a screenshot shows at a virtual point.
	 */
	static int Pixel(Bitmap t_screen,float t_x,float t_y){
		c_VirtualDisplay t_display=c_VirtualDisplay.m_Display;
		// Same mapping as PlayGame.Touch: virtual point times scale plus offset, truncated to
		// whole pixels.
		return t_screen.getPixel((int)(t_x*t_display.m_scale+t_display.m_offx),(int)(t_y*t_display.m_scale+t_display.m_offy));
	}

	static int Pixel(float t_x,float t_y){
		return Pixel(Screen(),t_x,t_y);
	}

	static void assertColor(int t_r,int t_g,int t_b,int t_pixel){
		// Each channel must be within 11 of the expected value and alpha is ignored; expecting
		// 40,40,40 accepts 51 but not 52.
		assertTrue(String.format("expected %d,%d,%d but was %08x",t_r,t_g,t_b,t_pixel),
			Math.abs(Color.red(t_pixel)-t_r)<12 && Math.abs(Color.green(t_pixel)-t_g)<12 && Math.abs(Color.blue(t_pixel)-t_b)<12);
	}
}
