/*
 * Walks a circular list with a sentinel head: iteration starts at the head's successor and stops
 * on reaching the head again, so an empty list yields nothing.
 */
package com.weltara.matchpets;

/**
 * Walks a c_List from its first node up to the head.
 */
class c_Enumerator{
	c_List m__list=null;
	c_Node m__curr=null;
	public c_Enumerator(){
	}
	public final c_Enumerator m_Enumerator_new(c_List t_list){
		this.m__list=t_list;
		this.m__curr=t_list.m__head.m__succ;
		return this;
	}
	public final boolean p_HasNext(){
		return this.m__curr!=this.m__list.m__head;
	}
	public final c_JsonStorage p_NextObject(){
		c_JsonStorage t_data=this.m__curr.m__data;
		this.m__curr=this.m__curr.m__succ;
		return t_data;
	}
}
