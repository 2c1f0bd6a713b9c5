/*
 * Platform callbacks report keys, touches, mouse and motion between frames; touch and mouse reuse
 * the key arrays through their key codes, so one down and hit table serves all three. The game
 * reads it with p_KeyDown, p_KeyHit, p_GetChar and the position getters, and p_EndUpdate then
 * clears the hit counts and the char queue, so polling has to come before p_EndUpdate in each
 * update.
 */
package com.weltara.matchpets;

/**
 * Input state read by the game once an update. Events are 1 down, 2 up, and 3 a typed char
 * (keys) or a move (touch, mouse). A key that goes down counts as hit until EndUpdate. Finger i
 * is key 384+i, mouse button i key 1+i; positions stay after the finger lifts.
 */
class c_InputDevice{
	boolean[] m__keyDown=new boolean[512];
	int[] m__keyHit=new int[512];
	int[] m__chars=new int[32];
	int m__charGet=0;
	int m__charPut=0;
	float[] m__touchX=new float[32];
	float[] m__touchY=new float[32];
	float m__mouseX=0.0f;
	float m__mouseY=0.0f;
	float[] m__accel=new float[3];
	boolean m__keyboardEnabled=false;
	public c_InputDevice(){
	}
	public final c_InputDevice m_InputDevice_new(){
		return this;
	}
	public final void p_KeyEvent(int t_event,int t_data){
		if(t_event==1){
			// Only an up-to-down change counts a hit, so repeated down events for a held key add
			// nothing until an up event arrives.
			if(!this.m__keyDown[t_data]){
				this.m__keyDown[t_data]=true;
				this.m__keyHit[t_data]+=1;
			}
		}else if(t_event==2){
			this.m__keyDown[t_data]=false;
		}else if(t_event==3 && this.m__charPut<this.m__chars.length){
			this.m__chars[this.m__charPut]=t_data;
			this.m__charPut+=1;
		}
	}
	public final void p_TouchEvent(int t_event,int t_data,float t_x,float t_y){
		// Positions are stored for every event, including moves, before the key code is routed.
		this.m__touchX[t_data]=t_x;
		this.m__touchY[t_data]=t_y;
		if(t_event!=3){
			this.p_KeyEvent(t_event,384+t_data);
		}
	}
	public final void p_MouseEvent(int t_event,int t_data,float t_x,float t_y){
		this.m__mouseX=t_x;
		this.m__mouseY=t_y;
		if(t_event!=3){
			this.p_KeyEvent(t_event,1+t_data);
		}
	}
	public final void p_MotionEvent(int t_event,int t_data,float t_x,float t_y,float t_z){
		this.m__accel[0]=t_x;
		this.m__accel[1]=t_y;
		this.m__accel[2]=t_z;
	}
	public final void p_BeginUpdate(){
	}
	public final void p_EndUpdate(){
		java.util.Arrays.fill(this.m__keyHit,0);
		this.m__charGet=0;
		this.m__charPut=0;
	}
	public final boolean p_KeyDown(int t_key){
		return this.m__keyDown[t_key];
	}
	public final int p_KeyHit(int t_key){
		return this.m__keyHit[t_key];
	}
	public final float p_TouchX(int t_index){
		return this.m__touchX[t_index];
	}
	public final float p_TouchY(int t_index){
		return this.m__touchY[t_index];
	}
	/**
	 * The next typed char of this update, 0 when none is left.
	 */
	public final int p_GetChar(){
		if(this.m__charGet==this.m__charPut){
			return 0;
		}
		this.m__charGet+=1;
		return this.m__chars[this.m__charGet-1];
	}
	public final int p_SetKeyboardEnabled(boolean t_enabled){
		this.m__keyboardEnabled=t_enabled;
		return 0;
	}
}
