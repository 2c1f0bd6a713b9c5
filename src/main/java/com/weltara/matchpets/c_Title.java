/*
 * Runs the title screen each frame. It shows either a web banner with open and close buttons, or
 * the localized titles, flags, start and share buttons easing into place. The constructor places
 * every element off screen. p_OnLoop moves each element toward a target by the step
 * bb_gameFunction.g_easy returns and picks the language from flag taps. After start is tapped, it
 * slides everything back out before setting g_state. Shared state lives in bb_gameContext, and
 * bb_gameFunction.g_delay, reset to 0 on each accepted tap, gates repeat taps.
 */
package com.weltara.matchpets;

/**
 * Title screen phase. Every per-language array leaves index 0 empty, so bb_gameContext.g_linguagem
 * must stay within 1..3 or the indexed draws and clicks in p_OnLoop fail.
 */
class c_Title extends c_gamePhaseObj
{
	// Index 0 is unused; indices 1..3 follow bb_gameContext.g_linguagem
	c_Sprite[] m_title=new c_Sprite[4];
	/**
	 * Subtitle sprites per language, indexed like m_title.
	 */
	c_Sprite[] m_subtitle=new c_Sprite[4];
	/**
	 * A single studio strip shared by all languages.
	 */
	c_Sprite m_studio=null;
	/**
	 * Start button per language; all three are eased, so after a language switch the new one
	 * appears at the same height.
	 */
	c_ButtonControl[] m_start=new c_ButtonControl[4];
	/**
	 * A single share button whose x stays fixed; only its y is eased.
	 */
	c_ButtonControl m_btShare=null;
	/**
	 * Language flags; unlike the other per-language arrays, all three are drawn and clickable, and
	 * tapping flag i sets g_linguagem to i.
	 */
	c_ButtonControl[] m_flag=new c_ButtonControl[4];
	/**
	 * True from the start tap until the exit slide ends; it selects which set of targets the
	 * easing steps aim at.
	 */
	boolean m_click=false;
	/**
	 * Title sprites start exactly one height above the screen, and buttons and flags start at the
	 * CalcLow(1200) position, so p_OnLoop can ease them in. All three language variants are built
	 * up front so switching language needs no loading.
	 */
	public final c_Title m_Title_new(){
		super.m_gamePhaseObj_new();
		m_title[1]=new c_Sprite().m_Sprite_new();
		m_title[1].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"title/titleFORCA1.png");
		// Centres horizontally: x is half the screen width minus half the image width, so a 640
		// wide screen and a 400 wide image give x = 120.
		m_title[1].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_title[1].m_width/2.0f;
		m_title[1].m_y=-m_title[1].m_height;
		m_title[1].m_isVisible=true;
		m_title[2]=new c_Sprite().m_Sprite_new();
		m_title[2].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"title/titleFORCA2.png");
		m_title[2].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_title[2].m_width/2.0f;
		m_title[2].m_y=-m_title[2].m_height;
		m_title[2].m_isVisible=true;
		m_title[3]=new c_Sprite().m_Sprite_new();
		m_title[3].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"title/titleFORCA3.png");
		m_title[3].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_title[3].m_width/2.0f;
		m_title[3].m_y=-m_title[3].m_height;
		m_title[3].m_isVisible=true;
		m_subtitle[1]=new c_Sprite().m_Sprite_new();
		m_subtitle[1].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"title/tituloFrutas.png");
		m_subtitle[1].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_subtitle[1].m_width/2.0f;
		m_subtitle[1].m_y=-m_subtitle[1].m_height;
		m_subtitle[1].m_isVisible=true;
		m_subtitle[2]=new c_Sprite().m_Sprite_new();
		// Languages 1 and 2 load the same subtitle image; only language 3 has its own.
		m_subtitle[2].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"title/tituloFrutas.png");
		m_subtitle[2].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_subtitle[2].m_width/2.0f;
		m_subtitle[2].m_y=-m_subtitle[2].m_height;
		m_subtitle[2].m_isVisible=true;
		m_subtitle[3]=new c_Sprite().m_Sprite_new();
		m_subtitle[3].p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"title/tituloFruit.png");
		m_subtitle[3].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_subtitle[3].m_width/2.0f;
		m_subtitle[3].m_y=-m_subtitle[3].m_height;
		m_subtitle[3].m_isVisible=true;
		m_studio=new c_Sprite().m_Sprite_new();
		m_studio.p_ImgLoad(bb_gameContext.g_GRAPH_PATH+"title/2PixelStudio2014.png");
		m_studio.m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_studio.m_width/2.0f;
		m_studio.m_y=bb_gameFunction.g_CalcLow(1200.0f);
		m_studio.m_isVisible=true;
		// All three start buttons share this blink setting, so the visible one looks the same
		// whichever language is active.
		float t_blinkStartValue=0.0999f;
		m_start[1]=new c_ButtonControl().m_ButtonControl_new(1,1);
		m_start[1].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"title/buttonStart1.png");
		m_start[1].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_start[1].m_width/2.0f;
		m_start[1].m_y=bb_gameFunction.g_CalcLow(1200.0f);
		m_start[1].m_isVisible=true;
		m_start[1].p_SetBlink(t_blinkStartValue);
		m_start[2]=new c_ButtonControl().m_ButtonControl_new(1,1);
		m_start[2].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"title/buttonStart2.png");
		m_start[2].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_start[2].m_width/2.0f;
		m_start[2].m_y=bb_gameFunction.g_CalcLow(1200.0f);
		m_start[2].m_isVisible=true;
		m_start[2].p_SetBlink(t_blinkStartValue);
		m_start[3]=new c_ButtonControl().m_ButtonControl_new(1,1);
		m_start[3].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"title/buttonStart3.png");
		m_start[3].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_start[3].m_width/2.0f;
		m_start[3].m_y=bb_gameFunction.g_CalcLow(1200.0f);
		m_start[3].m_isVisible=true;
		m_start[3].p_SetBlink(t_blinkStartValue);
		m_btShare=new c_ButtonControl().m_ButtonControl_new(1,1);
		m_btShare.p_AttachImage(bb_gameContext.g_GRAPH_PATH+"title/btShare.png");
		// The share button's x is a fixed CalcLow(520) rather than centred, so it keeps that
		// offset whatever its width.
		m_btShare.m_x=bb_gameFunction.g_CalcLow(520.0f);
		m_btShare.m_y=bb_gameFunction.g_CalcLow(1200.0f);
		m_btShare.m_isVisible=true;
		m_flag[1]=new c_ButtonControl().m_ButtonControl_new(1,1);
		m_flag[1].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"title/linguagem/brasil.png");
		// Flag 2 sits at the centre. Flags 1 and 3 are offset by their own width plus the same
		// CalcLow(50) gap, which keeps the row symmetric.
		m_flag[1].m_x=bb_autofit.g_VDeviceWidth()/2.0f-m_flag[1].m_width-bb_gameFunction.g_CalcLow(50.0f);
		m_flag[1].m_y=bb_gameFunction.g_CalcLow(1200.0f);
		m_flag[1].p_CenterImage();
		m_flag[2]=new c_ButtonControl().m_ButtonControl_new(1,1);
		m_flag[2].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"title/linguagem/espanhol.png");
		m_flag[2].m_x=bb_autofit.g_VDeviceWidth()/2.0f;
		m_flag[2].m_y=bb_gameFunction.g_CalcLow(1200.0f);
		m_flag[2].p_CenterImage();
		m_flag[3]=new c_ButtonControl().m_ButtonControl_new(1,1);
		m_flag[3].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"title/linguagem/usa.png");
		// Example: a screen width of 640, a flag width of 80 and a gap of 50 give flag x values of
		// 190, 320 and 450.
		m_flag[3].m_x=bb_autofit.g_VDeviceWidth()/2.0f+m_flag[3].m_width+bb_gameFunction.g_CalcLow(50.0f);
		m_flag[3].m_y=bb_gameFunction.g_CalcLow(1200.0f);
		m_flag[3].p_CenterImage();
		return this;
	}
	@Override
	public final int p_OnLoop(){
		// g_Delay2 runs first each frame, before any click test below reads
		// bb_gameFunction.g_delay.
		bb_gameFunction.g_Delay2();
		super.p_OnLoop();
		bb_gameFunction.g_Degrade2(142,151,186,112,121,156,10.0f);
		// While g_contBanner is above 1, the title screen is skipped entirely. If g_imageWeb is
		// still null, nothing is drawn past the base loop and g_Degrade2.
		if(bb_gameContext.g_contBanner>1){
			if(bb_gameContext.g_imageWeb!=null){
				// In LOW mode the banner is drawn at 0.31 scale from a fixed corner. Width and
				// height are scaled too, so the click area and border match what is drawn.
				if(bb_gameContext.g_modoGrafico.compareTo("LOW")==0){
					bb_gameContext.g_goBanner.m_img=bb_gameContext.g_imageWeb;
					bb_gameContext.g_goBanner.m_x=30.0f;
					bb_gameContext.g_goBanner.m_y=25.0f;
					// Example: a 1000 by 500 web image gives a 310 by 155 box at (30, 25).
					bb_gameContext.g_goBanner.m_width=bb_gameContext.g_imageWeb.p_Width()*0.31f;
					bb_gameContext.g_goBanner.m_height=bb_gameContext.g_imageWeb.p_Height()*0.31f;
					bb_gameContext.g_goBanner.m_zoomX=0.31f;
					bb_gameContext.g_goBanner.m_zoomY=0.31f;
				}else{
					bb_gameContext.g_goBanner.m_img=bb_gameContext.g_imageWeb;
					// Centred at full size: a 400 by 300 image on a 640 by 960 screen gives x =
					// 120 and y = 330.
					bb_gameContext.g_goBanner.m_x=bb_autofit.g_VDeviceWidth()/2.0f-(float)bb_gameContext.g_imageWeb.p_Width()/2;
					bb_gameContext.g_goBanner.m_y=bb_autofit.g_VDeviceHeight()/2.0f-(float)bb_gameContext.g_imageWeb.p_Height()/2;
					bb_gameContext.g_goBanner.m_width=bb_gameContext.g_imageWeb.p_Width();
					bb_gameContext.g_goBanner.m_height=bb_gameContext.g_imageWeb.p_Height();
				}
				// The g_delay check keeps one tap from firing on consecutive frames. Resetting
				// g_contBanner to 0 returns to the title screen on the next frame.
				if(bb_gameContext.g_goBanner.p_Clicked() && bb_gameFunction.g_delay>10){
					bb_gameFunction.g_delay=0;
					bb_gameContext.g_contBanner=0;
					bb_gameContext.g_statusBanner=0;
					// The analytics path joins g_dateAtual and the banner id, so id 4 ends in -4.
					bb_gameContext.g_SendAnalyticsPath("BANNER-GO-"+bb_gameContext.g_dateAtual+"-"+String.valueOf(bb_gameContext.g_idBanner));
					bb_app.g_OpenUrl(bb_gameContext.g_marketAndroidUrl);
					bb_gameContext.g_GenericSaveState(false);
					bb_gameContext.g_soundBank.p_Play(0,false,99);
				}
				bb_gameContext.g_goBanner.p_ShowImage();
				// The close button sits just past the banner's right edge. It is positioned after
				// the banner's own size is set this frame, so it follows either layout.
				bb_gameContext.g_closedBanner.m_x=bb_gameContext.g_goBanner.m_x+bb_gameContext.g_goBanner.m_width;
				bb_gameContext.g_closedBanner.m_y=bb_gameContext.g_goBanner.m_y;
				// This is tested after the open tap in the same frame. An open tap resets g_delay
				// to 0, so the close tap cannot also fire in that frame.
				if(bb_gameContext.g_closedBanner.p_Clicked() && bb_gameFunction.g_delay>10){
					bb_gameFunction.g_delay=0;
					// A negative count, unlike the reset to 0 when the banner is opened, delays
					// how soon the banner can come back.
					bb_gameContext.g_contBanner=-13;
					bb_gameContext.g_SendAnalyticsPath("BANNER-CLOSED-"+bb_gameContext.g_dateAtual+"-"+String.valueOf(bb_gameContext.g_idBanner));
					bb_gameContext.g_statusBanner=1;
					bb_gameContext.g_GenericSaveState(false);
					bb_gameContext.g_soundBank.p_Play(0,false,99);
				}
				// These four lines outline the banner using its current position and size.
				bb_graphics.g_DrawLine(bb_gameContext.g_goBanner.m_x,bb_gameContext.g_goBanner.m_y,bb_gameContext.g_goBanner.m_x+bb_gameContext.g_goBanner.m_width,bb_gameContext.g_goBanner.m_y);
				bb_graphics.g_DrawLine(bb_gameContext.g_goBanner.m_x,bb_gameContext.g_goBanner.m_y+bb_gameContext.g_goBanner.m_height,bb_gameContext.g_goBanner.m_x+bb_gameContext.g_goBanner.m_width,bb_gameContext.g_goBanner.m_y+bb_gameContext.g_goBanner.m_height);
				bb_graphics.g_DrawLine(bb_gameContext.g_goBanner.m_x,bb_gameContext.g_goBanner.m_y,bb_gameContext.g_goBanner.m_x,bb_gameContext.g_goBanner.m_y+bb_gameContext.g_goBanner.m_height);
				bb_graphics.g_DrawLine(bb_gameContext.g_goBanner.m_x+bb_gameContext.g_goBanner.m_width,bb_gameContext.g_goBanner.m_y,bb_gameContext.g_goBanner.m_x+bb_gameContext.g_goBanner.m_width,bb_gameContext.g_goBanner.m_y+bb_gameContext.g_goBanner.m_height);
				// The close button is drawn after the outline, so it sits over the border.
				bb_gameContext.g_closedBanner.p_ShowImage();
			}
		}else{
			// Only the current language's title and subtitle are drawn, though the easing below
			// moves all three.
			m_title[bb_gameContext.g_linguagem].p_PutSprite(0);
			m_subtitle[bb_gameContext.g_linguagem].p_PutSprite(0);
			if(!m_click){
				// Target and current y are cast to int for g_easy, and its result is added to y
				// each frame; every element below moves the same way.
				m_studio.m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(880.0f),(int)m_studio.m_y,4);
				m_btShare.m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(504.0f),(int)m_btShare.m_y,4);
				// Targets: titles rest at CalcLow(50) and CalcLow(220), start at 500, flags at
				// 750, share at 504, studio strip at 880.
				for(int t_fl=1;t_fl<=3;t_fl=t_fl+1){
					// All three language variants move together, so a flag tap during the slide
					// swaps in an item already at the right height.
					m_title[t_fl].m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(50.0f),(int)m_title[t_fl].m_y,4);
					m_subtitle[t_fl].m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(220.0f),(int)m_subtitle[t_fl].m_y,4);
					m_start[t_fl].m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(500.0f),(int)m_start[t_fl].m_y,4);
					m_flag[t_fl].m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(750.0f),(int)m_flag[t_fl].m_y,4);
				}
			}else{
				// After start is pressed, titles slide up by their own height and the buttons drop
				// back to CalcLow(1200).
				m_studio.m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(960.0f),(int)m_studio.m_y,4);
				m_btShare.m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(960.0f),(int)m_btShare.m_y,4);
				for(int t_fl2=1;t_fl2<=3;t_fl2=t_fl2+1){
					// The exit target is minus each sprite's own height, the same y the
					// constructor starts it at.
					m_title[t_fl2].m_y+=bb_gameFunction.g_easy((int)-m_title[t_fl2].m_height,(int)m_title[t_fl2].m_y,4);
					m_subtitle[t_fl2].m_y+=bb_gameFunction.g_easy((int)-m_subtitle[t_fl2].m_height,(int)m_subtitle[t_fl2].m_y,4);
					m_start[t_fl2].m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(1200.0f),(int)m_start[t_fl2].m_y,4);
					m_flag[t_fl2].m_y+=bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(1200.0f),(int)m_flag[t_fl2].m_y,4);
					// Once the start buttons have slid off screen, move on to the next state
					if(bb_gameFunction.g_easy((int)bb_gameFunction.g_CalcLow(1200.0f),(int)m_start[t_fl2].m_y,4)==0){
						bb_gameContext.g_state=9;
						m_click=false;
					}
				}
			}
			// Only the current language's start button is animated, drawn and clickable.
			m_start[bb_gameContext.g_linguagem].p_Blink();
			m_start[bb_gameContext.g_linguagem].p_ShowImage();
			// Flags are tested in order 1 to 3 with no g_delay check, so if more than one
			// registers a tap in the same frame the highest index wins.
			for(int t_fl3=1;t_fl3<=3;t_fl3=t_fl3+1){
				m_flag[t_fl3].p_ShowImage();
				if(m_flag[t_fl3].p_Clicked()){
					bb_gameContext.g_linguagem=t_fl3;
					// Changing language resets g_atualCategoria to 0.
					bb_gameContext.g_atualCategoria=0;
				}
			}
			// The selected flag is enlarged to 1.5 and the other two return to 1.0. This is
			// reapplied every frame, so the highlight follows any change to g_linguagem.
			if(bb_gameContext.g_linguagem==1){
				m_flag[1].p_SetScale2(1.5f,9999.0f);
				m_flag[2].p_SetScale2(1.0f,9999.0f);
				m_flag[3].p_SetScale2(1.0f,9999.0f);
			}else{
				if(bb_gameContext.g_linguagem==2){
					m_flag[2].p_SetScale2(1.5f,9999.0f);
					m_flag[1].p_SetScale2(1.0f,9999.0f);
					m_flag[3].p_SetScale2(1.0f,9999.0f);
				}else{
					if(bb_gameContext.g_linguagem==3){
						m_flag[3].p_SetScale2(1.5f,9999.0f);
						m_flag[1].p_SetScale2(1.0f,9999.0f);
						m_flag[2].p_SetScale2(1.0f,9999.0f);
					}
				}
			}
			// Start needs a longer delay (over 20) than the banner buttons. Setting m_click begins
			// the exit slide rather than switching state at once.
			if(m_start[bb_gameContext.g_linguagem].p_Clicked() && bb_gameFunction.g_delay>20){
				bb_gameFunction.g_delay=0;
				bb_gameContext.g_fluxoJogo=0;
				bb_gameContext.g_soundBank.p_Play(0,false,99);
				m_click=true;
			}
			m_btShare.p_ShowImage();
			// Unlike start, share acts within the tapping frame: the analytics call, the g_delay
			// reset and the share call all happen at once.
			if(m_btShare.p_Clicked()&& bb_gameFunction.g_delay>20){
				bb_gameContext.g_SendAnalyticsPath("SHARE");
				bb_gameFunction.g_delay=0;
				// The share text follows the language. Outside 1..3 nothing is shared.
				if(bb_gameContext.g_linguagem==1){
					// Each message goes to share.shareApp with the same store link appended; only
					// the text before the link changes by language.
					share.shareApp("Compartilhou aplicativo com você : MATCH PETS: https://play.google.com/store/apps/details?id=com.example.match-pets");
				}else{
					if(bb_gameContext.g_linguagem==2){
						share.shareApp("Compartido con ustedes la aplicación : MATCH PETS: https://play.google.com/store/apps/details?id=com.example.match-pets");
					}else{
						if(bb_gameContext.g_linguagem==3){
							share.shareApp("Shared with you the application : MATCH PETS: https://play.google.com/store/apps/details?id=com.example.match-pets");
						}
					}
				}
			}
			// The studio strip is drawn last, so it stays on top of the buttons.
			m_studio.p_PutSprite(0);
		}
		return 0;
	}
}
