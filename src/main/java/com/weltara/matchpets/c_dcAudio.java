/*
 * Holds the audio file extension, which the constructor sets to ogg.
 */
package com.weltara.matchpets;

class c_dcAudio{

    String m_fileExtension = "";
    
    public final c_dcAudio m_dcAudio_new(){
        m_fileExtension = "ogg";
        return this;
    }
}
