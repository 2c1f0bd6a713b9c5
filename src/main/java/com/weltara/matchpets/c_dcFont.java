/*
 * Loads a bitmap font from a text description and draws strings with it. p_Load parses common,
 * page and char lines, loads the atlas named on the page line and cuts one glyph image per
 * character code into arrays indexed 0 to 255. p_DrawText wraps words against optional box limits
 * and passes each finished line to p_RenderLine, which shifts it by the box alignment. p_Text and
 * p_Text2 clear those limits before drawing. p_Text3 lays words out into its own fixed array of
 * fifty lines and draws them directly. Every draw path scales by the shared m_scale.
 */
package com.weltara.matchpets;

class c_dcFont{
    String m_iniText = "";
    int m_lineHeight = 0;
    float m_base = 0.0f;
    String m_filename = "";
    c_Image m_atlas = null;
    /**
     * Per-glyph metrics, indexed by character id from the char lines, so ids must be below 256.
     */
    int[] m_x = new int[256];
    int[] m_y = new int[256];
    int[] m_width = new int[256];
    int[] m_height = new int[256];
    int[] m_xoff = new int[256];
    int[] m_yoff = new int[256];
    int[] m_xadv = new int[256];
    c_Image[] m_char = new c_Image[256];
    float m_scale = 1.0f;
    /**
     * 0 keeps lines left, 1 centres them and 2 right-aligns them within m_boxWidth in
     * p_RenderLine.
     */
    int m_boxAlign = 0;
    /**
     * -1 means no limit. p_DrawText only wraps or stops at a limit above -1.
     */
    float m_limBoxW = -1.0f;
    float m_limBoxH = -1.0f;
    /**
     * p_DrawText adds one line height per line drawn and never resets it, so it grows across
     * calls.
     */
    float m_boxHeight = 0.0f;
    float m_boxWidth = 0.0f;
    
    public final c_dcFont m_dcFont_new(){
        return this;
    }
    
    /**
     * If notFile is false, the text is read from path + key + ".txt". Otherwise key is the
     * description text itself. path also prefixes the atlas file name.
     */
    public final void p_Load(String key,String path, boolean notFile){
        // The id persists across lines, and fields are stored under the current id. So id= must
        // come before the other fields on a char line, or those values land on the previous glyph.
        int t_id = 0;
        if(!notFile){
            m_iniText = bb_app.g_LoadString(path + key + ".txt");//open font description file
        }else{
            m_iniText = key;//load font direct from ini text
        }
        //break in lines
        String[] t_lines = bb_std_lang.split(m_iniText,"\n");
        for(String s : t_lines){
            s = s.trim();
            //prepare line to be read
            if(!s.startsWith("info") && s.compareTo("") != 0 && !s.startsWith("padding")){
                //get the common data
                if(s.startsWith("common")){
                    String t_fields[] = bb_std_lang.split(s," ");
                    for(String s1 : t_fields){
                        if(s1.startsWith("lineHeight=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            m_lineHeight = Integer.parseInt(t_pair[1].trim());
                        }
                        if(s1.startsWith("base=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            // The base value is parsed as an integer and then widened to float.
                            m_base = Integer.parseInt(t_pair[1].trim());
                        }
                    }
                }
                //get the image file
                if(s.startsWith("page")){
                    String t_fields[] = bb_std_lang.split(s," ");
                    for(String s1 : t_fields){
                        if(s1.startsWith("file=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            t_pair[1] = t_pair[1].trim();
                            m_filename = t_pair[1];
                            // Drops the first and last characters, such as quotes around the name,
                            // before adding path. For example, "a.png" becomes a.png.
                            m_filename = bb_std_lang.slice(m_filename,1,m_filename.length()-1);
                            m_filename = path + m_filename.trim();
                            m_atlas = bb_graphics.g_LoadImage(m_filename,1,c_Image.m_DefaultFlags);
                        }
                    }
                }
                //skip the characters count line
                if(s.startsWith("chars")){
                    // Needed because a chars line also starts with char and would otherwise be
                    // parsed as a glyph.
                    continue;
                }
                if(s.startsWith("char")){
                    String t_fields[] = bb_std_lang.split(s," ");
                    for(String s1 : t_fields){
                        if(s1.startsWith("id=")){                            
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            t_id = Integer.parseInt(t_pair[1].trim());
                        }
                        if(s1.startsWith("x=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            m_x[t_id] = Integer.parseInt(t_pair[1].trim());
                        }
                        if(s1.startsWith("y=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            m_y[t_id] = Integer.parseInt(t_pair[1].trim());
                        }
                        if(s1.startsWith("width=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            m_width[t_id] = Integer.parseInt(t_pair[1].trim());
                        }
                        if(s1.startsWith("height=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            m_height[t_id] = Integer.parseInt(t_pair[1].trim());
                        }
                        if(s1.startsWith("xoffset=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            m_xoff[t_id] = Integer.parseInt(t_pair[1].trim());
                        }
                        if(s1.startsWith("yoffset=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            m_yoff[t_id] = Integer.parseInt(t_pair[1].trim());
                        }
                        if(s1.startsWith("xadvance=")){
                            String t_pair[] = bb_std_lang.split(s1,"=");
                            m_xadv[t_id] = Integer.parseInt(t_pair[1].trim());
                        }
                    }
                    //cut image to single char image
                    m_char[t_id] = m_atlas.p_GrabImage(m_x[t_id], m_y[t_id],m_width[t_id],m_height[t_id],1,c_Image.m_DefaultFlags);                    
                }//Char
            }// end begin string
        }        
    }
    
    public final void p_SetScale(float size){
        m_scale = size;
    }
    
    /**
     * Sums each character's advance plus kern, times m_scale, and ignores offsets. For example,
     * advances 10 and 12 with kern 1 and scale 2 give (11 + 13) * 2 = 48.
     */
    public final float p_wordSize(String word,float kern){
        float tamanho = 0.0f;
        for(int i = 1; i<=word.length();i = i + 1){
            int c = word.charAt(i-1);
            // Codes from 256 up have no glyph and are left out, as p_DrawText leaves them out.
            if(c < 256){
                tamanho = tamanho + (m_xadv[c]+kern) * m_scale;
            }
        }
        return tamanho;
    }
    
    /**
     * lineWidth comes from the caller. With centre alignment, a box width of 200 and a line width
     * of 120, the first glyph starts 40 right of x.
     */
    public final void p_RenderLine(String word,float x,float y,float kern,float lineWidth){
        float align = 0.0f;
        if(m_boxAlign == 1){
            align = (m_boxWidth - lineWidth) / 2.0f;
        }else if (m_boxAlign == 2){
            align = m_boxWidth - lineWidth;
        }
        float xposition = x + align;
        for(int i = 1; i<=word.length();i = i + 1){
            int c = word.charAt(i-1);
            bb_graphics.g_DrawImage2(m_char[c],
                    m_xoff[c]*m_scale + xposition,
                    m_yoff[c]*m_scale + y,0.0f,m_scale,m_scale,0);
            // Each glyph moves the pen by its scaled advance plus kern, matching how p_DrawText
            // measured the line.
            xposition = xposition + (m_xadv[c]+kern) * m_scale;
        }
    }
    
    public final void p_DrawText(String word,float x,float y,float kern){
        String t_line = "";
        float t_lineWidth = 0.0f;
        String[] t_words = bb_std_lang.split(word," ");
        float yFixo = y;
        // Counts the first line up front, and each forced break adds one more.
        m_boxHeight = m_boxHeight + m_lineHeight*m_scale;
        for(String s : t_words){
            // Breaks before a word when adding it would reach the width limit, or on a lone ^
            // word. The test measures the word with zero kern, while t_lineWidth includes kern.
            if(t_lineWidth + p_wordSize(s,0.0f) >= m_limBoxW && m_limBoxW > -1.0f || s.compareTo("^") == 0){
                p_RenderLine(t_line,x,yFixo,kern,t_lineWidth);
                yFixo = yFixo + m_lineHeight*m_scale;
                m_boxHeight = m_boxHeight + m_lineHeight*m_scale;
                t_line = "";
                t_lineWidth = 0.0f;
                // The ^ marker forces the break but is not drawn.
                if(s.compareTo("^") == 0){
                    s = "";
                }
            }
            // yFixo only changes inside the break above, which empties t_line. So nothing more is
            // drawn after this exit.
            if(yFixo > m_limBoxH && m_limBoxH > -1.0f){
                break;
            }
            for(int i = 1; i <= s.length(); i = i + 1){
                int c = s.charAt(i-1);
                // Codes of 256 and up, and codes with zero advance, are dropped from both the line
                // text and its width.
                if(c < 256 && m_xadv[c] != 0){
                    t_line = t_line + String.valueOf(s.charAt(i-1));
                    t_lineWidth = t_lineWidth + (m_xadv[c]+kern) * m_scale;
                }
            }
            
            // With more than one word, every word is followed by a space, including the last. A
            // single word gets no space.
            if(bb_std_lang.length(t_words) > 1){
                t_line = t_line + " ";
                t_lineWidth = t_lineWidth + (m_xadv[32]+kern) * m_scale;
            }
        }
        if(t_line.compareTo("") != 0){
            p_RenderLine(t_line,x,yFixo,kern,t_lineWidth);
        }
    }
    
    public final void p_Text(String word,float x,float y){
        m_boxAlign = 0;
        m_limBoxW = -1.0f;
        m_limBoxH = -1.0f;
        p_DrawText(word,x,y,0.0f);
    }
    
    public final void p_Text2(String word,float x,float y,float scale){
        m_boxAlign = 0;
        m_limBoxW = -1.0f;
        m_limBoxH = -1.0f;
        m_scale = scale;
        p_DrawText(word,x,y,0.0f);
    }
    
    public final void p_Text3(String word,float x,float y,float boxW,float boxH,float scale,boolean centered){
        String[] t_lines = bb_std_lang.stringArray(50);
        int[] t_lineWidths = new int[50];
        int t_width = 0;
        int t_count = 0;
        int centro = 0;
        
        m_scale = scale;
        String[] t_words = bb_std_lang.split(word," ");
        for(String s : t_words){
            // The running width is truncated to int after each word and includes one space. A
            // word as wide as the box still goes on an empty line.
            t_width  = (int)(t_width + (p_wordSize(s,0.0f) + m_xadv[32] * m_scale));
            if(t_width < boxW || t_lines[t_count].length() == 0){
                t_lines[t_count] = t_lines[t_count] + s + " ";
                t_lineWidths[t_count] = t_width;
            }else{
                t_count += 1;
                t_lines[t_count] = "";
                // After a wrap, the new line's width is this word plus one space.
                t_width  = (int)(p_wordSize(s,0.0f) + m_xadv[32] * m_scale);
                t_lineWidths[t_count] = t_width;
                t_lines[t_count] = t_lines[t_count] + s + " ";
            }
        }        
        for(int i = 0; i<=5;i += 1){
            if(t_lines[i].length() - 1  < 1){
                break;
            }
            if(m_lineHeight*(float)i*m_scale > boxH){
                break;
            }
            if(centered){
                // t_lineWidths[i] / 2 is integer division, e.g. box 300 and width 101 give
                // 150 - 50 = 100.
                centro = (int)(boxW / 2.0f - t_lineWidths[i] / 2);
            }
            int xPos = 0;
            for(int j = 0; j <= t_lines[i].length() - 1; j++){
                int c = t_lines[i].charAt(j);
                bb_graphics.g_DrawImage(m_char[c],
                    xPos + x + m_xoff[c]*m_scale + centro,
                    (m_lineHeight*(float)i)*m_scale + y + m_yoff[c]*m_scale,
                    0);
                // The pen position is truncated to int after every glyph, and no kern is added
                // here.
                xPos = (int)(xPos + (m_xadv[c] + 0.0f)*m_scale);  
            }
        }
        
    }
    
    public final float p_size(){
        // Returns the base value from the common line, scaled.
        return m_base*m_scale;
    }
}
