package com.weltara.matchpets;

/**
 * Holds only the static g_soundOn flag, which is false until assigned.
 */
class bb_libAudio {
	
	//Global variables
	static boolean g_soundOn;
}
