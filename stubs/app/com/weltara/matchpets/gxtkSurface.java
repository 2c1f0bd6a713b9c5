package com.weltara.matchpets;

import android.graphics.Bitmap;

/**
 * Stand-in for the game engine's gxtkSurface: one decoded image.
 */
class gxtkSurface{
	Bitmap _bitmap;

	int Width(){
		return _bitmap.getWidth();
	}

	int Height(){
		return _bitmap.getHeight();
	}

	boolean OnUnsafeLoadComplete(){
		return _bitmap!=null;
	}
}
