package com.weltara.matchpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ServerTest extends GameTestBase{
	GameServer m_server;

	@After
	public void stopServer() throws IOException{
		// Null in the tests that never start a server, such as the offline one.
		if(m_server!=null){
			m_server.Stop();
		}
	}

	@Test
	public void offlineTheGameStartsAndPlaysWithoutBannerOrUser(){
		ToMenu();
		assertFalse(bb_gameContext.g_connectBanner);
		assertEquals("",bb_gameContext.g_resultIdBanner);
		assertEquals(0,bb_gameContext.g_usuario);
		assertNull(bb_gameContext.g_imageWeb);
	}

	@Test
	public void firstLaunchGetsTheUserIdAndBanner() throws IOException{
		// The server must be up before the launch, because the id and the banner are fetched
		// during startup.
		m_server=GameServer.Start();
		ToTitle();
		// 1001 is the first id GameServer's counter hands out, so the stored value came from its
		// first us.php answer.
		assertEquals(1001,bb_gameContext.g_usuario);
		assertEquals(Files.readAllLines(Paths.get("stubs/server/banner.txt")).get(0),bb_gameContext.g_resultIdBanner);
		String t_date=bb_gameContext.g_dateAtual;
		// The install page carries the date read back from g_dateAtual after launch, followed by a
		// dash and more text.
		assertTrue(shadowOf(bb_gameContext.g_wViewAnalytics.view).getLastLoadedUrl().startsWith(bb_gameContext.g_scriptUrl+"INSTALACAO-"+t_date+"-"));
		Back();
		// Back() is expected to store the new id under the US key.
		assertTrue(SavedState().contains("'US':'1001'"));
	}

	/**
	 * First launch with the server, then a second one where the banner's count has passed 1.
	 */
	void SecondLaunchWithBanner() throws IOException,InterruptedException{
		m_server=GameServer.Start();
		ToTitle();
		Back();
		Relaunch();
		// The image arrives over the network, so frames are run with 10 ms sleeps until it is
		// there, but for at most SPLASH_FRAMES frames.
		for(int t_i=0;t_i<SPLASH_FRAMES && bb_gameContext.g_imageWeb==null;t_i++){
			Thread.sleep(10);
			PlayGame.Frames(1);
		}
		PlayGame.Frames(SPLASH_FRAMES);
		// The second launch raises the banner count to 2.
		assertEquals(2,bb_gameContext.g_contBanner);
		assertNotNull(bb_gameContext.g_imageWeb);
		assertColor(255,120,180,Pixel(140,400));
	}

	@Test
	public void tappingTheBannerOpensItsLink() throws IOException,InterruptedException{
		SecondLaunchWithBanner();
		Tap(160,480);
		Intent t_intent=shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,t_intent.getAction());
		assertEquals("http://games.example/match-pets/",t_intent.getDataString());
		// Opening the link resets the count to 0 and saves it as CTB.
		assertEquals(0,bb_gameContext.g_contBanner);
		assertTrue(SavedState().contains("'CTB':'0'"));
	}

	@Test
	public void closingTheBannerHidesIt() throws IOException,InterruptedException{
		SecondLaunchWithBanner();
		Tap(520,380);
		// Closing writes -13, the value SaveStateTest also checks survives a relaunch.
		assertEquals(-13,bb_gameContext.g_contBanner);
		assertTrue(SavedState().contains("'CTB':'-13'"));
		PlayGame.Frames(60);
		// After 60 frames, the point checked shows the game's own colour and not the banner.
		assertColor(0,150,70,Pixel(320,80));
	}

	/**
	 * The server keeps a connection alive unless asked not to; the answer comes back without
	 * waiting for its idle timeout.
	 */
	@Test
	public void nullFilterJoinsEveryLineOfTheAnswer() throws IOException{
		m_server=GameServer.Start();
		PlayGame.Launch();
		c_HttpComunicator t_http=new c_HttpComunicator().m_HttpComunicator_new("games.example","80");
		// The answer header echoes Connection: close, so the client asked the server to close.
		// That ends the read at once instead of after the 15000 ms idle timeout, which keeps the
		// run under 7500 ms.
		assertTrue(t_http.p_Connect(false));
		long t_start=System.currentTimeMillis();
		String t_answer=t_http.p_GetContent("/match-pets/us.php","null");
		assertTrue(System.currentTimeMillis()-t_start<GameServer.IDLE_MS/2);
		// With the filter "null", every line of the answer is joined with no line breaks: the
		// status line runs straight into Content-Type, and the body's trailing newline is gone.
		assertTrue(t_answer.startsWith("HTTP/1.1 200 OKContent-Type: text/plain"));
		assertTrue(t_answer.endsWith("Connection: close{\"idUser\":\"1001\"}"));
	}
}
