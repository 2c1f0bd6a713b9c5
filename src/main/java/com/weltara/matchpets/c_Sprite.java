/*
 * Holds one image with its position, size, alpha, scale and a status field that callers drive.
 * p_ImgLoad must run before p_PutSprite, because drawing uses m_img and the load fills m_width and
 * m_height from it.
 */
package com.weltara.matchpets;

/**
 * An image drawn at m_x,m_y with its own alpha and scale while visible.
 */
class c_Sprite{
	String m_name="";
	c_Image m_img=null;
	float m_x=0.0f;
	float m_y=0.0f;
	float m_width=0.0f;
	float m_height=0.0f;
	float m_alpha=1.0f;
	float m_scale=1.0f;
	boolean m_isVisible=true;
	int m_status=0;
	public c_Sprite(){
	}
	public final c_Sprite m_Sprite_new(){
		return this;
	}
	public final int p_ImgLoad(String t_path){
		this.m_img=bb_graphics.g_LoadImage(t_path,1,c_Image.m_DefaultFlags);
		this.m_width=this.m_img.p_Width();
		this.m_height=this.m_img.p_Height();
		return 0;
	}
	public final int p_SetScale(float t_scale){
		this.m_scale=t_scale;
		return 0;
	}
	/**
	 * Alpha is reset afterwards so later draws are not faded.
	 */
	public final int p_PutSprite(int t_frame){
		if(this.m_isVisible){
			bb_graphics.g_SetAlpha(this.m_alpha);
			// Both axes use m_scale, so scaling is always uniform, and rotation is fixed at 0.
			bb_graphics.g_DrawImage2(this.m_img,this.m_x,this.m_y,0.0f,this.m_scale,this.m_scale,t_frame);
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
}
