/*
 * Sentinel node of a circular list; it starts linked to itself, which means the list is empty.
 */
package com.weltara.matchpets;

class c_HeadNode extends c_Node{
	public c_HeadNode() {
	}
	public final c_HeadNode m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
