/*
 * m_Node_new splices the node in by making t_succ and t_pred point back at it, so the two must be
 * neighbours for the ring to stay consistent.
 */
package com.weltara.matchpets;

/**
 * A link of c_List. m_Node_new puts the node between t_pred and t_succ.
 */
class c_Node{
	c_Node m__succ=null;
	c_Node m__pred=null;
	c_JsonStorage m__data=null;
	public c_Node(){
	}
	public final c_Node m_Node_new(c_Node t_succ,c_Node t_pred,c_JsonStorage t_data){
		this.m__succ=t_succ;
		this.m__pred=t_pred;
		this.m__succ.m__pred=this;
		this.m__pred.m__succ=this;
		this.m__data=t_data;
		return this;
	}
	public final c_Node m_Node_new2(){
		return this;
	}
}
