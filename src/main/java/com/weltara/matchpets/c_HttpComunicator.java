/*
 * Sends a minimal HTTP/1.1 GET over a TCP stream and reads the reply line by line; p_Connect must
 * succeed before p_GetContent is called.
 */
package com.weltara.matchpets;

class c_HttpComunicator{
	String m_host="";
	String m_port="";
	c_TcpStream m_stream=(new c_TcpStream().m_TcpStream_new());
	public c_HttpComunicator() {
	}
	public final c_HttpComunicator m_HttpComunicator_new(String t_host,String t_port){
		this.m_host=t_host;
		this.m_port=t_port;
		return this;
	}
	public final c_HttpComunicator m_HttpComunicator_new2(){
		return this;
	}
	public final boolean p_Connect(boolean t_debug){
		// The port string is trimmed and parsed, so a non-numeric port throws
		// NumberFormatException.
		if(!this.m_stream.p_Connect2(this.m_host,Integer.parseInt(this.m_port.trim()))){
			if(t_debug==true){
				bb_std_lang.print("Failed to connect!");
			}
			return false;
		}
		return true;
	}
	public final String p_GetContent(String t_path,String t_filter){
		this.m_stream.p_WriteLine("GET "+t_path+" HTTP/1.1");
		this.m_stream.p_WriteLine("Host: "+this.m_host);
		// The answer is read until the server closes, so it must not keep the connection alive.
		this.m_stream.p_WriteLine("Connection: close");
		this.m_stream.p_WriteLine("");
		String t_retStr="";
		String line;
		while(this.m_stream.p_Eof()==0){
			line=this.m_stream.p_ReadLine();
			// Passing the literal string "null" as the filter returns every line, headers
			// included, joined with no separator. Any other filter returns the first line
			// containing it, or "" if no line does.
			if(t_filter.compareTo("null")==0){
				t_retStr=t_retStr+line;
			}else{
				if(line.indexOf(t_filter,0)!=-1){
					return line;
				}
			}
		}
		return t_retStr;
	}
}
