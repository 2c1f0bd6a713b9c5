/*
 * Tests the c_WebView and WebViewNative layer that carries analytics pages and page scripts, along
 * with the share intent and ad visibility tied to screens. LastPage strips g_scriptUrl from the
 * analytics view's last loaded URL, so tests compare page names only. The script test follows one
 * call through its states: pending, answered and read once, then timed out with its preset result.
 * The last test frees views while their UI-thread work is still queued.
 */
package com.weltara.matchpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebViewTest extends GameTestBase{
	static String LastPage(){
		return shadowOf(bb_gameContext.g_wViewAnalytics.view).getLastLoadedUrl().substring(bb_gameContext.g_scriptUrl.length());
	}

	@Test
	public void analyticsPagesAreSentOnceForEachPath(){
		ToTitle();
		assertTrue(LastPage().startsWith("INICIO-"));
		// Tap(320,545) opens the menu, and 40 frames let it settle before the easy button at
		// (320,305) is tapped.
		Tap(320,545);
		PlayGame.Frames(40);
		Tap(320,305);
		assertEquals("PLAY-FACIL-0-PORTUGUES-USER-0-ANDROID",LastPage());
		// a mark in the view, which a second load of the same path would replace
		bb_gameContext.g_wViewAnalytics.view.loadUrl(bb_gameContext.g_scriptUrl+"MARK");
		Back();
		Tap(320,305);
		// Shows that the tap did reach play, so an unchanged page means no resend rather than a
		// missed tap.
		assertEquals(4,bb_gameContext.g_fluxoJogo);
		assertEquals("MARK",LastPage());
		Back();
		Tap(320,425);
		// A new difficulty is a new path, so it is sent even though a page was sent before.
		assertEquals("PLAY-MEDIO-0-PORTUGUES-USER-0-ANDROID",LastPage());
	}

	@Test
	public void shareOnTheTitleSendsTheLanguagesText(){
		ToTitle();
		Tap(470,750);
		// Tap(470,750) is the same first tap as in SaveStateTest; (572,536) is then expected to
		// open sharing and log a SHARE page.
		Tap(572,536);
		assertTrue(LastPage().startsWith("SHARE-"));
		Intent t_chooser=shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER,t_chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent as its EXTRA_INTENT.
		Intent t_send=t_chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND,t_send.getAction());
		assertEquals("text/plain",t_send.getType());
		assertTrue(t_send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Shared with you the application : MATCH PETS"));
	}

	@Test
	public void adViewIsHiddenOnSplashAndTitleAndShownOnMenusAndPlay(){
		PlayGame.Launch();
		// The ad stays hidden through the splash (20 frames, then SPLASH_FRAMES more) and on the
		// title.
		PlayGame.Frames(20);
		assertFalse(BBAdmob.GetAdmob()._shown);
		PlayGame.Frames(SPLASH_FRAMES);
		assertFalse(BBAdmob.GetAdmob()._shown);
		Tap(320,545);
		PlayGame.Frames(40);
		assertTrue(BBAdmob.GetAdmob()._shown);
		Back();
		PlayGame.Frames(3);
		// Going back to the title hides the ad again.
		assertFalse(BBAdmob.GetAdmob()._shown);
		Tap(320,545);
		PlayGame.Frames(40);
		// The button at (320,665) starts play, state 3, where the ad is shown.
		Tap(320,665);
		assertEquals(3,bb_gameContext.g_state);
		assertTrue(BBAdmob.GetAdmob()._shown);
	}

	@Test
	public void scriptCallsAnswerOnceOrTimeOutWithThePresetResult() throws InterruptedException{
		PlayGame.Launch();
		PlayGame.Frames(3);
		c_WebView t_web=bb_gameContext.g_wViewAnalytics;
		WebView t_view=t_web.view;
		// Fires the page-load callbacks so that the view counts as loaded before a URL is
		// requested.
		shadowOf(t_view).performSuccessfulPageLoadClientCallbacks();
		assertTrue(t_web.LoadUrlNative("http://studio-backend.example/page",false));
		assertEquals(WebViewNative.WEBVIEW_STATE_LOADING,t_web.state.get());
		PlayGame.Frames(1);
		assertTrue(t_web.IsReadyNative());
		// After one frame, the view is ready and the helper that routes results back by index has
		// been injected.
		assertTrue(shadowOf(t_view).getLastEvaluatedJavascript().contains("function Skn3WebViewCallJavascript(index,fn)"));
		int t_call=t_web.CallFunctionNative("answer",new String[]{"it's"},1,0,"preset");
		// Arguments are quoted with single quotes and inner quotes escaped, so "it's" becomes
		// 'it\'s'.
		assertEquals("javascript:Skn3WebViewCallJavascript("+t_call+",function(){return answer('it\\'s');});",shadowOf(t_view).getLastLoadedUrl());
		assertFalse(t_web.IsCallFinishedNative(t_call));
		Skn3WebViewJavascriptInterface t_page=(Skn3WebViewJavascriptInterface)shadowOf(t_view).getJavascriptInterface("MonkeyInterface");
		// Stands in for the page returning a value through the MonkeyInterface bridge for call
		// index t_call.
		t_page.processReturnValue(t_call,"42");
		assertTrue(t_web.IsCallFinishedNative(t_call));
		assertEquals("42",t_web.GetCallReturnNative(t_call));
		// A result can be read only once; the second read gives "".
		assertEquals("",t_web.GetCallReturnNative(t_call));
		int t_late=t_web.CallFunctionNative("never",new String[0],0,50,"preset");
		// The call has a 50 ms timeout, and polling waits up to 100 × 20 ms = 2 s.
		for(int t_i=0;t_i<100 && !t_web.IsCallFinishedNative(t_late);t_i++){
			Thread.sleep(20);
		}
		assertEquals("preset",t_web.GetCallReturnNative(t_late));
		t_page.processReturnValue(t_late,"late");
		// A late answer for a call that has already timed out and been read brings back no value.
		assertEquals("",t_web.GetCallReturnNative(t_late));
		RelativeLayout t_layout=(RelativeLayout)PlayGame.s_controller.get().findViewById(R.id.mainLayout);
		assertTrue(t_web.FreeNative());
		assertEquals(WebViewNative.WEBVIEW_STATE_DEAD,t_web.state.get());
		// -1 means the view is no longer a child of the main layout.
		assertEquals(-1,t_layout.indexOfChild(t_view));
	}

	/**
	 * View work that the game posts to the UI thread and a FreeNative that comes before it runs.
	 */
	@Test
	public void freeBeforeQueuedViewWorkLeavesTheViewDead() throws InterruptedException{
		PlayGame.Launch();
		PlayGame.Frames(3);
		RelativeLayout t_layout=(RelativeLayout)PlayGame.s_controller.get().findViewById(R.id.mainLayout);
		int t_children=t_layout.getChildCount();
		WebViewNative t_web=new WebViewNative();
		// InitNative runs off the main thread, so its view work is posted to the main looper and
		// has not run yet when FreeNative is called.
		OnGameThread(()->t_web.InitNative(0,0,100,100,false,true,false,false));
		assertTrue(t_web.FreeNative());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WebViewNative.WEBVIEW_STATE_DEAD,t_web.state.get());
		// Once the queue drains, the freed view stays dead and no child was added.
		assertEquals(t_children,t_layout.getChildCount());
		c_WebView t_live=bb_gameContext.g_wViewAnalytics;
		OnGameThread(()->t_live.CallFunctionNative("answer",new String[0],0,0,""));
		assertTrue(t_live.FreeNative());
		shadowOf(Looper.getMainLooper()).idle();
		// Freeing the live analytics view with a call still queued removes exactly that one view.
		assertEquals(t_children-1,t_layout.getChildCount());
	}

	static void OnGameThread(Runnable t_work) throws InterruptedException{
		// A separate thread stands in for the game thread, and join() makes sure its posting has
		// finished before the test goes on.
		Thread t_thread=new Thread(t_work);
		t_thread.start();
		t_thread.join();
	}
}
