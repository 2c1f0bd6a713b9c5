/*
 * Keeps a surface and a list of frame origins on it. p_Init cuts a horizontal strip and p_Init2
 * cuts a grid inside another image's frame area; both finish in p_ApplyFlags, which stores the
 * caller's flags and adds the whole-surface flag when the result is one frame covering the entire
 * surface. p_GrabImage passes p_Init2 its own first frame's origin and frame size, so grabbed
 * frames are laid out inside that frame and share its surface.
 */
package com.weltara.matchpets;

/**
 * Frames cut from a surface. Flag 65536 marks one frame that covers the whole surface, which
 * bb_graphics then draws whole. The handle m_tx,m_ty is the point drawn at the given position.
 */
class c_Image{
	static int m_DefaultFlags;
	gxtkSurface m_surface=null;
	int m_width=0;
	int m_height=0;
	c_Frame[] m_frames=new c_Frame[0];
	int m_flags=0;
	float m_tx=0.0f;
	float m_ty=0.0f;
	public c_Image(){
	}
	public final c_Image m_Image_new(){
		return this;
	}
	/**
	 * t_nframes frames side by side, each the surface width divided by the count.
	 */
	public final c_Image p_Init(gxtkSurface t_surf,int t_nframes,int t_flags){
		this.m_surface=t_surf;
		// Integer division: a 100-pixel surface cut into 3 frames gives 33-pixel frames at x 0, 33
		// and 66, and the last pixel column is never used.
		this.m_width=t_surf.Width()/t_nframes;
		this.m_height=t_surf.Height();
		this.m_frames=new c_Frame[t_nframes];
		for(int t_i=0;t_i<t_nframes;t_i=t_i+1){
			this.m_frames[t_i]=new c_Frame().m_Frame_new(t_i*this.m_width,0);
		}
		this.p_ApplyFlags(t_flags);
		return this;
	}
	/**
	 * Frames of t_width by t_height from x,y inside the source area at srcx,srcy, left to right,
	 * then on to the next row when the area's width is used up.
	 */
	public final c_Image p_Init2(gxtkSurface t_surf,int t_x,int t_y,int t_width,int t_height,int t_nframes,int t_flags,c_Image t_src,int t_srcx,int t_srcy,int t_srcw,int t_srch){
		this.m_surface=t_surf;
		this.m_width=t_width;
		this.m_height=t_height;
		this.m_frames=new c_Frame[t_nframes];
		int t_ix=t_x;
		int t_iy=t_y;
		for(int t_i=0;t_i<t_nframes;t_i=t_i+1){
			// The wrap test runs before each frame is placed and resets the column to 0, not to
			// t_x. With a 64-wide area, 32-wide frames and t_x 0, frames 0 and 1 land at x 0 and
			// 32 and frame 2 starts the next row.
			if(t_ix+t_width>t_srcw){
				t_ix=0;
				t_iy=t_iy+t_height;
			}
			this.m_frames[t_i]=new c_Frame().m_Frame_new(t_srcx+t_ix,t_srcy+t_iy);
			t_ix=t_ix+t_width;
		}
		this.p_ApplyFlags(t_flags);
		return this;
	}
	public final void p_ApplyFlags(int t_flags){
		this.m_flags=t_flags;
		if(this.m_frames.length==1 && this.m_frames[0].m_x==0 && this.m_frames[0].m_y==0 && this.m_width==this.m_surface.Width() && this.m_height==this.m_surface.Height()){
			this.m_flags|=65536;
		}
	}
	public final c_Image p_GrabImage(int t_x,int t_y,int t_width,int t_height,int t_nframes,int t_flags){
		return new c_Image().m_Image_new().p_Init2(this.m_surface,t_x,t_y,t_width,t_height,t_nframes,t_flags,this,this.m_frames[0].m_x,this.m_frames[0].m_y,this.m_width,this.m_height);
	}
	public final int p_Width(){
		return this.m_width;
	}
	public final int p_Height(){
		return this.m_height;
	}
	public final int p_SetHandle(float t_tx,float t_ty){
		this.m_tx=t_tx;
		this.m_ty=t_ty;
		return 0;
	}
}
