/*
 * Polls up to 32 fingers once per update, counting how many updates in a row each has been down
 * and storing its latest position in virtual coordinates through bb_autofit.
 */
package com.weltara.matchpets;

/**
 * Read once an update: which fingers are down, for how many updates in a row, and where in
 * virtual coordinates.
 */
class c_Touch{
	int[] m_rows=new int[32];
	float[] m_x=new float[32];
	float[] m_y=new float[32];
	public c_Touch(){
	}
	public final c_Touch m_Touch_new(){
		return this;
	}
	public final int p_Read(){
		for(int t_i=0;t_i<32;t_i=t_i+1){
			if(bb_input.g_TouchDown(t_i)!=0){
				// The count restarts from 1 on each new press, so callers can tell the first
				// update of a touch from a held one.
				this.m_rows[t_i]+=1;
				this.m_x[t_i]=bb_autofit.g_VTouchX(t_i,true);
				this.m_y[t_i]=bb_autofit.g_VTouchY(t_i,true);
			}else{
				// Only the count is reset on release; m_x and m_y keep the last position seen
				// while down.
				this.m_rows[t_i]=0;
			}
		}
		return 0;
	}
	/**
	 * Updates in a row the finger has been down, 0 when it is up.
	 */
	public final int p_Rows(int t_finger){
		return this.m_rows[t_finger];
	}
}
