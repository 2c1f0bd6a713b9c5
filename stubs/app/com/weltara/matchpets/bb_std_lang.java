package com.weltara.matchpets;

import android.util.Log;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Stand-in for the game engine's language runtime: the string and array helpers that the
 * translated code calls. error("") is the game's Exit; any other message is a fault.
 */
class bb_std_lang{
	static final float D2R=0.017453292519943295f;

	static void print(String t_str){
		Log.i("MatchPets",t_str);
	}

	static void error(String t_err){
		if(t_err.length()==0){
			BBAndroidGame.AndroidGame().EndApp();
			return;
		}
		throw new RuntimeException(t_err);
	}

	static String[] stringArray(int t_n){
		String[] t_arr=new String[t_n];
		Arrays.fill(t_arr,"");
		return t_arr;
	}

	static String slice(String t_str,int t_from){
		return slice(t_str,t_from,t_str.length());
	}

	// Negative indices count from the end; both ends are clamped to the string.
	static String slice(String t_str,int t_from,int t_to){
		int t_len=t_str.length();
		t_from=Math.max(0,Math.min(t_len,t_from<0 ? t_from+t_len : t_from));
		t_to=Math.max(0,Math.min(t_len,t_to<0 ? t_to+t_len : t_to));
		return t_from<t_to ? t_str.substring(t_from,t_to) : "";
	}

	// The separator is literal text, not a pattern.
	static String[] split(String t_str,String t_sep){
		return t_str.split(Pattern.quote(t_sep),-1);
	}

	static String replace(String t_str,String t_find,String t_with){
		return t_str.replace(t_find,t_with);
	}

	static int length(Object[] t_arr){
		return t_arr==null ? 0 : t_arr.length;
	}
}
