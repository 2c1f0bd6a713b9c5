/*
 * Keeps up to ten loaded sounds indexed by id and plays them on a rotating channel while the
 * global sound switch is on.
 */
package com.weltara.matchpets;

class c_BankSound extends c_dcAudio
{
	String[] m_fileName = bb_std_lang.stringArray(10);
	c_Sound[] m_snd = new c_Sound[10];
	int m_channel = 0;
	public c_BankSound()
	{
		super();
	}
	final public c_BankSound m_BankSound_new()
	{
		super.m_dcAudio_new();
		return this;
	}
	final public int p_AddSound( int t_idSound,String t_filePath )
	{
		// The file name joins the path and the inherited extension with a dot, e.g. "jump" and
		// "ogg" give "jump.ogg"; ids must be 0 to 9 to fit the arrays.
		m_fileName[t_idSound] = t_filePath+"."+m_fileExtension;
		m_snd[t_idSound] = bb_audio.g_LoadSound(m_fileName[t_idSound]);
		return 0;
	}
	final public int p_Play( int t_idSound,boolean t_loop,int t_channel )
	{
		if(bb_libAudio.g_soundOn==true){
			int t_loopSound = 0;
			if(t_loop){
				t_loopSound=1;
			}
			// The loop flag becomes 1 or 0; after each play the channel advances and wraps from 20
			// back to 0, so channels 0 to 19 are used in turn.
			bb_audio.g_PlaySound(m_snd[t_idSound],m_channel,t_loopSound);
			m_channel=m_channel+1;
			if(m_channel>=20){
				m_channel=0;
			}
		}
		return 0;
	}
}
