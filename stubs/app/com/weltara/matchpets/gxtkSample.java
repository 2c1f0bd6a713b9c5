package com.weltara.matchpets;

/**
 * Stand-in for the game engine's gxtkSample: a sound loaded into gxtkAudio's SoundPool.
 */
class gxtkSample{
	int _soundId;

	gxtkSample(int t_soundId){
		_soundId=t_soundId;
	}
}
