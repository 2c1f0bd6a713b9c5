/*
 * Loads samples through the device set by g_SetAudioDevice, wraps them in c_Sound, and plays them
 * on channels.
 */
package com.weltara.matchpets;

class bb_audio{//Routines

//Globals
	static gxtkAudio g_device;
	
	public static int g_SetAudioDevice( gxtkAudio t_dev ){
		g_device=t_dev;
		return 0;
	}
	
	public static c_Sound g_LoadSound( String t_path ){
		gxtkSample t_sample=g_device.LoadSample( bb_data.g_FixDataPath( t_path ) );
		// A failed load yields null, which g_PlaySound then ignores.
		if(t_sample!=null){
			return new c_Sound().m_Sound_new(t_sample);
		}
		return null;
	}
	
	public static int g_PlaySound( c_Sound t_sound,int t_channel,int t_flags ){
		if(t_sound!=null && t_sound.m_sample!=null){
			bb_audio.g_device.PlaySample( t_sound.m_sample,t_channel,t_flags );
		}
		return 0;
	}
}
