/*
 * A touch button drawn from an image, with optional alpha blinking and scale pulsing. The
 * constructor and the AttachImage variants set its size and scale; p_SetBlink or p_SetPulse arm an
 * effect, and p_Blink or p_Pulse advance it by one step per call. p_Clicked hit-tests the first
 * touch against the button's box, and the ShowImage variants draw it at the current alpha,
 * rotation, scale and frame. The click cooldown counts calls to p_Clicked rather than time, so it
 * only elapses while p_Clicked is being called.
 */
package com.weltara.matchpets;

class c_ButtonControl
{
	float m_width;
	float m_height;
	int m_bR;
	int m_bG;
	int m_bB;
	int m_r;
	int m_g;
	int m_b;
	/**
	 * Pixels added twice to the right and bottom edges of the hit box and once to the non-centered
	 * draw position.
	 */
	int m_borderSize;
	c_Image m_img;
	boolean m_haveImage;
	/**
	 * Draw scale; p_SetScale2 and p_Pulse keep m_width and m_height equal to the image size times
	 * this scale.
	 */
	float m_zoomX;
	float m_zoomY;
	float m_x;
	float m_y;
	boolean m_isVisible;
	/**
	 * Signed alpha change per p_Blink step; its sign flips once alpha leaves the range m_min to
	 * m_max.
	 */
	float m_blinkValor;
	/**
	 * m_min and m_max bound alpha for blinking and zoom for pulsing, so arming one effect
	 * overwrites the bounds of the other.
	 */
	float m_min;
	float m_max;
	float m_alpha;
	/**
	 * Set by p_CenterImage; makes p_Clicked treat m_x, m_y as the middle of the button rather than
	 * its top-left corner.
	 */
	boolean m_center;
	float m_pulseValor;
	/**
	 * Calls since the last accepted click, capped at m_timeToLeaveButton; with the default of 10,
	 * a click is accepted no earlier than the tenth call after construction or after a previous
	 * click.
	 */
	int m_clickControl;
	int m_timeToLeaveButton;
	int m_count;
	float m_rotate;
	int m_frame;
	public c_ButtonControl()
	{
		m_width=0.0f;
		m_height=0.0f;
		m_bR=0;
		m_bG=0;
		m_bB=0;
		m_r=0;
		m_g=0;
		m_b=0;
		m_borderSize=0;
		m_img=null;
		m_haveImage=false;
		m_zoomX=1.0f;
		m_zoomY=1.0f;
		m_x=0.0f;
		m_y=0.0f;
		m_isVisible=true;
		m_blinkValor=-0.1f;
		m_min=0.0f;
		m_max=1.0f;
		m_alpha=1.0f;
		m_center=false;
		m_pulseValor=-0.1f;
		m_clickControl=0;
		m_timeToLeaveButton=10;
		m_count=0;
		m_rotate=0.0f;
		m_frame=0;
	}
	/**
	 * Sets the size from the arguments and stores a white border color, a red fill color and a
	 * 2-pixel border.
	 */
	final public c_ButtonControl m_ButtonControl_new( int t_Width,int t_Height )
	{
		m_width=t_Width;
		m_height=t_Height;
		m_bR=255;
		m_bG=255;
		m_bB=255;
		m_r=255;
		m_g=0;
		m_b=0;
		m_borderSize=2;
		return this;
	}
	/**
	 * Adopts the loaded image's own size as the button size, at scale 1.
	 */
	final public int p_AttachImage( String t_imgPath )
	{
		m_img=bb_graphics.g_LoadImage(t_imgPath,1,c_Image.m_DefaultFlags);
		if(m_img==null){
			bb_std_lang.print("## button ## File:["+t_imgPath+"] not found ##");
		}
		m_width=m_img.p_Width();
		m_height=m_img.p_Height();
		m_haveImage=true;
		return 0;
	}
	/**
	 * Keeps the size set earlier and scales the image to fit it, e.g. a 200x100 button with a
	 * 100x50 image gives zoom 2 in both directions.
	 */
	final public int p_AttachImage2( String t_imgPath,int t_mode )
	{
		m_img=bb_graphics.g_LoadImage(t_imgPath,1,c_Image.m_DefaultFlags);
		if(m_img==null){
			bb_std_lang.print("## button ## File:["+t_imgPath+"] not found ##");
		}
		m_zoomX=m_width/m_img.p_Width();
		m_zoomY=m_height/m_img.p_Height();
		m_haveImage=true;
		return 0;
	}
	/**
	 * Loads a multi-frame image with the given cell size and frame count, then takes the button
	 * size from the image's p_Width and p_Height.
	 */
	final public int p_AttachImage3( String t_imgPath,int t_width,int t_height,int t_maxFrames )
	{
		m_img=bb_graphics.g_LoadImage2(t_imgPath,t_width,t_height,t_maxFrames,c_Image.m_DefaultFlags);
		if(m_img==null){
			bb_std_lang.print("## button ## File:["+t_imgPath+"] not found ##");
		}
		m_width=m_img.p_Width();
		m_height=m_img.p_Height();
		m_haveImage=true;
		return 0;
	}
	/**
	 * Alpha starts at 1 - t_val and moves by -|t_val| per p_Blink call between t_val and 1 -
	 * t_val, e.g. 0.2 gives range 0.2 to 0.8 with steps of 0.2.
	 */
	final public int p_SetBlink( float t_val )
	{
		m_blinkValor=-bb_math.g_Abs2(t_val);
		m_min=t_val;
		m_max=1.0f-t_val;
		m_alpha=m_max;
		return 0;
	}
	final public int p_CenterImage()
	{
		m_center=true;
		// Moves the image handle to its middle so that drawing is centered on the same point that
		// p_Clicked tests around.
		m_img.p_SetHandle(m_img.p_Width()/2,m_img.p_Height()/2);
		return 0;
	}
	/**
	 * Zoom starts at the middle of the range and shrinks by |t_speed| per p_Pulse call, e.g. min
	 * 0.9 and max 1.1 start at 1.0; m_width and m_height are only updated on the first p_Pulse.
	 */
	final public int p_SetPulse( float t_min,float t_max,float t_speed )
	{
		this.p_CenterImage();
		m_pulseValor=-bb_math.g_Abs2(t_speed);
		m_min=t_min;
		m_max=t_max;
		m_zoomX=t_max-(t_max-t_min)/2.0f;
		m_zoomY=m_zoomX;
		return 0;
	}
	final public boolean p_Clicked()
	{
		// First touch position in virtual coordinates from bb_autofit.
		float t_tx=bb_autofit.g_VTouchX(0,true);
		float t_ty=bb_autofit.g_VTouchY(0,true);
		boolean t_returnStatus=false;
		// a new click is only accepted after m_timeToLeaveButton calls since the last one
		if(m_clickControl<m_timeToLeaveButton){
			m_clickControl+=1;
		}
		if(m_isVisible==true){
			if(m_center==true){
				if(bb_input.g_TouchDown(0)!=0 && m_clickControl==m_timeToLeaveButton){
					// The centered box spans half the size on each side of m_x, m_y, extended
					// right and down by twice the border; left and top edges are exclusive, right
					// and bottom inclusive.
					if(t_tx>m_x-m_width/2.0f && t_tx<=m_x+m_width/2.0f+m_borderSize*2 && t_ty>m_y-m_height/2.0f && t_ty<=m_y+m_height/2.0f+m_borderSize*2){
						m_count=0;
						m_clickControl=0;
						t_returnStatus=true;
					}
					// Returns here whenever a touch is down and the cooldown has elapsed, even on
					// a miss; a miss leaves m_clickControl at its cap, so the next touch can still
					// register.
					return t_returnStatus;
				}
			}else{
				if(bb_input.g_TouchDown(0)!=0 && m_clickControl==m_timeToLeaveButton){
					// Example: x 100, width 50, border 2 accepts touches with 100 < x <= 154.
					if(t_tx>m_x && t_tx<=m_x+m_width+m_borderSize*2 && t_ty>m_y && t_ty<=m_y+m_height+m_borderSize*2){
						m_count=0;
						m_clickControl=0;
						t_returnStatus=true;
					}
					return t_returnStatus;
				}
			}
		}
		// A hidden button, no touch or a cooldown still running all end here with false.
		return false;
	}
	final public int p_ShowImage()
	{
		// The position is truncated to whole pixels and offset by the border.
		int t_posX=(int)(m_x);
		int t_posY=(int)(m_y);
		if(m_isVisible==true){
			bb_graphics.g_SetAlpha(m_alpha);
			bb_graphics.g_DrawImage2(m_img,t_posX+m_borderSize,t_posY+m_borderSize,m_rotate,m_zoomX,m_zoomY,m_frame);
			// Alpha goes back to 1 so that later drawing is not faded.
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
	final public int p_ShowImage2( int t_frame )
	{
		// Draws at the origin plus the border rather than at m_x, m_y, using the frame the caller
		// passes.
		int t_posX=0;
		int t_posY=0;
		if(m_isVisible==true){
			bb_graphics.g_SetAlpha(m_alpha);
			bb_graphics.g_DrawImage2(m_img,t_posX+m_borderSize,t_posY+m_borderSize,m_rotate,m_zoomX,m_zoomY,t_frame);
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
	final public int p_ShowImage3( float t_x,float t_y )
	{
		// Draws at the given point with no border offset.
		int t_posX=(int)(t_x);
		int t_posY=(int)(t_y);
		if(m_isVisible==true){
			bb_graphics.g_SetAlpha(m_alpha);
			bb_graphics.g_DrawImage2(m_img,t_posX,t_posY,m_rotate,m_zoomX,m_zoomY,m_frame);
			bb_graphics.g_SetAlpha(1.0f);
		}
		return 0;
	}
	final public int p_Blink()
	{
		// The sign flips only after alpha has passed a bound, so it overshoots by up to one step:
		// with min 0.2 and step 0.2, alpha goes from about 0.2 to about 0.0, then flips and
		// returns toward 0.2.
		if(m_alpha<m_min || m_alpha>m_max){
			m_blinkValor=-m_blinkValor;
		}
		m_alpha+=m_blinkValor;
		return 0;
	}
	final public int p_SetScale2( float t_x,float t_y )
	{
		this.m_zoomX=t_x;
		// 9999 as the y argument means the x scale is used for y as well.
		if(t_y==9999.0f){
			this.m_zoomY=m_zoomX;
		}else{
			this.m_zoomY=t_y;
		}
		// Keeps the hit box the same size as the drawn image.
		this.m_width=m_img.p_Width()*m_zoomX;
		this.m_height=m_img.p_Height()*m_zoomY;
		return 0;
	}
	final public int p_Pulse()
	{
		// Like p_Blink, zoom overshoots a bound by up to one step before turning back, and the
		// size is recomputed on every step.
		if(m_zoomX<m_min || m_zoomX>m_max){
			m_pulseValor=-m_pulseValor;
		}
		m_zoomX+=m_pulseValor;
		m_zoomY=m_zoomX;
		m_width=m_img.p_Width()*m_zoomX;
		m_height=m_img.p_Height()*m_zoomY;
		return 0;
	}
}
