/*
 * Opens a stream socket with p_Connect2 and exchanges UTF-8 text lines one byte at a time through
 * the shared c_Stream.m__tmp buffer. p_ReadLine pulls bytes from p_ReadByte, which first hands
 * back any byte that p_Eof read ahead. p_Connect2 must run before any read or write.
 */
package com.weltara.matchpets;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text lines over a stream socket. Written lines end in CR LF; read lines lose them. One byte is
 * read ahead so that p_Eof can tell when the peer has closed and nothing is left.
 */
class c_TcpStream extends c_Stream{
	c_Socket m__socket=null;
	int m__peek=-1;
	boolean m__closed=false;
	public c_TcpStream(){
	}
	public final c_TcpStream m_TcpStream_new(){
		super.m_Stream_new();
		return this;
	}
	public final boolean p_Connect2(String t_host,int t_port){
		this.m__socket=new c_Socket().m_Socket_new("stream");
		return this.m__socket.p_Connect2(t_host,t_port);
	}
	/**
	 * The next byte, or -1 once the peer has closed.
	 */
	public final int p_ReadByte(){
		if(this.m__peek>=0){
			int t_byte=this.m__peek;
			this.m__peek=-1;
			return t_byte;
		}
		// A receive of 0 bytes marks the stream closed for good, so later calls return -1 without
		// touching the socket.
		if(this.m__closed || this.m__socket.p_Receive(c_Stream.m__tmp,0,1)==0){
			this.m__closed=true;
			return -1;
		}
		return c_Stream.m__tmp.PeekByte(0)&255;
	}
	public final int p_Eof(){
		if(this.m__peek<0){
			this.m__peek=this.p_ReadByte();
		}
		return this.m__peek<0 ? 1 : 0;
	}
	public final String p_ReadLine(){
		ByteArrayOutputStream t_line=new ByteArrayOutputStream();
		int t_byte=this.p_ReadByte();
		// A line ends at LF or at end of stream, so a last line with no LF is still returned. CR
		// is dropped anywhere in the line, not only before LF.
		while(t_byte>=0 && t_byte!=10){
			if(t_byte!=13){
				t_line.write(t_byte);
			}
			t_byte=this.p_ReadByte();
		}
		return new String(t_line.toByteArray(),StandardCharsets.UTF_8);
	}
	public final int p_WriteLine(String t_str){
		byte[] t_bytes=(t_str+"\r\n").getBytes(StandardCharsets.UTF_8);
		int t_sent=0;
		while(t_sent<t_bytes.length){
			// Sends at most 4096 bytes per call, so m__tmp must hold that many. Example: a
			// 5000-byte line goes out as 4096 then 904, and a partial send just advances t_sent.
			int t_count=Math.min(t_bytes.length-t_sent,4096);
			for(int t_i=0;t_i<t_count;t_i=t_i+1){
				c_Stream.m__tmp.PokeByte(t_i,t_bytes[t_sent+t_i]);
			}
			int t_n=this.m__socket.p_Send(c_Stream.m__tmp,0,t_count);
			// A send of 0 stops the loop and leaves the rest of the line unsent; the method
			// returns 0 either way.
			if(t_n==0){
				break;
			}
			t_sent=t_sent+t_n;
		}
		return 0;
	}
}
