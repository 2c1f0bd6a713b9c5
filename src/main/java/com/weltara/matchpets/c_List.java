/*
 * Circular doubly linked list of c_JsonStorage around a sentinel head. The last node is the head's
 * predecessor, so p_AddLast inserts between that node and the head.
 */
package com.weltara.matchpets;

class c_List{
	c_Node m__head=(new c_HeadNode().m_HeadNode_new());
	public c_List() {
	}
	public final c_List m_List_new(){
		return this;
	}
	public final c_Node p_AddLast(c_JsonStorage t_data){
		return new c_Node().m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final c_List m_List_new2(c_JsonStorage[] t_data){
		int t_i=0;
		while(t_i<bb_std_lang.length(t_data)){
			c_JsonStorage t_item=t_data[t_i];
			t_i=t_i+1;
			this.p_AddLast(t_item);
		}
		return this;
	}
	public final c_JsonStorage p_Last(){
		// On an empty list this returns the sentinel's own data.
		return this.m__head.m__pred.m__data;
	}
	public final c_Enumerator p_ObjectEnumerator(){
		return new c_Enumerator().m_Enumerator_new(this);
	}
	public final int p_Count(){
		// Walks the whole ring on each call.
		int t_n=0;
		c_Node t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_node=t_node.m__succ;
			t_n+=1;
		}
		return t_n;
	}
}
