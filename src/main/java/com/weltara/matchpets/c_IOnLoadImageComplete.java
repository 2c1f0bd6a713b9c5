/*
 * Callback for an asynchronous image load, given the image, its path and the source.
 */
package com.weltara.matchpets;

interface c_IOnLoadImageComplete{
	public abstract void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source);
}
