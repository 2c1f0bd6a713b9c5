/*
 * Holds the four screen objects and the program's two entry routines. bbInit sets the globals of
 * every routine holder to starting values and builds the shared fonts, buttons, sound bank, touch
 * and control handlers and async source stack. bbMain then constructs the game object.
 */
package com.weltara.matchpets;

class bb_{
	static c_Splash g_gSplash;
	static c_Title g_gTitle;
	static c_Categoria g_gCategoria;
	static c_Play g_gPlay;
	
	/**
	 * The game object is built for its side effects: its reference is dropped and 0 returned.
	 */
	public static int bbMain(){
		new c_Game().m_Game_new();
		return 0;
	}

	public static int bbInit(){
		bb_app.g__app=null;
		bb_app.g__delegate=null;
		bb_app.g__game=BBGame.Game();
		bb_graphics.g_device=null;
		bb_graphics.g_context=new c_GraphicsContext().m_GraphicsContext_new();
		c_Image.m_DefaultFlags=0;
		bb_audio.g_device=null;
		bb_input.g_device=null;
		bb_graphics.g_renderDevice=null;
		bb_gameContext.g_ForceVirtualX=.0f;
		bb_gameContext.g_ForceVirtualY=.0f;
		bb_gameContext.g_GRAPH_PATH="";
		bb_gameContext.g_FONTS_PATH="";
		bb_gameContext.g_fatorLow=.0f;
		bb_gameContext.g_fatorFont=.0f;
		bb_gameContext.g_modoGrafico="";
		c_VirtualDisplay.m_Display=null;
		bb_gameContext.g_state=0;
		bb_libBanner.g_dcBanner=null;
		bb_app.g__updateRate=0;
		bb_gameContext.g_txtBranca=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_txtGame=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_boxGame=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_txtRecord=new c_dcFont().m_dcFont_new();
		bb_gameContext.g_retorno=new c_ButtonControl().m_ButtonControl_new(1,1);
		bb_gameContext.g_voltar=new c_ButtonControl().m_ButtonControl_new(1,1);
		bb_gameContext.g_jogar=new c_ButtonControl().m_ButtonControl_new(1,1);
		bb_gameContext.g_soundBank=new c_BankSound().m_BankSound_new();
		// Four language text slots, the same count as the g_lingua array below.
		bb_gameContext.g_textLinguagem=bb_std_lang.stringArray(4);
		bb_gameContext.g_texto=new String[][]{};
		bb_gameContext.g_wViewAnalytics=null;
		g_gSplash=null;
		g_gTitle=null;
		// A fixed seed of 1234 makes the random sequence repeat on every run unless something
		// reseeds it.
		bb_random.g_Seed=1234;
		g_gPlay=null;
		g_gCategoria=null;
		bb_gameContext.g_touch=new c_Touch().m_Touch_new();
		bb_gameContext.g_control=new c_Control().m_Control_new();
		bb_gameFunction.g_keyboardTimeEnable=false;
		bb_gameFunction.g_keyboardStatus=false;
		bb_gameFunction.g_keyboardLastChar=0;
		bb_gameFunction.g_keyboardString="";
		bb_gameFunction.g_keyboardTimeControl=0;
		bb_gameFunction.g_keyboardTime=10;
		bb_asyncevent.g__current=null;
		// A fresh empty stack, so g_UpdateAsyncEvents polls nothing until sources are added.
		bb_asyncevent.g__sources=new c_Stack().m_Stack_new();
		c_Stack.m_NIL=null;
		bb_gameContext.g_value=bb_std_lang.stringArray(50);
		bb_gameContext.g_lingua=new c_itemCategoria[4];
		bb_gameContext.g_maxPagina=6;
		bb_gameContext.g_strLock=new String[][]{};
		bb_gameContext.g_strStar=new String[][]{};
		bb_gameContext.g_autoDemo=false;
		bb_gameContext.g_linguagem=1;
		bb_gameContext.g_usuario=0;
		bb_gameContext.g_dateInstalation="00000000";
		bb_gameContext.g_contBanner=0;
		bb_gameContext.g_idBanner="0";
		bb_gameContext.g_statusBanner=0;
		bb_gameContext.g_genericGameData=bb_std_lang.stringArray(50);
		bb_gameContext.g_genericGameState=null;
		bb_libAudio.g_soundOn=true;
		bb_gameContext.g_fluxoJogo=0;
		bb_gameContext.g_loading=false;
		bb_gameContext.g_startPlay=true;
		bb_gameContext.g_loadJson=false;
		bb_gameContext.g_startLoad=false;
		bb_gameContext.g_loadIdBanner="";
		bb_gameContext.g_internetBanner=null;
		bb_gameContext.g_connectBanner=false;
		bb_gameContext.g_PROJETO_PATH="match-pets";
		// One 4096-byte buffer held in a static field, so every c_Stream shares the same instance.
		c_Stream.m__tmp=new c_DataBuffer().m_DataBuffer_new(4096);
		bb_gameContext.g_resultIdBanner="";
		bb_gameContext.g_internetUser=null;
		bb_gameContext.g_connectUser=false;
		bb_gameContext.g_resultUser="";
		bb_gameContext.g_goBanner=null;
		bb_gameContext.g_closedBanner=null;
		bb_gameContext.g_dateAtual="00000000";
		bb_gameContext.g_bannerJson=null;
		bb_gameContext.g_dateBanner="";
		bb_gameContext.g_marketAndroidUrl="";
		bb_gameContext.g_pathImageWeb="";
		bb_gameContext.g_enableBanner=0;
		bb_gameFunction.g_delay=0;
		bb_gameContext.g_imageWeb=null;
		bb_gameContext.g_wViewPath="";
		// Built from g_PROJETO_PATH, so that assignment must stay above this one, or the URL would
		// carry whatever path was stored before.
		bb_gameContext.g_scriptUrl="http://studio-backend.example/"+bb_gameContext.g_PROJETO_PATH+"/an.php?act=";
		bb_gameContext.g_atualCategoria=0;
		bb_gameContext.g_idDificult=0;
		// Ten result slots, all starting at 0.
		bb_gameContext.g_resultClassId=new int[10];
		bb_gameContext.g_atualTempo=0;
		bb_gameContext.g_totalStar=0;
		return 0;
	}
}
