/*
 * m__tmp is never assigned here, so it must be set before any stream reads or writes.
 */
package com.weltara.matchpets;

/**
 * Base of the streams; m__tmp is the scratch buffer they share.
 */
class c_Stream{
	static c_DataBuffer m__tmp;
	public c_Stream(){
	}
	public final c_Stream m_Stream_new(){
		return this;
	}
}
