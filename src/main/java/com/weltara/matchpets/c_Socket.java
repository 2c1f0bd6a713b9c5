/*
 * Wraps a platform BBSocket with a protocol code (stream 1, server 2, datagram 3) and a bit-flag
 * state: bit 1 open, bit 4 connected, bit 8 listening. Both constructors call p_Start, which
 * creates read and write async queues and registers the socket as an async event source, so
 * p_UpdateAsyncEvents polls both queues. Send and Receive transfer data only once connected.
 */
package com.weltara.matchpets;

class c_Socket implements c_IAsyncEventSource{
	BBSocket m__sock=null;
	int m__proto=0;
	int m__state=0;
	c_AsyncQueue m__rthread=null;
	c_AsyncQueue m__wthread=null;
	public c_Socket() {
	}
	public final void p_Start(){
		this.m__rthread=new c_AsyncQueue().m_AsyncQueue_new(this);
		this.m__wthread=new c_AsyncQueue().m_AsyncQueue_new(this);
		bb_asyncevent.g_AddAsyncEventSource(this);
	}
	public final c_Socket m_Socket_new(String t_protocol){
		int t_proto=0;
		if(t_protocol.compareTo("stream")==0){
			t_proto=1;
		}else{
			if(t_protocol.compareTo("server")==0){
				t_proto=2;
			}else{
				if(t_protocol.compareTo("datagram")==0){
					t_proto=3;
				}else{
					// Any other protocol string is reported through bb_std_lang.error.
					bb_std_lang.error("Illegal socket protocol");
				}
			}
		}
		this.m__sock=new BBSocket();
		if(!this.m__sock.Open(t_proto)){
			bb_std_lang.error("Socket open failed");
		}
		this.m__proto=t_proto;
		this.m__state=1;
		this.p_Start();
		return this;
	}
	public final c_Socket m_Socket_new2(BBSocket t_sock,int t_proto,int t_state){
		this.m__sock=t_sock;
		this.m__proto=t_proto;
		this.m__state=t_state;
		this.p_Start();
		return this;
	}
	public final String p_Protocol(){
		return this.m__proto==1?"stream":this.m__proto==2?"server":this.m__proto==3?"datagram":"?";
	}
	public final boolean p_IsOpen(){
		return (this.m__state&1)!=0;
	}
	public final boolean p_IsConnected(){
		return (this.m__state&4)!=0;
	}
	public final boolean p_IsListening(){
		return (this.m__state&8)!=0;
	}
	public final void p_OnConnectComplete(){
		// Sets bits 2 and 4; bit 4 is the one p_IsConnected tests.
		this.m__state|=6;
	}
	public final boolean p_Connect2(String t_host,int t_port){
		// Connects synchronously, and only from an open socket that is neither connected nor
		// listening; otherwise it returns false without trying.
		if(this.p_IsOpen() && !this.p_IsConnected() && !this.p_IsListening()){
			if(this.m__sock.Connect(t_host,t_port)){
				this.p_OnConnectComplete();
				return true;
			}
		}
		return false;
	}
	public final int p_Receive(c_DataBuffer t_buf,int t_offset,int t_count){
		int t_n;
		if(!this.p_IsConnected()){
			t_n=0;
		}else{
			t_n=this.m__sock.Receive(t_buf,t_offset,t_count);
			// Negative results are clamped to 0, so an error reads the same as receiving nothing;
			// Send does the same.
			if(t_n<0){
				t_n=0;
			}
		}
		return t_n;
	}
	public final int p_Send(c_DataBuffer t_buf,int t_offset,int t_count){
		int t_n;
		if(!this.p_IsConnected()){
			t_n=0;
		}else{
			t_n=this.m__sock.Send(t_buf,t_offset,t_count);
			if(t_n<0){
				t_n=0;
			}
		}
		return t_n;
	}
	public final void p_UpdateAsyncEvents(){
		if(this.m__rthread!=null){
			this.m__rthread.p_UpdateAsyncEvents();
		}
		if(this.m__wthread!=null){
			this.m__wthread.p_UpdateAsyncEvents();
		}
	}
}
