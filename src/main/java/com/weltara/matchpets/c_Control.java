/*
 * Takes a snapshot of the keyboard once per p_Read call, storing it in boolean fields: each held
 * flag comes from g_KeyDown on one key code, six click flags come from g_KeyHit on the codes used
 * for m_Button1 to m_Button6, and m_KeyPressed records whether any flag was set. Callers read the
 * fields after p_Read; nothing updates them between calls.
 */
package com.weltara.matchpets;

class c_Control
{
	/**
	 * Held flags, true while their key code reported down on the latest p_Read.
	 */
	boolean m_Left;
	boolean m_Right;
	boolean m_Up;
	boolean m_Down;
	boolean m_Start;
	boolean m_Select1;
	boolean m_Esc;
	boolean m_Button1;
	boolean m_Button2;
	boolean m_Button3;
	boolean m_Button4;
	boolean m_Button5;
	boolean m_Button6;
	/**
	 * Click flags from g_KeyHit for the same codes as m_Button1 to m_Button6, true only on reads
	 * where the hit call reports nonzero.
	 */
	boolean m_Button1Clicked;
	boolean m_Button2Clicked;
	boolean m_Button3Clicked;
	boolean m_Button4Clicked;
	boolean m_Button5Clicked;
	boolean m_Button6Clicked;
	/**
	 * True when any held or click flag was set by the latest read.
	 */
	boolean m_KeyPressed;
	public c_Control()
	{
		m_Left=false;
		m_Right=false;
		m_Up=false;
		m_Down=false;
		m_Start=false;
		m_Select1=false;
		m_Esc=false;
		m_Button1=false;
		m_Button2=false;
		m_Button3=false;
		m_Button4=false;
		m_Button5=false;
		m_Button6=false;
		m_Button1Clicked=false;
		m_Button2Clicked=false;
		m_Button3Clicked=false;
		m_Button4Clicked=false;
		m_Button5Clicked=false;
		m_Button6Clicked=false;
		m_KeyPressed=false;
	}
	final public c_Control m_Control_new()
	{
		return this;
	}
	final public int p_Read()
	{
		// Every flag is cleared first, so each one is true only when its key still reports down or
		// hit on this read; without this, keys would stay on after release.
		m_Left=false;
		m_Right=false;
		m_Up=false;
		m_Down=false;
		m_Start=false;
		m_Select1=false;
		m_Esc=false;
		m_Button1=false;
		m_Button2=false;
		m_Button3=false;
		m_Button4=false;
		m_Button5=false;
		m_Button6=false;
		m_Button1Clicked=false;
		m_Button2Clicked=false;
		m_Button3Clicked=false;
		m_Button4Clicked=false;
		m_Button5Clicked=false;
		m_Button6Clicked=false;
		m_KeyPressed=false;
		// Direction flags are independent, so m_Left and m_Right can both be true when both codes
		// report down.
		if(bb_input.g_KeyDown(39)!=0){
			m_Right=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(37)!=0){
			m_Left=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(38)!=0){
			m_Up=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(40)!=0){
			m_Down=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(13)!=0){
			m_Start=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(27)!=0){
			m_Esc=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(16)!=0){
			m_Select1=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(65)!=0){
			m_Button1=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(83)!=0){
			m_Button2=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(68)!=0){
			m_Button3=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(90)!=0){
			m_Button4=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(88)!=0){
			m_Button5=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyDown(67)!=0){
			m_Button6=true;
			m_KeyPressed=true;
		}
		// A read where a code reports both down and hit sets both its held flag and its click
		// flag.
		if(bb_input.g_KeyHit(65)!=0){
			m_Button1Clicked=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyHit(83)!=0){
			m_Button2Clicked=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyHit(68)!=0){
			m_Button3Clicked=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyHit(90)!=0){
			m_Button4Clicked=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyHit(88)!=0){
			m_Button5Clicked=true;
			m_KeyPressed=true;
		}
		if(bb_input.g_KeyHit(67)!=0){
			m_Button6Clicked=true;
			m_KeyPressed=true;
		}
		// The result is always 0; the state lives in the fields.
		return 0;
	}
}
