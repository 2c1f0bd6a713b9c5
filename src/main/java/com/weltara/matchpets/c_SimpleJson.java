/*
 * Parses a line-oriented JSON subset into records. Each input line longer than 15 characters
 * becomes one record: its braces and quotes are stripped and its comma-separated name:value pairs
 * are stored as 'name:value|name:value'. p_GetValue then looks up a field by record index and
 * name. p_SetJsonString clears the records before parsing, while p_Load3 appends to any records
 * already held.
 */
package com.weltara.matchpets;

class c_SimpleJson {
	c_List m_jsonData=(new c_List().m_List_new());
	String m_jsonFileContent="";
	public c_SimpleJson() {
	}
	public final c_SimpleJson m_SimpleJson_new(){
		return this;
	}
	public final int p_clear(){
		this.m_jsonData=(new c_List().m_List_new());
		return 0;
	}
	public final int p_Parse(boolean t_debug){
		if(t_debug==true){
			bb_std_lang.print(this.m_jsonFileContent);
		}
		String[] t_vectLines=bb_std_lang.split(this.m_jsonFileContent,"\n");
		int t_x=0;
		while(t_x<=bb_std_lang.length(t_vectLines)-1){
			// Short lines such as a lone '[' or '},' are skipped; the length is tested before
			// stripping.
			if(t_vectLines[t_x].length()>15){
				t_vectLines[t_x]=bb_std_lang.replace(t_vectLines[t_x],"{","");
				t_vectLines[t_x]=bb_std_lang.replace(t_vectLines[t_x],"}","");
				t_vectLines[t_x]=bb_std_lang.replace(t_vectLines[t_x],"\"","");
				t_vectLines[t_x]=bb_std_lang.replace(t_vectLines[t_x],"'","");
				String[] t_vectClearItens=bb_std_lang.split(t_vectLines[t_x],",");
				if(t_debug==true){
					int t_x2=0;
					while(t_x2<=bb_std_lang.length(t_vectClearItens)-1){
						bb_std_lang.print("  Item ->"+t_vectClearItens[t_x2]);
						t_x2+=1;
					}
				}
				String t_cleanItens="";
				int t_y=0;
				while(t_y<=bb_std_lang.length(t_vectClearItens)-1){
					t_vectClearItens[t_y]=t_vectClearItens[t_y].trim();
					String[] t_vectItemData=bb_std_lang.split(t_vectClearItens[t_y],":");
					t_cleanItens=t_cleanItens+t_vectItemData[0].trim()+":"+t_vectItemData[1].trim();
					if(t_y<bb_std_lang.length(t_vectClearItens)-1){
						t_cleanItens=t_cleanItens+"|";
					}
					t_y+=1;
				}
				if(t_debug==true){
					bb_std_lang.print("Linha limpa e montada -> "+t_cleanItens);
				}
				this.m_jsonData.p_AddLast(new c_JsonStorage().m_JsonStorage_new());
				this.m_jsonData.p_Last().m_lineData=t_cleanItens;
			}
			t_x+=1;
		}
		return 0;
	}
	public final int p_SetJsonString(String t_strData){
		this.p_clear();
		this.m_jsonFileContent=t_strData;
		this.p_Parse(false);
		return 0;
	}
	public final String p_GetValue(int t_idData,String t_fieldName,boolean t_debug){
		int t_item=0;
		if(t_debug==true){
			bb_std_lang.print("==   Dados que foram armazenados ====================");
			c_Enumerator t_records=this.m_jsonData.p_ObjectEnumerator();
			while(t_records.p_HasNext()){
				c_JsonStorage t_data=t_records.p_NextObject();
				bb_std_lang.print(t_data.m_lineData);
			}
		}
		c_Enumerator t_records=this.m_jsonData.p_ObjectEnumerator();
		while(t_records.p_HasNext()){
			c_JsonStorage t_data2=t_records.p_NextObject();
			// Records are counted from 0; a missing index, a missing field or a name differing in
			// case returns "".
			if(t_item==t_idData){
				String t_jsonTemp=t_data2.m_lineData;
				if(t_debug==true){
					bb_std_lang.print("Pegando item Valor da linha -> "+t_jsonTemp);
				}
				String[] t_jsonSplited=bb_std_lang.split(t_jsonTemp,"|");
				int t_x=0;
				while(t_x<=bb_std_lang.length(t_jsonSplited)-1){
					String[] t_jsonItemSplited=bb_std_lang.split(t_jsonSplited[t_x],":");
					if(t_jsonItemSplited[0].compareTo(t_fieldName)==0){
						return t_jsonItemSplited[1];
					}
					t_x+=1;
				}
			}
			t_item+=1;
		}
		return "";
	}
	public final int p_Load3(String t_strPath){
		this.m_jsonFileContent=bb_app.g_LoadString(t_strPath);
		this.p_Parse(false);
		return 0;
	}
	public final int p_MaxItens(){
		// Highest valid index for p_GetValue, or -1 when there are no records.
		return this.m_jsonData.p_Count()-1;
	}
}
