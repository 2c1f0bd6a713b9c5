/*
 * Loads an image file on a background thread and reports the result to a completion callback once
 * polling sees the thread has stopped. m_AsyncImageLoader_new stores the caller's path, the
 * data-fixed path the inherited thread reads, the frame count, flags and callback, and takes the
 * current graphics device. Start registers the loader as an async event source before the thread
 * begins. p_UpdateAsyncEvents, called while registered, does nothing until the thread ends, then
 * unregisters the loader and passes either a built image or null to the callback.
 */
package com.weltara.matchpets;

class c_AsyncImageLoader extends c_AsyncImageLoaderThread implements c_IAsyncEventSource
{
	/**
	 * Path exactly as the caller gave it; this is what the callback receives, while the inherited
	 * m__path holds the fixed data path that is actually loaded.
	 */
	String m__mpath;
	int m__frames;
	int m__flags;
	c_IOnLoadImageComplete m__onComplete;
	public c_AsyncImageLoader()
	{
		super();
		m__mpath="";
		m__frames=0;
		m__flags=0;
		m__onComplete=null;
	}
	public final c_AsyncImageLoader m_AsyncImageLoader_new(String t_path,int t_frames,
		int t_flags,c_IOnLoadImageComplete t_onComplete)
	{
		super.m_AsyncImageLoaderThread_new();
		m__device=bb_graphics.g_GetGraphicsDevice();
		m__mpath=t_path;
		this.m__path=bb_data.g_FixDataPath(t_path);
		m__frames=t_frames;
		m__flags=t_flags;
		m__onComplete=t_onComplete;
		return this;
	}
	/**
	 * Leaves path, frames, flags, callback and device at their constructor defaults.
	 */
	public final c_AsyncImageLoader m_AsyncImageLoader_new2()
	{
		super.m_AsyncImageLoaderThread_new();
		return this;
	}
	public final void Start()
	{
		// Registered before the thread starts, so polling can begin while the load is still
		// running.
		bb_asyncevent.g_AddAsyncEventSource(this);
		super.Start();
	}
	public final void p_UpdateAsyncEvents()
	{
		// While the thread runs, each poll returns without doing anything.
		if(!IsRunning()){
			bb_asyncevent.g_RemoveAsyncEventSource(this);
			// A null surface, or one whose OnUnsafeLoadComplete reports false, gives the callback
			// a null image with the same path.
			if(m__surface!=null && m__surface.OnUnsafeLoadComplete()){
				c_Image t_image=new c_Image().m_Image_new().p_Init(m__surface,m__frames,m__flags);
				m__onComplete.p_OnLoadImageComplete(t_image,m__mpath,this);
			}else{
				m__onComplete.p_OnLoadImageComplete(null,m__mpath,this);
			}
		}
	}
}
