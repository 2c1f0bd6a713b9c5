/*
 * Wraps one platform audio sample; m_Sound_new2 leaves it null.
 */
package com.weltara.matchpets;

class c_Sound{
	gxtkSample m_sample=null;
	public c_Sound() {
	}
	public final c_Sound m_Sound_new(gxtkSample t_sample){
		m_sample=t_sample;
		return this;
	}
	public final c_Sound m_Sound_new2(){
		return this;
	}
}
