/*
 * Base application object. m_App_new stores itself and a fresh delegate in bb_app's globals, so
 * the runtime then reaches the On* hooks. Each hook returns 0 unless a subclass overrides it.
 */
package com.weltara.matchpets;

/**
 * Application base. Creating it makes it the running app and hands a c_GameDelegate to the game,
 * so that the runtime's calls reach the On* methods below.
 */
class c_App{
	public c_App(){
	}
	public final c_App m_App_new(){
		bb_app.g__app=this;
		bb_app.g__delegate=new c_GameDelegate().m_GameDelegate_new();
		bb_app.g__game.SetDelegate(bb_app.g__delegate);
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnLoading(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnClose(){
		bb_app.g_EndApp();
		return 0;
	}
	/**
	 * Back defaults to closing, which ends the app through g_EndApp.
	 */
	public int p_OnBack(){
		this.p_OnClose();
		return 0;
	}
}
