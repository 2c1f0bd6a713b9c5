/*
 * Keeps one shared virtual screen, fitted into the device with a single uniform scale times the
 * zoom and centred with equal borders. Each update clears the whole device, then clips and
 * transforms drawing onto the fitted area. Touch points go back the other way with the same scale
 * and offsets, and the test helpers read m_scale, m_offx and m_offy to map virtual points to
 * pixels.
 */
package com.weltara.matchpets;

/**
 * The game's virtual screen, scaled into the device keeping its aspect and centred; the borders
 * are cleared and drawing is clipped to it. Touches are turned back into virtual coordinates.
 */
class c_VirtualDisplay{
	/**
	 * Set by the constructor to the most recent display, so static callers and tests read that
	 * one.
	 */
	static c_VirtualDisplay m_Display;
	float m_vwidth=0.0f;
	float m_vheight=0.0f;
	float m_vzoom=1.0f;
	float m_scale=1.0f;
	float m_offx=0.0f;
	float m_offy=0.0f;
	public c_VirtualDisplay(){
	}
	public final c_VirtualDisplay m_VirtualDisplay_new(int t_width,int t_height,float t_zoom){
		this.m_vwidth=t_width;
		this.m_vheight=t_height;
		this.m_vzoom=t_zoom;
		m_Display=this;
		// Fitting at once makes scale and offsets valid before the first update or touch
		// conversion.
		this.p_Fit();
		return this;
	}
	public final void p_Fit(){
		float t_dw=bb_graphics.g_DeviceWidth();
		float t_dh=bb_graphics.g_DeviceHeight();
		// Example: 640x960 virtual on a 1080x1920 device at zoom 1 gives min(1.6875, 2.0)=1.6875,
		// so the width fills and offy=(1920-1620)/2=150.
		this.m_scale=Math.min(t_dw/this.m_vwidth,t_dh/this.m_vheight)*this.m_vzoom;
		this.m_offx=(t_dw-this.m_vwidth*this.m_scale)/2.0f;
		this.m_offy=(t_dh-this.m_vheight*this.m_scale)/2.0f;
	}
	public final int p_UpdateVirtualDisplay(boolean t_zoomborders,boolean t_keepborders){
		// Refitting every update means a change in device size is picked up on the next update.
		this.p_Fit();
		// The scissor must cover the whole device before Cls so the borders are cleared too, and
		// only then is it narrowed to the fitted area.
		bb_graphics.g_SetScissor(0.0f,0.0f,bb_graphics.g_DeviceWidth(),bb_graphics.g_DeviceHeight());
		bb_graphics.g_Cls(0.0f,0.0f,0.0f);
		bb_graphics.g_SetScissor(this.m_offx,this.m_offy,this.m_vwidth*this.m_scale,this.m_vheight*this.m_scale);
		bb_graphics.g_SetMatrix(this.m_scale,0.0f,0.0f,this.m_scale,this.m_offx,this.m_offy);
		return 0;
	}
	/**
	 * With t_limit the point is held inside the virtual screen.
	 */
	public final float p_VTouchX(int t_index,boolean t_limit){
		// Inverse of the matrix set in p_UpdateVirtualDisplay: subtract the offset, then divide by
		// the scale.
		float t_x=(bb_input.g_TouchX(t_index)-this.m_offx)/this.m_scale;
		return t_limit ? Math.max(0.0f,Math.min(this.m_vwidth,t_x)) : t_x;
	}
	public final float p_VTouchY(int t_index,boolean t_limit){
		float t_y=(bb_input.g_TouchY(t_index)-this.m_offy)/this.m_scale;
		return t_limit ? Math.max(0.0f,Math.min(this.m_vheight,t_y)) : t_y;
	}
}
