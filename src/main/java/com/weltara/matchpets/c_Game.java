/*
 * Drives the game's whole lifetime. p_OnCreate sets up the virtual display, loads the loading
 * image, builds the banner, fonts, sprites, audio, analytics and the four screen objects, then
 * sets state 1. Each update reads touch, control and keyboard input and pumps async events.
 * Rendering runs in phases: a frame that finds bb_gameContext.g_loading false draws only the
 * loading image, the next frame does the one-time save-state, internet and banner setup, and later
 * frames run the screen matching g_state (1 splash, 2 title, 3 play, 9 categoria). p_OnBack moves
 * between those states through the same shared bb_gameContext fields.
 */
package com.weltara.matchpets;

class c_Game extends c_App implements c_IOnLoadImageComplete{
	c_Image m_loadingImg=(new c_Image().m_Image_new());
	/**
	 * Cycles 0,1,2,3,0 on each frame that draws the loading image.
	 */
	int m_timeLoading=0;
	/**
	 * Gates the analytics event so it is sent only on the first title frame.
	 */
	boolean m_start=true;
	public c_Game() {
	}
	public final c_Game m_Game_new(){
		super.m_App_new();
		return this;
	}
	public final int p_OnCreate(){
		bb_gameContext.g_InitializeDisplay();
		bb_autofit.g_SetVirtualDisplay((int)(bb_gameContext.g_ForceVirtualX),(int)(bb_gameContext.g_ForceVirtualY),1.0f);
		bb_std_lang.print(bb_gameContext.g_GRAPH_PATH);
		bb_gameContext.g_state=1;
		this.m_loadingImg=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"interface/loading.png",1,c_Image.m_DefaultFlags);
		bb_libBanner.g_dcBanner=(new c_Banner().m_Banner_new(2,2));
		bb_app.g_SetUpdateRate(30);
		bb_gameContext.g_initializeFonts();
		bb_gameContext.g_InitializeSprite();
		bb_gameContext.g_initializeAudio();
		bb_gameContext.g_initializeMatrizCategorias();
		bb_gameContext.g_InitializeAnalytics();
		bb_.g_gSplash=(new c_Splash().m_Splash_new());
		bb_.g_gTitle=(new c_Title().m_Title_new());
		bb_.g_gPlay=(new c_Play().m_Play_new());
		bb_.g_gCategoria=(new c_Categoria().m_Categoria_new());
		return 0;
	}
	public final int p_OnUpdate(){
		bb_gameContext.g_touch.p_Read();
		bb_gameContext.g_touch.p_Rows(0);
		bb_gameContext.g_control.p_Read();
		bb_gameFunction.g_keyboardGetValues("Upper",8);
		bb_asyncevent.g_UpdateAsyncEvents();
		return 0;
	}
	/**
	 * From the title (2) this calls g_GenericSaveState, plays sound 0 and ends the app. From
	 * categoria (9), flow 4 or 3 resets the flow to 0, and flow 0 returns to the title. From play
	 * (3) it returns to categoria. Clearing g_loading makes the next render redraw the loading
	 * image before the screen resumes.
	 */
	public final int p_OnBack(){
		if(bb_gameContext.g_state==2){
			bb_gameContext.g_GenericSaveState(false);
			bb_gameContext.g_soundBank.p_Play(0,false,99);
			bb_app.g_EndApp();
		}else{
			if(bb_gameContext.g_state==9){
				if(bb_gameContext.g_fluxoJogo==4){
					bb_gameContext.g_fluxoJogo=0;
					bb_gameContext.g_loading=false;
					bb_gameContext.g_soundBank.p_Play(0,false,99);
				}else{
					if(bb_gameContext.g_fluxoJogo==0){
						bb_gameContext.g_loading=false;
						bb_gameContext.g_startPlay=true;
						bb_gameContext.g_loadJson=true;
						bb_gameContext.g_soundBank.p_Play(0,false,99);
						bb_gameContext.g_state=2;
					}else{
						if(bb_gameContext.g_fluxoJogo==3){
							bb_gameContext.g_loading=false;
							bb_gameContext.g_soundBank.p_Play(0,false,99);
							bb_gameContext.g_fluxoJogo=0;
						}
					}
				}
			}else{
				if(bb_gameContext.g_state==3){
					bb_gameContext.g_loading=false;
					bb_gameContext.g_soundBank.p_Play(0,false,99);
					bb_gameContext.g_startPlay=true;
					bb_gameContext.g_loadJson=true;
					bb_gameContext.g_autoDemo=false;
					bb_gameContext.g_state=9;
				}
			}
		}
		return 0;
	}
	public final int p_OnRender(){
		bb_autofit.g_UpdateVirtualDisplay(true,true);
		if(!bb_gameContext.g_loading){
			bb_graphics.g_Cls(0.0f,0.0f,0.0f);
			bb_gameContext.g_loading=true;
			// Centres the image: with a virtual width of 480 and an image 200 wide, x is
			// 240-100=140.
			bb_graphics.g_DrawImage(this.m_loadingImg,bb_autofit.g_VDeviceWidth()/2.0f-this.m_loadingImg.p_Width()/2,bb_autofit.g_VDeviceHeight()/2.0f-this.m_loadingImg.p_Height()/2,0);
			if(this.m_timeLoading<=2){
				this.m_timeLoading+=1;
			}else{
				this.m_timeLoading=0;
			}
		}else{
			// g_startLoad stays true afterwards, so a later g_loading reset only redraws the
			// loading screen and does not repeat this setup.
			if(!bb_gameContext.g_startLoad){
				bb_gameContext.g_startLoad=true;
				bb_gameContext.g_InitializeSaveState();
				bb_gameContext.g_initializeInternet();
				bb_gameContext.g_initializeBanner();
				if(bb_gameContext.g_enableBanner==1){
					if(bb_gameContext.g_contBanner>1){
						// Both dates are parsed as integers, so the web image loads once the
						// current value reaches the banner value; a non-numeric string throws
						// NumberFormatException.
						if(Integer.parseInt(bb_gameContext.g_dateAtual.trim())>=Integer.parseInt(bb_gameContext.g_dateBanner.trim())){
							bb_asyncloaders.g_LoadImageAsync(bb_gameContext.g_pathImageWeb,1,c_Image.m_DefaultFlags,this);
						}
					}
				}
			}else{
				if(bb_gameContext.g_state==1){
					if(bb_gameContext.g_loading){
						bb_libBanner.g_dcBanner.p_Disable();
						bb_.g_gSplash.p_OnLoop();
					}
				}
				if(bb_gameContext.g_state==2){
					if(bb_gameContext.g_loading){
						bb_libBanner.g_dcBanner.p_Disable();
						bb_.g_gTitle.p_OnLoop();
						if(this.m_start){
							this.m_start=false;
							if(bb_gameContext.g_connectUser==true){
								String t_date=bb_gameFunction.g_Data();
								// Reorders the date string as the tail from index 6, then
								// characters 3-4, then 0-1, so 'AB/CD/EFGH' becomes 'EFGHCDAB'.
								bb_gameContext.g_dateInstalation=bb_std_lang.slice(t_date,6)+bb_std_lang.slice(t_date,3,5)+bb_std_lang.slice(t_date,0,2);
								bb_gameContext.g_SendAnalyticsPath("INSTALACAO-"+bb_gameContext.g_dateInstalation);
							}else{
								bb_gameContext.g_SendAnalyticsPath("INICIO-"+bb_gameFunction.g_Data()+"-"+bb_gameFunction.g_Hora()+"-"+String.valueOf(bb_graphics.g_DeviceWidth())+"x"+String.valueOf(bb_graphics.g_DeviceHeight()));
							}
						}
					}
				}
				if(bb_gameContext.g_state==3){
					if(bb_gameContext.g_loading){
						bb_libBanner.g_dcBanner.p_Show();
						bb_.g_gPlay.p_OnLoop();
					}
				}
				if(bb_gameContext.g_state==9){
					if(bb_gameContext.g_loading){
						bb_libBanner.g_dcBanner.p_Show();
						bb_.g_gCategoria.p_OnLoop();
					}
				}
			}
		}
		return 0;
	}
	public final void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source){
		bb_gameContext.g_imageWeb=t_image;
	}
}
