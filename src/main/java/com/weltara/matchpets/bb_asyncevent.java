/*
 * Keeps the active async event sources and polls each once per g_UpdateAsyncEvents. The one being
 * polled is tracked in g__current, so a source can remove itself during the loop.
 */
package com.weltara.matchpets;

class bb_asyncevent{//Routines

	static c_IAsyncEventSource g__current;
	static c_Stack g__sources;
	
	public static int g_UpdateAsyncEvents(){
		// A nested call made from inside a source's update finds g__current set and returns
		// without polling.
		if(g__current==null){
			for(int t_i=0;t_i<g__sources.p_Length2();){
				g__current=g__sources.p_Get(t_i);
				g__current.p_UpdateAsyncEvents();
				// A source that removed itself shifts the next one into this index
				if(g__current!=null){
					t_i=t_i+1;
				}
			}
			g__current=null;
		}
		return 0;
	}
	
	public static void g_AddAsyncEventSource( c_IAsyncEventSource t_source ){
		if(g__sources.p_Contains(t_source)){
			bb_std_lang.error("Async event source is already active");
		}
		g__sources.p_Push(t_source);
	}
	
	public static void g_RemoveAsyncEventSource( c_IAsyncEventSource t_source ){
		if(t_source==g__current){
			g__current=null;
		}
		g__sources.p_RemoveEach(t_source);
	}
}
