/*
 * Passes platform callbacks on to the app object bb_app.g__app. StartGame must run first: it
 * creates and installs the graphics, audio and input devices before calling p_OnCreate, and the
 * other callbacks use those fields. Each update is bracketed by the input device's p_BeginUpdate
 * and p_EndUpdate, and every key, mouse, touch and motion event goes to the input device first.
 */
package com.weltara.matchpets;

class c_GameDelegate extends BBGameDelegate{
	gxtkGraphics m__graphics=null;
	gxtkAudio m__audio=null;
	c_InputDevice m__input=null;
	public c_GameDelegate() {
	}
	public final c_GameDelegate m_GameDelegate_new(){
		return this;
	}
	public final void StartGame(){
		this.m__graphics=new gxtkGraphics();
		bb_graphics.g_SetGraphicsDevice(this.m__graphics);
		bb_graphics.g_SetFont(null,32);
		this.m__audio=new gxtkAudio();
		bb_audio.g_SetAudioDevice(this.m__audio);
		this.m__input=new c_InputDevice().m_InputDevice_new();
		bb_input.g_SetInputDevice(this.m__input);
		bb_app.g__app.p_OnCreate();
	}
	public final void SuspendGame(){
		bb_app.g__app.p_OnSuspend();
		this.m__audio.Suspend();
	}
	public final void ResumeGame(){
		this.m__audio.Resume();
		bb_app.g__app.p_OnResume();
	}
	public final void UpdateGame(){
		this.m__input.p_BeginUpdate();
		bb_app.g__app.p_OnUpdate();
		this.m__input.p_EndUpdate();
	}
	public final void RenderGame(){
		// Mode 0 skips the bb_graphics begin/end pair but still calls a render hook; mode 2 calls
		// p_OnLoading instead of p_OnRender.
		int t_mode=this.m__graphics.BeginRender();
		if(t_mode!=0){
			bb_graphics.g_BeginRender();
		}
		if(t_mode==2){
			bb_app.g__app.p_OnLoading();
		}else{
			bb_app.g__app.p_OnRender();
		}
		if(t_mode!=0){
			bb_graphics.g_EndRender();
		}
		this.m__graphics.EndRender();
	}
	public final void KeyEvent(int t_event,int t_data){
		this.m__input.p_KeyEvent(t_event,t_data);
		// Only event type 1 is checked here; key codes 432 and 416 route to p_OnClose and
		// p_OnBack.
		if(t_event==1){
			if(t_data==432){
				bb_app.g__app.p_OnClose();
			}else{
				if(t_data==416){
					bb_app.g__app.p_OnBack();
				}
			}
		}
	}
	public final void MouseEvent(int t_event,int t_data,float t_x,float t_y){
		this.m__input.p_MouseEvent(t_event,t_data,t_x,t_y);
	}
	public final void TouchEvent(int t_event,int t_data,float t_x,float t_y){
		this.m__input.p_TouchEvent(t_event,t_data,t_x,t_y);
	}
	public final void MotionEvent(int t_event,int t_data,float t_x,float t_y,float t_z){
		this.m__input.p_MotionEvent(t_event,t_data,t_x,t_y,t_z);
	}
	public final void DiscardGraphics(){
		this.m__graphics.DiscardGraphics();
	}
}
