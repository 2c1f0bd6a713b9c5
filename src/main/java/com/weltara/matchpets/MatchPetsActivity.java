/*
 * Hosts the game in an Android Activity. onCreate builds one BBAndroidGame and adds its view,
 * filling mainLayout. It then runs bb_.bbInit before bb_.bbMain. The lifecycle and back-key
 * overrides all forward to that single m_game.
 */
package com.weltara.matchpets;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The Activity Android launches. It lays out mainLayout with the game's view and starts the game;
 * the globals outlive an Activity, so every launch resets them first. The view's touches, the back
 * key (416) and the pause and resume reach the runtime.
 */
public class MatchPetsActivity extends Activity{
	/**
	 * Assigned in onCreate, so every other override relies on onCreate having run first.
	 */
	BBAndroidGame m_game;

	@Override
	protected void onCreate(Bundle t_state){
		super.onCreate(t_state);
		setContentView(R.layout.main);
		m_game=new BBAndroidGame(this);
		RelativeLayout t_layout=(RelativeLayout)findViewById(R.id.mainLayout);
		t_layout.addView(m_game.GetGameView(),new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		bb_.bbInit();
		bb_.bbMain();
	}

	@Override
	protected void onPause(){
		super.onPause();
		m_game.OnPause();
	}

	@Override
	protected void onResume(){
		super.onResume();
		m_game.OnResume();
	}

	@Override
	public boolean onKeyDown(int t_keyCode,KeyEvent t_event){
		if(t_keyCode==KeyEvent.KEYCODE_BACK){
			// Only the first down event is forwarded, so holding back sends one press. Returning
			// true still consumes the repeats, so the system never handles back itself.
			if(t_event.getRepeatCount()==0){
				m_game.KeyEvent(1,416);
			}
			return true;
		}
		return super.onKeyDown(t_keyCode,t_event);
	}

	@Override
	public boolean onKeyUp(int t_keyCode,KeyEvent t_event){
		if(t_keyCode==KeyEvent.KEYCODE_BACK){
			m_game.KeyEvent(2,416);
			return true;
		}
		return super.onKeyUp(t_keyCode,t_event);
	}
}
