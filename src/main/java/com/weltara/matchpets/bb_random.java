package com.weltara.matchpets;

class bb_random
{
	/**
	 * Shared by all callers, so the same seed always replays the same sequence.
	 */
	static int g_Seed;
	public static float g_Rnd(){
		// linear congruential step; the upper 24 bits give a value in [0,1)
		g_Seed=g_Seed*1664525+1013904223;
		return ((g_Seed >> 8) & 0xffffff) / (float)0x1000000;
	}
	/**
	 * Returns a value in [low, high). Swapped bounds give (high, low].
	 */
	public static float g_Rnd2(float t_low, float t_high){
		return g_Rnd3(t_high-t_low)+t_low;
	}
	public static float g_Rnd3(float t_range){
		return g_Rnd()*t_range;
	}
}
