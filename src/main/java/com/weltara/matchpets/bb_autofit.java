/*
 * Thin routines over the display held in c_VirtualDisplay.m_Display. bbInit sets m_Display to
 * null, so every routine except g_SetVirtualDisplay fails until m_Display has been assigned.
 */
package com.weltara.matchpets;

class bb_autofit{//Routines

	/**
	 * The new display object is not kept here; the rest of the routines read only m_Display.
	 */
	public static int g_SetVirtualDisplay( int t_vwidth, int t_vheight, float t_zoom ){
		new c_VirtualDisplay().m_VirtualDisplay_new(t_vwidth,t_vheight,t_zoom);
		return 0;
	}
	
	public static float g_VDeviceWidth(){
		return c_VirtualDisplay.m_Display.m_vwidth;
	}
	
	public static float g_VDeviceHeight(){
		return c_VirtualDisplay.m_Display.m_vheight;
	}
	
	public static float g_VTouchX( int t_index, boolean t_limit ){
		return c_VirtualDisplay.m_Display.p_VTouchX( t_index, t_limit );
	}
	
	public static float g_VTouchY( int t_index, boolean t_limit ){
		return c_VirtualDisplay.m_Display.p_VTouchY( t_index, t_limit );
	}
	
	public static int g_UpdateVirtualDisplay( boolean t_zoomborders, boolean t_keepborders ){
		c_VirtualDisplay.m_Display.p_UpdateVirtualDisplay( t_zoomborders, t_keepborders );
		return 0;
	}
}
