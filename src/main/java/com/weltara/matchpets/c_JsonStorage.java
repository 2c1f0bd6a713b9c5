/*
 * One parsed record, stored as name:value pairs joined by |.
 */
package com.weltara.matchpets;

class c_JsonStorage{
	String m_lineData="";
	public c_JsonStorage() {
	}
	public final c_JsonStorage m_JsonStorage_new(){
		return this;
	}
}
