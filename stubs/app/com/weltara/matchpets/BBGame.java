package com.weltara.matchpets;

import java.util.Calendar;

/**
 * Stand-in for the game engine's BBGame: the services bb_app calls. BBAndroidGame gives the
 * Android side of them.
 */
abstract class BBGame{
	static BBGame _game;
	BBGameDelegate _delegate;
	int _updateRate;

	static BBGame Game(){
		return _game;
	}

	void SetDelegate(BBGameDelegate t_delegate){
		_delegate=t_delegate;
	}

	abstract void SetUpdateRate(int t_hertz);
	abstract String LoadString(String t_path);
	abstract int SaveState(String t_state);
	abstract String LoadState();
	abstract void OpenUrl(String t_url);
	abstract int Millisecs();

	// year, month, day, hour, minute, second, millisecond
	void GetDate(int[] t_date){
		Calendar t_now=Calendar.getInstance();
		t_date[0]=t_now.get(Calendar.YEAR);
		t_date[1]=t_now.get(Calendar.MONTH)+1;
		t_date[2]=t_now.get(Calendar.DAY_OF_MONTH);
		t_date[3]=t_now.get(Calendar.HOUR_OF_DAY);
		t_date[4]=t_now.get(Calendar.MINUTE);
		t_date[5]=t_now.get(Calendar.SECOND);
		t_date[6]=t_now.get(Calendar.MILLISECOND);
	}
}
