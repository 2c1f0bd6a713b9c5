/*
 * Allocates a BBDataBuffer of the requested length, raising an error through bb_std_lang.error
 * when allocation fails; m_DataBuffer_new2 allocates nothing.
 */
package com.weltara.matchpets;

class c_DataBuffer extends BBDataBuffer
{
	public c_DataBuffer()
	{
	}
	final public c_DataBuffer m_DataBuffer_new( int t_length )
	{
		boolean t_allocated=_New(t_length);
		if(!t_allocated){
			bb_std_lang.error("Allocate DataBuffer failed");
		}
		return this;
	}
	final public c_DataBuffer m_DataBuffer_new2()
	{
		return this;
	}
}
