/*
 * Builds a plain-text ACTION_SEND intent and starts Android's share chooser for it from the
 * running game's Activity.
 */
package com.weltara.matchpets;

import android.content.Intent;

/**
 * Shares a text through Android's share chooser.
 */
class share{
	static void shareApp(String t_text){
		Intent t_send=new Intent(Intent.ACTION_SEND);
		t_send.setType("text/plain");
		t_send.putExtra(Intent.EXTRA_TEXT,t_text);
		BBAndroidGame.AndroidGame().GetActivity().startActivity(Intent.createChooser(t_send,null));
	}
}
