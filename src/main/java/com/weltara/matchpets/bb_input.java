/*
 * Forwards input queries to the single c_InputDevice stored by g_SetInputDevice, which must run
 * before any other call. Touches reuse the key queries with codes offset by 384, so touch index 0
 * is code 384. Boolean key-down results become 1 or 0.
 */
package com.weltara.matchpets;

class bb_input {
	
	//Global variables
	static c_InputDevice g_device;
	
	//Functions
	public static int g_SetInputDevice(c_InputDevice t_dev){
		
		g_device=t_dev;
		return 0;
	}
	
	public static float g_TouchX(int t_index){
		
		return g_device.p_TouchX(t_index);
	}
	
	public static float g_TouchY(int t_index){
		
		return g_device.p_TouchY(t_index);
	}
	
	public static int g_TouchHit(int t_index){
		
		return g_device.p_KeyHit(384+t_index);
	}
	
	public static int g_TouchDown(int t_index){
		
		return ((g_device.p_KeyDown(384+t_index))?1:0);
	}
	
	public static int g_KeyDown(int t_key){
		
		return ((g_device.p_KeyDown(t_key))?1:0);
	}
	
	public static int g_KeyHit(int t_key){
		
		return g_device.p_KeyHit(t_key);
	}
	
	public static int g_GetChar(){
		
		return g_device.p_GetChar();
	}
	
	public static int g_DisableKeyboard(){
		
		return g_device.p_SetKeyboardEnabled(false);
	}
}
