/*
 * Adds only m_Thread_new, which returns this; everything else comes from BBThread.
 */
package com.weltara.matchpets;

class c_Thread extends BBThread{
	public c_Thread(){
	}
	public final c_Thread m_Thread_new(){
		return this;
	}
}
