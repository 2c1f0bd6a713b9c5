/*
 * Static drawing front end over gxtkGraphics that keeps drawing state in the shared
 * c_GraphicsContext g_context: the matrix and its stack, colour, alpha, blend, scissor and font.
 * g_BeginRender makes the device stored by g_SetGraphicsDevice the render device and resets that
 * state. g_EndRender nulls it, so colour, clear and draw calls belong between the two. Every draw
 * runs p_Validate before passing geometry to the device. g_context is not assigned here and must
 * be set before use.
 */
package com.weltara.matchpets;

class bb_graphics {
	
	//Global variables
	static gxtkGraphics g_device;
	static gxtkGraphics g_renderDevice;
	static c_GraphicsContext g_context;
	
	//Functions
	public static int g_SetGraphicsDevice(gxtkGraphics t_dev){
		
		g_device=t_dev;
		return 0;
	}
	
	public static c_Image g_LoadImage(String t_path,int t_frameCount,int t_flags){
		
		// The path goes through bb_data.g_FixDataPath; a null surface yields null, so callers must
		// check the result.
		gxtkSurface t_surf=g_device.LoadSurface(bb_data.g_FixDataPath(t_path));
		if(t_surf!=null){
			return new c_Image().m_Image_new().p_Init(t_surf,t_frameCount,t_flags);
		}
		return null;
	}
	
	public static c_Image g_LoadImage2(String t_path,int t_frameWidth,int t_frameHeight,int t_frameCount,int t_flags){
		
		gxtkSurface t_surf=g_device.LoadSurface(bb_data.g_FixDataPath(t_path));
		if(t_surf!=null){
			// Frames of t_frameWidth by t_frameHeight are cut from the whole surface, starting at
			// its top-left corner.
			return new c_Image().m_Image_new().p_Init2(t_surf,0,0,t_frameWidth,t_frameHeight,t_frameCount,t_flags,null,0,0,t_surf.Width(),t_surf.Height());
		}
		return null;
	}
	
	public static int g_SetFont(c_Image t_font,int t_firstChar){
		
		if(t_font==null){
			// The default font is loaded once and reused; its 96 frames starting at code 32 cover
			// codes 32 to 127.
			if(g_context.m_defaultFont==null){
				g_context.m_defaultFont=g_LoadImage("mojo_font.png",96,2);
			}
			t_font=g_context.m_defaultFont;
			t_firstChar=32;
		}
		g_context.m_font=t_font;
		g_context.m_firstChar=t_firstChar;
		return 0;
	}
	
	public static int g_SetMatrix(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		
		g_context.m_ix=t_ix;
		g_context.m_iy=t_iy;
		g_context.m_jx=t_jx;
		g_context.m_jy=t_jy;
		g_context.m_tx=t_tx;
		g_context.m_ty=t_ty;
		// Records whether the matrix differs from identity and flags it as changed before the next
		// p_Validate.
		g_context.m_tformed=((t_ix!=1.0f || t_iy!=0.0f || t_jx!=0.0f || t_jy!=1.0f || t_tx!=0.0f || t_ty!=0.0f)?1:0);
		g_context.m_matDirty=1;
		return 0;
	}
	
	public static int g_SetMatrix2(float[] t_m){
		
		g_SetMatrix(t_m[0],t_m[1],t_m[2],t_m[3],t_m[4],t_m[5]);
		return 0;
	}
	
	public static int g_SetColor(float t_r,float t_g,float t_b){
		
		g_context.m_color_r=t_r;
		g_context.m_color_g=t_g;
		g_context.m_color_b=t_b;
		g_renderDevice.SetColor(t_r,t_g,t_b);
		return 0;
	}
	
	public static int g_SetAlpha(float t_alpha){
		
		g_context.m_alpha=t_alpha;
		g_renderDevice.SetAlpha(t_alpha);
		return 0;
	}
	
	public static int g_SetBlend(int t_blend){
		
		g_context.m_blend=t_blend;
		g_renderDevice.SetBlend(t_blend);
		return 0;
	}
	
	public static int g_DeviceWidth(){
		
		return g_device.Width();
	}
	
	public static int g_DeviceHeight(){
		
		return g_device.Height();
	}
	
	public static int g_SetScissor(float t_x,float t_y,float t_width,float t_height){
		
		g_context.m_scissor_x=t_x;
		g_context.m_scissor_y=t_y;
		g_context.m_scissor_width=t_width;
		g_context.m_scissor_height=t_height;
		g_renderDevice.SetScissor((int)t_x,(int)t_y,(int)t_width,(int)t_height);
		return 0;
	}
	
	public static int g_BeginRender(){
		
		// g_renderDevice is set first because the setters below forward to it. The matrix stack is
		// emptied, and the state returns to identity, white, full alpha, blend 0 and a full-device
		// scissor.
		g_renderDevice=g_device;
		g_context.m_matrixSp=0;
		g_SetMatrix(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f);
		g_SetColor(255.0f,255.0f,255.0f);
		g_SetAlpha(1.0f);
		g_SetBlend(0);
		g_SetScissor(0.0f,0.0f,g_DeviceWidth(),g_DeviceHeight());
		return 0;
	}
	
	public static int g_EndRender(){
		
		g_renderDevice=null;
		return 0;
	}
	
	public static int g_Cls(float t_r,float t_g,float t_b){
		
		g_renderDevice.Cls(t_r,t_g,t_b);
		return 0;
	}
	
	public static int g_Transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		
		// Composes current times new, so the new transform applies in local space first: under a
		// scale of 2, Translate(10,0) adds 20 to tx.
		float t_ix2=g_context.m_ix*t_ix+g_context.m_jx*t_iy;
		float t_iy2=g_context.m_iy*t_ix+g_context.m_jy*t_iy;
		float t_jx2=g_context.m_ix*t_jx+g_context.m_jx*t_jy;
		float t_jy2=g_context.m_iy*t_jx+g_context.m_jy*t_jy;
		float t_tx2=g_context.m_ix*t_tx+g_context.m_jx*t_ty+g_context.m_tx;
		float t_ty2=g_context.m_iy*t_tx+g_context.m_jy*t_ty+g_context.m_ty;
		g_SetMatrix(t_ix2,t_iy2,t_jx2,t_jy2,t_tx2,t_ty2);
		return 0;
	}
	
	public static int g_Transform2(float[] t_m){
		
		g_Transform(t_m[0],t_m[1],t_m[2],t_m[3],t_m[4],t_m[5]);
		return 0;
	}
	
	public static int g_Scale(float t_x,float t_y){
		
		g_Transform(t_x,0.0f,0.0f,t_y,0.0f,0.0f);
		return 0;
	}
	
	public static int g_Translate(float t_x,float t_y){
		
		g_Transform(1.0f,0.0f,0.0f,1.0f,t_x,t_y);
		return 0;
	}
	
	public static int g_DrawImage(c_Image t_image,float t_x,float t_y,int t_frame){
		
		// t_frame is not range checked; a bad index throws from the array access.
		c_Frame t_f=t_image.m_frames[t_frame];
		g_context.p_Validate();
		// With bit 65536 set, the whole surface is drawn; otherwise only the frame's rectangle at
		// m_x, m_y, of the image's size. The handle m_tx, m_ty is subtracted so it lands on x, y.
		if((t_image.m_flags&65536)!=0){
			g_renderDevice.DrawSurface(t_image.m_surface,t_x-t_image.m_tx,t_y-t_image.m_ty);
		}else{
			g_renderDevice.DrawSurface2(t_image.m_surface,t_x-t_image.m_tx,t_y-t_image.m_ty,t_f.m_x,t_f.m_y,t_image.m_width,t_image.m_height);
		}
		return 0;
	}
	
	public static int g_PushMatrix(){
		
		int t_sp=g_context.m_matrixSp;
		g_context.m_matrixStack[t_sp+0]=g_context.m_ix;
		g_context.m_matrixStack[t_sp+1]=g_context.m_iy;
		g_context.m_matrixStack[t_sp+2]=g_context.m_jx;
		g_context.m_matrixStack[t_sp+3]=g_context.m_jy;
		g_context.m_matrixStack[t_sp+4]=g_context.m_tx;
		g_context.m_matrixStack[t_sp+5]=g_context.m_ty;
		// Each push stores six floats; every push needs a matching PopMatrix, since popping an
		// empty stack gives a negative index.
		g_context.m_matrixSp=t_sp+6;
		return 0;
	}
	
	public static int g_Rotate(float t_angle){
		
		// Degrees convert via D2R; 90 gives ix about 0, iy -1, jx 1, jy about 0.
		g_Transform((float)Math.cos(bb_std_lang.D2R*t_angle),-(float)Math.sin(bb_std_lang.D2R*t_angle),(float)Math.sin(bb_std_lang.D2R*t_angle),(float)Math.cos(bb_std_lang.D2R*t_angle),0.0f,0.0f);
		return 0;
	}
	
	public static int g_PopMatrix(){
		
		int t_sp=g_context.m_matrixSp-6;
		g_SetMatrix(g_context.m_matrixStack[t_sp+0],g_context.m_matrixStack[t_sp+1],g_context.m_matrixStack[t_sp+2],g_context.m_matrixStack[t_sp+3],g_context.m_matrixStack[t_sp+4],g_context.m_matrixStack[t_sp+5]);
		g_context.m_matrixSp=t_sp;
		return 0;
	}
	
	public static int g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		
		c_Frame t_f=t_image.m_frames[t_frame];
		// Order matters: move to x, y, rotate, scale, then shift by the handle, so rotation and
		// scaling pivot on the handle. The push and pop leave the caller's matrix unchanged.
		g_PushMatrix();
		g_Translate(t_x,t_y);
		g_Rotate(t_rotation);
		g_Scale(t_scaleX,t_scaleY);
		g_Translate(-t_image.m_tx,-t_image.m_ty);
		g_context.p_Validate();
		if((t_image.m_flags&65536)!=0){
			g_renderDevice.DrawSurface(t_image.m_surface,0.0f,0.0f);
		}else{
			g_renderDevice.DrawSurface2(t_image.m_surface,0.0f,0.0f,t_f.m_x,t_f.m_y,t_image.m_width,t_image.m_height);
		}
		g_PopMatrix();
		return 0;
	}
	
	public static gxtkGraphics g_GetGraphicsDevice(){
		
		return g_device;
	}
	
	public static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		
		g_context.p_Validate();
		g_renderDevice.DrawRect(t_x,t_y,t_w,t_h);
		return 0;
	}
	
	public static int g_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		
		g_context.p_Validate();
		g_renderDevice.DrawLine(t_x1,t_y1,t_x2,t_y2);
		return 0;
	}
}
