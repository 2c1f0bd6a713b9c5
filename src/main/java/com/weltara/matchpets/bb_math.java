/*
 * Integer and float absolute value, maximum and minimum helpers, each choosing its result with a
 * single comparison.
 */
package com.weltara.matchpets;

class bb_math
{
	public static int g_Abs(int t_x){
		// Integer.MIN_VALUE negates to itself under int overflow, so its result stays negative.
		if(t_x<0){
			return -t_x;
		}else{
			return t_x;
		}
	}
	public static float g_Abs2(float t_x){
		// -0.0f passes this test and comes back as -0.0f.
		if(t_x>=0.0f){
			return t_x;
		}else{
			return -t_x;
		}
	}
	public static int g_Max(int t_x, int t_y){
		if(t_x>t_y){
			return t_x;
		}else{
			return t_y;
		}
	}
	public static float g_Max2(float t_x, float t_y){
		// A NaN in either argument fails the comparison, so the second argument is returned:
		// Max2(NaN, 1) gives 1 and Max2(1, NaN) gives NaN.
		if(t_x>t_y){
			return t_x;
		}else{
			return t_y;
		}
	}
	public static int g_Min(int t_x, int t_y){
		if(t_x<t_y){
			return t_x;
		}else{
			return t_y;
		}
	}
	public static float g_Min2(float t_x, float t_y){
		if(t_x<t_y){
			return t_x;
		}else{
			return t_y;
		}
	}
}
