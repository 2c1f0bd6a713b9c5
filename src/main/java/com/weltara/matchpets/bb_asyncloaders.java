/*
 * Builds an image loader for a path, frame count, flags and callback, then starts it.
 */
package com.weltara.matchpets;

class bb_asyncloaders{//Routines

	public static void g_LoadImageAsync( String t_path, int t_frames, int t_flags, c_IOnLoadImageComplete t_onComplete ){
		c_AsyncImageLoader t_loader=new c_AsyncImageLoader().m_AsyncImageLoader_new(t_path,t_frames,t_flags,t_onComplete);
		t_loader.Start();
	}
}
