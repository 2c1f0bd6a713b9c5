package com.weltara.matchpets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the game's server at games.example:80, listening on 127.0.0.1:80 (the hosts file
 * beside it points the name here). It serves /match-pets/ad.php (the banner line of banner.txt),
 * /match-pets/us.php (a new user id each call) and the banner image. As an HTTP/1.1 server, it
 * keeps each connection open for further requests until the client sends Connection: close or is
 * idle for IDLE_MS.
 */
class GameServer implements Runnable{
	static final String DIR="stubs/server/";
	static final int IDLE_MS=15000;
	ServerSocket m_socket;
	AtomicInteger m_nextUser=new AtomicInteger(1001);

	static GameServer Start() throws IOException{
		GameServer t_server=new GameServer();
		t_server.m_socket=new ServerSocket();
		t_server.m_socket.setReuseAddress(true);
		t_server.m_socket.bind(new java.net.InetSocketAddress(InetAddress.getByAddress(new byte[]{127,0,0,1}),80));
		Thread t_thread=new Thread(t_server,"game-server");
		t_thread.setDaemon(true);
		t_thread.start();
		return t_server;
	}

	void Stop() throws IOException{
		m_socket.close();
	}

	public void run(){
		while(!m_socket.isClosed()){
			try{
				Socket t_client=m_socket.accept();
				Thread t_thread=new Thread(()->Serve(t_client),"game-server-client");
				t_thread.setDaemon(true);
				t_thread.start();
			}catch(IOException e){
				// closed
			}
		}
	}

	void Serve(Socket t_client){
		try(Socket t_socket=t_client){
			t_socket.setSoTimeout(IDLE_MS);
			BufferedReader t_in=new BufferedReader(new InputStreamReader(t_socket.getInputStream(),StandardCharsets.UTF_8));
			while(Answer(t_in,t_socket.getOutputStream())){
			}
		}catch(IOException e){
			// idle, or the client went away
		}
	}

	/**
	 * Answers one request; false when the connection is to close.
	 */
	boolean Answer(BufferedReader t_in,OutputStream t_out) throws IOException{
		String t_request=t_in.readLine();
		if(t_request==null){
			return false;
		}
		boolean t_close=false;
		for(String t_line=t_in.readLine();t_line!=null && !t_line.isEmpty();t_line=t_in.readLine()){
			t_close=t_close || t_line.equalsIgnoreCase("Connection: close");
		}
		String t_path=t_request.split(" ")[1];
		String t_status="200 OK";
		String t_type="text/plain";
		byte[] t_body;
		if(t_path.startsWith("/match-pets/ad.php")){
			t_body=(Files.readAllLines(Paths.get(DIR+"banner.txt")).get(0)+"\n").getBytes(StandardCharsets.UTF_8);
		}else if(t_path.startsWith("/match-pets/us.php")){
			t_body=("{\"idUser\":\""+m_nextUser.getAndIncrement()+"\"}\n").getBytes(StandardCharsets.UTF_8);
		}else if(t_path.equals("/match-pets/banner.png")){
			t_type="image/png";
			t_body=Files.readAllBytes(Paths.get(DIR+"banner.png"));
		}else{
			t_status="404 Not Found";
			t_body=new byte[0];
		}
		t_out.write(("HTTP/1.1 "+t_status+"\r\nContent-Type: "+t_type+"\r\nContent-Length: "+t_body.length+"\r\nConnection: "+(t_close ? "close" : "keep-alive")+"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		t_out.write(t_body);
		t_out.flush();
		return !t_close;
	}
}
