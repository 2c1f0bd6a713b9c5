package com.weltara.matchpets;

/**
 * Stand-in for the game engine's BBThread: Start runs Run__UNSAFE__ on a new thread.
 */
class BBThread{
	volatile boolean _running;

	public void Start(){
		_running=true;
		new Thread(){
			public void run(){
				try{
					Run__UNSAFE__();
				}finally{
					_running=false;
				}
			}
		}.start();
	}

	public boolean IsRunning(){
		return _running;
	}

	public void Run__UNSAFE__(){
	}
}
