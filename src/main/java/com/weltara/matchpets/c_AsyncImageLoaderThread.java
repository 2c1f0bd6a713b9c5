/*
 * Holds the device, path and surface for a background image load: Start creates a fresh surface
 * before the thread begins, and Run__UNSAFE__ replaces it with what the device loads.
 */
package com.weltara.matchpets;

class c_AsyncImageLoaderThread extends c_Thread
{
	gxtkGraphics m__device;
	String m__path;
	gxtkSurface m__surface;
	public c_AsyncImageLoaderThread()
	{
		super();
		m__device=null;
		m__path="";
		m__surface=null;
	}
	public final c_AsyncImageLoaderThread m_AsyncImageLoaderThread_new()
	{
		super.m_Thread_new();
		return this;
	}
	public void Start()
	{
		// The surface must exist before the thread runs, because LoadSurface__UNSAFE__ receives it
		// as its target.
		m__surface=new gxtkSurface();
		super.Start();
	}
	public final void Run__UNSAFE__()
	{
		m__surface=m__device.LoadSurface__UNSAFE__(m__surface,m__path);
	}
}
