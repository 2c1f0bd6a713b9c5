package com.weltara.matchpets;

/**
 * Stand-in for the game engine's BBDataBuffer: a block of bytes that sockets read and write.
 */
class BBDataBuffer{
	byte[] _data;

	boolean _New(int t_length){
		_data=new byte[t_length];
		return true;
	}

	void PokeByte(int t_addr,int t_value){
		_data[t_addr]=(byte)t_value;
	}

	int PeekByte(int t_addr){
		return _data[t_addr];
	}
}
