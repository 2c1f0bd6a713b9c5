/*
 * The Robolectric entry point and frame driver the tests share. Launch builds MatchPetsActivity
 * through an ActivityController kept in s_controller, Frames advances the main looper's clock by
 * one update period per frame, Touch maps virtual points to device pixels with the shared
 * c_VirtualDisplay and dispatches them to the game view, and Screenshot draws the window into a
 * bitmap. play chains these from system properties into one scripted run.
 */
package com.weltara.matchpets;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Android's part, played by Robolectric. It launches the Activity, plays -Dframes
 * frames at the game's rate, taps at -Dtaps="frame:x,y;..." (virtual points, each held 3 frames),
 * starts the server stand-in with -Dserver=true, then writes the screen to -Dpng and prints its
 * path and the game's state. Tests use its helpers to drive the game the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGame{
	/**
	 * Replaced by every Launch; tests reach the current Activity through it.
	 */
	static ActivityController<MatchPetsActivity> s_controller;

	@Test
	public void play() throws IOException{
		if(System.getProperty("qualifiers")!=null){
			// Qualifiers are set before Launch so the Activity starts in that configuration.
			RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
		}
		// Boolean.getBoolean is true only when the system property equals "true", ignoring case.
		GameServer t_server=Boolean.getBoolean("server") ? GameServer.Start() : null;
		Launch();
		String t_taps=System.getProperty("taps","");
		int t_frames=Integer.getInteger("frames",150);
		for(int t_frame=1;t_frame<=t_frames;t_frame++){
			// Every tap entry is checked each frame. Splitting "40:320,545" on colon and comma
			// gives 40, 320 and 545, so the finger goes down at 320,545 on frame 40; an empty
			// property yields one part and is skipped.
			for(String t_tap : t_taps.split(";")){
				String[] t_parts=t_tap.split("[:,]");
				if(t_parts.length==3 && Integer.parseInt(t_parts[0].trim())==t_frame){
					Touch(MotionEvent.ACTION_DOWN,Float.parseFloat(t_parts[1]),Float.parseFloat(t_parts[2]));
					// The three held frames come on top of the loop's count, so each tap pushes
					// later frame numbers back by three.
					Frames(3);
					Touch(MotionEvent.ACTION_UP,Float.parseFloat(t_parts[1]),Float.parseFloat(t_parts[2]));
				}
			}
			Frames(1);
		}
		// Default output path; its parent folder is created by Screenshot.
		String t_png=System.getProperty("png","target/screen.png");
		Screenshot(t_png);
		System.out.println("screen: "+new File(t_png).getAbsolutePath());
		System.out.println("state: "+bb_gameContext.g_state+" flow: "+bb_gameContext.g_fluxoJogo+" language: "+bb_gameContext.g_linguagem+" user: "+bb_gameContext.g_usuario);
		if(t_server!=null){
			t_server.Stop();
		}
	}

	/**
	 * Launches the Activity and lets the view's layout start the game.
	 */
	static MatchPetsActivity Launch(){
		s_controller=Robolectric.buildActivity(MatchPetsActivity.class).setup();
		// Idling the main looper runs the work posted during setup before the game is used.
		shadowOf(Looper.getMainLooper()).idle();
		return s_controller.get();
	}

	/**
	 * Plays n frames at the game's update rate.
	 */
	static void Frames(int t_count){
		for(int t_i=0;t_i<t_count;t_i++){
			// One frame is 1000/rate whole milliseconds, 33 ms at 30; the max keeps a zero rate
			// from dividing by zero.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000/Math.max(1,bb_app.g__updateRate)));
		}
	}

	/**
	 * Sends one touch of finger 0 at a virtual point to the game's view.
	 */
	static void Touch(int t_action,float t_vx,float t_vy){
		c_VirtualDisplay t_display=c_VirtualDisplay.m_Display;
		// Inverse of VTouchX/VTouchY: virtual point times scale plus offset gives the device
		// pixel.
		float t_x=t_vx*t_display.m_scale+t_display.m_offx;
		float t_y=t_vy*t_display.m_scale+t_display.m_offy;
		long t_now=SystemClock.uptimeMillis();
		// Down time and event time are the same instant; only one pointer is carried, with meta
		// state 0.
		MotionEvent t_event=MotionEvent.obtain(t_now,t_now,t_action,t_x,t_y,0);
		BBAndroidGame.AndroidGame().GetGameView().dispatchTouchEvent(t_event);
		t_event.recycle();
	}

	static Bitmap Screenshot(String t_path) throws IOException{
		View t_root=s_controller.get().getWindow().getDecorView();
		// Sized to the whole decor view, so the screenshot includes the cleared borders around the
		// virtual screen.
		Bitmap t_bitmap=Bitmap.createBitmap(t_root.getWidth(),t_root.getHeight(),Bitmap.Config.ARGB_8888);
		t_root.draw(new Canvas(t_bitmap));
		if(t_path!=null){
			// The parent folders are created first so a path such as target/screen.png can be
			// written.
			new File(t_path).getAbsoluteFile().getParentFile().mkdirs();
			try(FileOutputStream t_out=new FileOutputStream(t_path)){
				t_bitmap.compress(Bitmap.CompressFormat.PNG,100,t_out);
			}
		}
		return t_bitmap;
	}
}
