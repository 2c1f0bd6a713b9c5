package com.weltara.matchpets;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the game engine's BBSocket, on java.net: 1 stream, 2 server, 3 datagram.
 */
class BBSocket{
	Socket _stream;
	ServerSocket _server;
	DatagramSocket _datagram;

	boolean Open(int t_proto){
		try{
			if(t_proto==1){
				_stream=new Socket();
			}else if(t_proto==2){
				_server=new ServerSocket();
			}else if(t_proto==3){
				_datagram=new DatagramSocket();
			}else{
				return false;
			}
			return true;
		}catch(IOException e){
			return false;
		}
	}

	boolean Connect(String t_host,int t_port){
		try{
			InetSocketAddress t_addr=new InetSocketAddress(t_host,t_port);
			if(_stream!=null){
				_stream.connect(t_addr,5000);
			}else if(_datagram!=null){
				_datagram.connect(t_addr);
			}else{
				return false;
			}
			return true;
		}catch(IOException | IllegalArgumentException e){
			return false;
		}
	}

	int Send(BBDataBuffer t_buf,int t_offset,int t_count){
		try{
			if(_datagram!=null){
				_datagram.send(new DatagramPacket(t_buf._data,t_offset,t_count));
			}else{
				_stream.getOutputStream().write(t_buf._data,t_offset,t_count);
			}
			return t_count;
		}catch(IOException e){
			return -1;
		}
	}

	// Blocks until data comes; -1 once the peer has closed.
	int Receive(BBDataBuffer t_buf,int t_offset,int t_count){
		try{
			if(_datagram!=null){
				DatagramPacket t_packet=new DatagramPacket(t_buf._data,t_offset,t_count);
				_datagram.receive(t_packet);
				return t_packet.getLength();
			}
			return _stream.getInputStream().read(t_buf._data,t_offset,t_count);
		}catch(IOException e){
			return -1;
		}
	}
}
