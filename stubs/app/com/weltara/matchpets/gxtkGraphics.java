package com.weltara.matchpets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the game engine's renderer, on Android's 2D Canvas: each frame is drawn into a
 * bitmap the size of the game view, which the view shows. Colours are 0..255, alpha 0..1; the
 * colour tints images and fills shapes.
 */
class gxtkGraphics{
	View _view=BBAndroidGame.AndroidGame().GetGameView();
	Bitmap _bitmap;
	Canvas _canvas;
	Matrix _matrix=new Matrix();
	Paint _imagePaint=new Paint(Paint.FILTER_BITMAP_FLAG);
	Paint _shapePaint=new Paint();
	int _color=Color.WHITE;
	int _alpha=255;
	Rect _src=new Rect();
	RectF _dst=new RectF();

	gxtkGraphics(){
		BBAndroidGame.AndroidGame()._graphics=this;
	}

	int Width(){
		return _view.getWidth();
	}

	int Height(){
		return _view.getHeight();
	}

	/**
	 * This stub draws into a Canvas-backed bitmap that the view copies, while the engine's Android
	 * renderer draws with OpenGL ES.
	 */
	int BeginRender(){
		if(_bitmap==null || _bitmap.getWidth()!=Width() || _bitmap.getHeight()!=Height()){
			_bitmap=Bitmap.createBitmap(Width(),Height(),Bitmap.Config.ARGB_8888);
			_canvas=new Canvas(_bitmap);
		}
		_canvas.restoreToCount(1);
		_canvas.save();
		return 1;
	}

	void EndRender(){
		_canvas.restoreToCount(1);
		_view.invalidate();
	}

	void DiscardGraphics(){
	}

	gxtkSurface LoadSurface(String t_path){
		return LoadSurface__UNSAFE__(new gxtkSurface(),t_path);
	}

	// Decodes on the calling thread; null when the file is missing or not an image.
	gxtkSurface LoadSurface__UNSAFE__(gxtkSurface t_surface,String t_path){
		InputStream t_in=BBAndroidGame.AndroidGame().OpenInputStream(t_path);
		if(t_in==null){
			return null;
		}
		try(InputStream t_src=t_in){
			t_surface._bitmap=BitmapFactory.decodeStream(t_src);
		}catch(IOException e){
			return null;
		}
		return t_surface._bitmap!=null ? t_surface : null;
	}

	static int Channel(float t_value){
		return Math.max(0,Math.min(255,(int)t_value));
	}

	void SetColor(float t_r,float t_g,float t_b){
		_color=Color.rgb(Channel(t_r),Channel(t_g),Channel(t_b));
		_imagePaint.setColorFilter(_color==Color.WHITE ? null : new LightingColorFilter(_color,0));
		_shapePaint.setColor(_color);
		_shapePaint.setAlpha(_alpha);
	}

	void SetAlpha(float t_alpha){
		_alpha=Channel(t_alpha*255.0f);
		_imagePaint.setAlpha(_alpha);
		_shapePaint.setAlpha(_alpha);
	}

	// 1 is additive, anything else alpha blending.
	void SetBlend(int t_blend){
		PorterDuffXfermode t_mode=t_blend==1 ? new PorterDuffXfermode(PorterDuff.Mode.ADD) : null;
		_imagePaint.setXfermode(t_mode);
		_shapePaint.setXfermode(t_mode);
	}

	void SetScissor(int t_x,int t_y,int t_w,int t_h){
		_canvas.restoreToCount(1);
		_canvas.save();
		_canvas.clipRect(t_x,t_y,t_x+t_w,t_y+t_h);
		_canvas.setMatrix(_matrix);
	}

	void SetMatrix(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		_matrix.setValues(new float[]{t_ix,t_jx,t_tx,t_iy,t_jy,t_ty,0,0,1});
		_canvas.setMatrix(_matrix);
	}

	void Cls(float t_r,float t_g,float t_b){
		_canvas.drawColor(Color.rgb(Channel(t_r),Channel(t_g),Channel(t_b)));
	}

	void DrawRect(float t_x,float t_y,float t_w,float t_h){
		_canvas.drawRect(t_x,t_y,t_x+t_w,t_y+t_h,_shapePaint);
	}

	void DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		_canvas.drawLine(t_x1,t_y1,t_x2,t_y2,_shapePaint);
	}

	void DrawSurface(gxtkSurface t_surface,float t_x,float t_y){
		_canvas.drawBitmap(t_surface._bitmap,t_x,t_y,_imagePaint);
	}

	void DrawSurface2(gxtkSurface t_surface,float t_x,float t_y,int t_srcx,int t_srcy,int t_srcw,int t_srch){
		_src.set(t_srcx,t_srcy,t_srcx+t_srcw,t_srcy+t_srch);
		_dst.set(t_x,t_y,t_x+t_srcw,t_y+t_srch);
		_canvas.drawBitmap(t_surface._bitmap,_src,_dst,_imagePaint);
	}
}
