/*
 * Implemented by objects whose pending asynchronous results are delivered when p_UpdateAsyncEvents
 * is called.
 */
package com.weltara.matchpets;

interface c_IAsyncEventSource{
	public abstract void p_UpdateAsyncEvents();
}
