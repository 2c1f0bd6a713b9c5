package com.weltara.matchpets;

import android.media.SoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the game engine's audio device, on SoundPool. A sample is copied from the assets
 * to the cache folder, since SoundPool loads files by path.
 */
class gxtkAudio{
	SoundPool _pool=new SoundPool.Builder().setMaxStreams(32).build();
	int[] _streams=new int[32];
	boolean _suspended;

	gxtkSample LoadSample(String t_path){
		BBAndroidGame t_game=BBAndroidGame.AndroidGame();
		InputStream t_in=t_game.OpenInputStream(t_path);
		if(t_in==null){
			return null;
		}
		File t_file=new File(t_game.GetActivity().getCacheDir(),t_path.replaceAll("[^A-Za-z0-9.]","_"));
		try(InputStream t_src=t_in;FileOutputStream t_out=new FileOutputStream(t_file)){
			t_src.transferTo(t_out);
		}catch(IOException e){
			return null;
		}
		return new gxtkSample(_pool.load(t_file.getPath(),1));
	}

	// Flag 1 loops. A new sound on a channel stops the one it held.
	void PlaySample(gxtkSample t_sample,int t_channel,int t_flags){
		if(_streams[t_channel]!=0){
			_pool.stop(_streams[t_channel]);
		}
		_streams[t_channel]=_pool.play(t_sample._soundId,1,1,0,(t_flags&1)!=0 ? -1 : 0,1);
	}

	void Suspend(){
		_suspended=true;
		_pool.autoPause();
	}

	void Resume(){
		_suspended=false;
		_pool.autoResume();
	}
}
