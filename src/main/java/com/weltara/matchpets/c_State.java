/*
 * Holds saved records in memory, ordered by id, and writes them all to the app's saved state with
 * p_Save or replaces them from it with p_Load2. p_SetData with an id already present overwrites
 * that record.
 */
package com.weltara.matchpets;

import java.util.Map;
import java.util.TreeMap;

/**
 * Records (name, type, value) kept by id in the one saved state string. Every field is written as
 * its length, a colon and its text, so a value comes back unchanged whatever it holds.
 */
class c_State{
	TreeMap<Integer,String[]> m_records=new TreeMap<Integer,String[]>();
	public c_State(){
	}
	public final c_State m_State_new(){
		return this;
	}
	public final int p_SetData(String t_name,String t_type,String t_value,int t_id){
		this.m_records.put(t_id,new String[]{t_name,t_type,t_value});
		return 0;
	}
	/**
	 * The value of record t_id, "" when there is none.
	 */
	public final String p_GetDataById(int t_id){
		String[] t_record=this.m_records.get(t_id);
		return t_record!=null ? t_record[2] : "";
	}
	public final boolean p_saveStateExist(){
		return bb_app.g_LoadState().length()>0;
	}
	public final int p_Save(){
		StringBuilder t_state=new StringBuilder();
		for(Map.Entry<Integer,String[]> t_record : this.m_records.entrySet()){
			String t_id=String.valueOf(t_record.getKey());
			// Example: id 7, name "a", type "int" and value "42" are written as 1:71:a3:int2:42,
			// which is four length-prefixed fields per record, id first.
			t_state.append(t_id.length()).append(':').append(t_id);
			for(String t_field : t_record.getValue()){
				t_state.append(t_field.length()).append(':').append(t_field);
			}
		}
		bb_app.g_SaveState(t_state.toString());
		return 0;
	}
	/**
	 * Reads back the records that p_Save wrote; reading stops where the string ends early.
	 */
	public final int p_Load2(){
		this.m_records.clear();
		String t_state=bb_app.g_LoadState();
		String[] t_fields=new String[4];
		int t_count=0;
		int t_pos=0;
		int t_colon=t_state.indexOf(':',t_pos);
		// The loop ends when no colon follows t_pos (indexOf gives -1) or when the colon sits at
		// t_pos, which is an empty length.
		while(t_colon>t_pos){
			// Lengths count Java chars, the same unit that substring uses, so values with
			// non-ASCII text come back intact.
			int t_end=t_colon+1+Integer.parseInt(t_state.substring(t_pos,t_colon));
			if(t_end>t_state.length()){
				break;
			}
			t_fields[t_count]=t_state.substring(t_colon+1,t_end);
			t_count+=1;
			// Only a full group of four fields makes a record; a trailing partial group is
			// dropped.
			if(t_count==4){
				this.p_SetData(t_fields[1],t_fields[2],t_fields[3],Integer.parseInt(t_fields[0]));
				t_count=0;
			}
			t_pos=t_end;
			t_colon=t_state.indexOf(':',t_pos);
		}
		return 0;
	}
}
