/*
 * Keeps event sources in push order in an ArrayList. p_Get indexes from the oldest entry, and
 * p_Contains tests with equals.
 */
package com.weltara.matchpets;

import java.util.ArrayList;

/**
 * Stack of the async event sources that bb_asyncevent polls.
 */
class c_Stack{
	static c_IAsyncEventSource m_NIL;
	ArrayList<c_IAsyncEventSource> m_data=new ArrayList<c_IAsyncEventSource>();
	public c_Stack(){
	}
	public final c_Stack m_Stack_new(){
		return this;
	}
	public final int p_Length2(){
		return this.m_data.size();
	}
	public final c_IAsyncEventSource p_Get(int t_index){
		return this.m_data.get(t_index);
	}
	public final boolean p_Contains(c_IAsyncEventSource t_value){
		return this.m_data.contains(t_value);
	}
	public final void p_Push(c_IAsyncEventSource t_value){
		this.m_data.add(t_value);
	}
	public final void p_RemoveEach(c_IAsyncEventSource t_value){
		// Removes by reference (==), so every copy of that same object goes, while equal but
		// distinct objects stay.
		this.m_data.removeIf(t_item -> t_item==t_value);
	}
}
