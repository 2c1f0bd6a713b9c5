/*
 * Holds an integer x, y pair; the two-argument constructor sets both, and the other leaves them at
 * zero.
 */
package com.weltara.matchpets;

class c_Frame
{
	int m_x;
	int m_y;
	public c_Frame()
	{
		m_x=0;
		m_y=0;
	}
	final public c_Frame m_Frame_new( int t_x,int t_y )
	{
		this.m_x=t_x;
		this.m_y=t_y;
		return this;
	}
	final public c_Frame m_Frame_new2()
	{
		return this;
	}
}
