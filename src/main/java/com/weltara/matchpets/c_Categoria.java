/*
 * Draws and drives the category screens once per frame. p_OnLoop first runs the shared delay step
 * and the base loop. It then branches on the global flow state, drawing that screen and handling
 * its touches in the same pass. All progress lives in bb_gameContext's per-language record,
 * indexed by the current difficulty, so every screen reads and writes the same star, lock, page
 * and level arrays. State 1 computes the home slots in m_px/m_py and hands over to state 4, which
 * eases m_quadx/m_quady toward those slots or off-screen during a page slide.
 */
package com.weltara.matchpets;

/**
 * Difficulty, level and pet-shelf screens, driven by bb_gameContext.g_fluxoJogo. State 0 is the
 * difficulty menu, 1 builds the grid, 3 is the shelf, 4 the level grid and 5 the reset dialog.
 */
class c_Categoria extends c_gamePhaseObj{
    /**
     * Level box image. Its size sets m_w and m_h, which serve as the grid step, the tap area and
     * the slide targets.
     */
    c_Image m_box=null;
    /**
     * Drawn black at half alpha over a locked level's box.
     */
    c_Image m_box2=null;
    /**
     * Reset icon beside a concluded difficulty; its own width and height bound its tap area.
     */
    c_Image m_reset=null;
    /**
     * Answer button of the reset dialog, drawn twice side by side.
     */
    c_Image m_btResposta=null;
    /**
     * Shelf image behind the collected pets in state 3.
     */
    c_Image m_prateleira=null;
    float m_w=.0f;
    float m_h=.0f;
    c_ButtonControl m_play=null;
    /**
     * Return button used in states 0, 3 and 4. What it leads to depends on the state it is pressed
     * in.
     */
    c_ButtonControl m_retorno=null;
    /**
     * Only indices 0 and 2 to 5 are created, and index 1 stays null. Index 0 opens the shelf from
     * the level grid, 2 to 4 choose a difficulty, and 5 starts the demo.
     */
    c_ButtonControl[] m_bt=new c_ButtonControl[6];
    /**
     * Two-frame sheet: frame 0 is an empty star slot and frame 1 an earned star.
     */
    c_Image m_star=null;
    c_Image m_bigStar=null;
    c_Image m_lock=null;
    /**
     * Right arrows. The index clicked is stored in m_idRoll and chooses the page step.
     */
    c_ButtonControl[] m_direita=new c_ButtonControl[2];
    c_ButtonControl[] m_esquerda=new c_ButtonControl[2];
    c_Image m_fundo=null;
    c_Image m_btTitulo=null;
    c_Image m_paginador=null;
    c_Image m_trofeu=null;
    boolean m_calcPorcento=false;
    /**
     * Gap between boxes, computed once when the object is created.
     */
    float m_espaco=bb_gameFunction.g_CalcLow(15.0f);
    /**
     * Home positions of the 25 level boxes, in row-major order. Only entries 0 to 24 are written.
     */
    float[] m_px=new float[50];
    float[] m_py=new float[50];
    /**
     * Current animated box positions, eased toward the home slots or toward a slide target every
     * frame.
     */
    float[] m_quadx=new float[50];
    float[] m_quady=new float[50];
    /**
     * Shelf top-left, recomputed each frame in state 3 to centre the shelf image.
     */
    int m_prateleira_x=0;
    int m_prateleira_y=0;
    /**
     * Pet images for the current difficulty, filled on entering the shelf and indexed by item
     * number.
     */
    c_Image[] m_pet=new c_Image[20];
    /**
     * Frame counter for the blink; m_pisca is the 0/1 phase it flips.
     */
    int m_contPisca=0;
    int m_pisca=0;
    /**
     * True while a page slide is running. m_direitaRoll and m_esquerdaRoll say which way. Those
     * two stay set after m_roll clears, until box 0 is back home.
     */
    boolean m_roll=false;
    /**
     * Passed to every g_easy call for box movement, so it sets the pace of both the return and the
     * slide.
     */
    int m_speed=2;
    boolean m_direitaRoll=false;
    boolean m_esquerdaRoll=false;
    /**
     * Arrow index, 0 or 1, that started the current slide. It decides whether the page moves by
     * one or by a larger step.
     */
    int m_idRoll=0;
    /**
     * Pet list for the current difficulty, replaced each time the shelf is opened.
     */
    c_SimpleJson m_definicaoTecla=null;
    public c_Categoria() {
    }
    /**
     * Loads every image and places every button once. Positions go through g_CalcLow or the
     * virtual device size so they follow the layout scale.
     */
    public final c_Categoria m_Categoria_new(){
        super.m_gamePhaseObj_new();
        this.m_box=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/box.png",1,c_Image.m_DefaultFlags);
        this.m_box2=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/box2.png",1,c_Image.m_DefaultFlags);
        this.m_reset=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/reset.png",1,c_Image.m_DefaultFlags);
        this.m_btResposta=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/btResposta.png",1,c_Image.m_DefaultFlags);
        this.m_prateleira=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/prateleira.png",1,c_Image.m_DefaultFlags);
        // Box size is taken from box.png, and the grid layout and touch areas depend on it.
        this.m_w=this.m_box.p_Width();
        this.m_h=this.m_box.p_Height();
        this.m_play=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_play.p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/direita2.png");
        this.m_play.m_x=bb_autofit.g_VDeviceWidth()/2.0f;
        this.m_play.m_y=bb_gameFunction.g_CalcLow(860.0f);
        this.m_retorno=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_retorno.p_AttachImage(bb_gameContext.g_GRAPH_PATH+"interface/retorno.png");
        // Return button sits 560 across and 880 down, the same spot on every screen that draws it.
        this.m_retorno.m_x=bb_gameFunction.g_CalcLow(560.0f);
        this.m_retorno.m_y=bb_gameFunction.g_CalcLow(880.0f);
        // m_bt[0] is the shelf button on the level grid, centred horizontally 866 down.
        this.m_bt[0]=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_bt[0].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/botao.png");
        this.m_bt[0].m_x=bb_autofit.g_VDeviceWidth()/2.0f-this.m_bt[0].m_width/2.0f;
        this.m_bt[0].m_y=bb_gameFunction.g_CalcLow(866.0f);
        // m_bt[2] has the only absolute position among the menu buttons. Its x is copied to 3, 4
        // and 5, so all four share one column.
        this.m_bt[2]=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_bt[2].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/botao.png");
        this.m_bt[2].m_x=bb_autofit.g_VDeviceWidth()/2.0f-this.m_bt[2].m_width/2.0f;
        this.m_bt[2].m_y=bb_gameFunction.g_CalcLow(260.0f);
        this.m_bt[3]=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_bt[3].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/botao.png");
        this.m_bt[3].m_x=this.m_bt[2].m_x;
        // Menu buttons 3 to 5 stack under button 2 with a 30 gap, so moving button 2 moves the
        // whole column.
        this.m_bt[3].m_y=this.m_bt[2].m_y+this.m_bt[2].m_height+bb_gameFunction.g_CalcLow(30.0f);
        this.m_bt[4]=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_bt[4].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/botao.png");
        this.m_bt[4].m_x=this.m_bt[2].m_x;
        this.m_bt[4].m_y=this.m_bt[3].m_y+this.m_bt[3].m_height+bb_gameFunction.g_CalcLow(30.0f);
        this.m_bt[5]=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_bt[5].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/botao.png");
        this.m_bt[5].m_x=this.m_bt[2].m_x;
        this.m_bt[5].m_y=this.m_bt[4].m_y+this.m_bt[4].m_height+bb_gameFunction.g_CalcLow(30.0f);
        // Star, page-dot and trophy sheets have different frame sizes per graphic mode, and the
        // frame sizes given here must match the sheet loaded.
        if(bb_gameContext.g_modoGrafico.compareTo("HI")==0){
            this.m_star=bb_graphics.g_LoadImage2(bb_gameContext.g_GRAPH_PATH+"categoria/estrela.png",22,20,2,c_Image.m_DefaultFlags);
            this.m_bigStar=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/bigStar.png",1,c_Image.m_DefaultFlags);
        }else{
            this.m_star=bb_graphics.g_LoadImage2(bb_gameContext.g_GRAPH_PATH+"categoria/estrela.png",7,7,2,c_Image.m_DefaultFlags);
            this.m_bigStar=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/bigStar.png",1,c_Image.m_DefaultFlags);
        }
        this.m_lock=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/lock.png",1,c_Image.m_DefaultFlags);
        // Arrows come in pairs at one height: index 0 sits 210 in from each edge, index 1 sits 110
        // in.
        this.m_direita[0]=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_direita[0].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/direita.png");
        this.m_direita[0].m_x=bb_autofit.g_VDeviceWidth()-bb_gameFunction.g_CalcLow(210.0f);
        this.m_direita[0].m_y=bb_gameFunction.g_CalcLow(820.0f);
        // Pulse settings are applied once here; p_Pulse advances them each frame in state 4.
        this.m_direita[0].p_SetPulse(1.2f,1.2f,0.0f);
        this.m_esquerda[0]=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_esquerda[0].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/esquerda.png");
        this.m_esquerda[0].m_x=bb_gameFunction.g_CalcLow(210.0f);
        this.m_esquerda[0].m_y=this.m_direita[0].m_y;
        this.m_esquerda[0].p_SetPulse(1.2f,1.2f,0.0f);
        this.m_direita[1]=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_direita[1].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/direita2.png");
        this.m_direita[1].m_x=bb_autofit.g_VDeviceWidth()-bb_gameFunction.g_CalcLow(110.0f);
        this.m_direita[1].m_y=this.m_direita[0].m_y;
        this.m_direita[1].p_SetPulse(1.2f,1.2f,0.0f);
        this.m_esquerda[1]=(new c_ButtonControl()).m_ButtonControl_new(1,1);
        this.m_esquerda[1].p_AttachImage(bb_gameContext.g_GRAPH_PATH+"categoria/esquerda2.png");
        this.m_esquerda[1].m_x=bb_gameFunction.g_CalcLow(110.0f);
        this.m_esquerda[1].m_y=this.m_direita[0].m_y;
        this.m_esquerda[1].p_SetPulse(1.2f,1.2f,0.0f);
        this.m_fundo=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/fundo.png",1,c_Image.m_DefaultFlags);
        this.m_btTitulo=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"categoria/btTitulo.png",1,c_Image.m_DefaultFlags);
        if(bb_gameContext.g_modoGrafico.compareTo("HI")==0){
            this.m_paginador=bb_graphics.g_LoadImage2(bb_gameContext.g_GRAPH_PATH+"categoria/paginador.png",25,25,2,c_Image.m_DefaultFlags);
        }else{
            this.m_paginador=bb_graphics.g_LoadImage2(bb_gameContext.g_GRAPH_PATH+"categoria/paginador.png",8,8,2,c_Image.m_DefaultFlags);
        }
        if(bb_gameContext.g_modoGrafico.compareTo("HI")==0){
            this.m_trofeu=bb_graphics.g_LoadImage2(bb_gameContext.g_GRAPH_PATH+"categoria/trofeu.png",117,137,4,c_Image.m_DefaultFlags);
        }else{
            this.m_trofeu=bb_graphics.g_LoadImage2(bb_gameContext.g_GRAPH_PATH+"categoria/trofeu.png",39,45,4,c_Image.m_DefaultFlags);
        }
        return this;
    }
    @Override
    public final int p_OnLoop(){
        float t_sombra=0.0f;
        // Called at the start of every frame, ahead of every g_delay check below.
        bb_gameFunction.g_Delay2();
        // The base loop runs before this screen draws or reads any touch.
        super.p_OnLoop();
        if(bb_gameContext.g_fluxoJogo==0){
            // Difficulty menu: clear, then draw the background centred and shifted 20 down.
            bb_graphics.g_Cls(142.0f,151.0f,186.0f);
            bb_graphics.g_DrawImage(this.m_fundo,bb_autofit.g_VDeviceWidth()/2.0f-this.m_fundo.p_Width()/2,bb_autofit.g_VDeviceHeight()/2.0f-this.m_fundo.p_Height()/2+bb_gameFunction.g_CalcLow(20.0f),0);
            bb_graphics.g_DrawImage(this.m_btTitulo,bb_autofit.g_VDeviceWidth()/2.0f-this.m_btTitulo.p_Width()/2,bb_gameFunction.g_CalcLow(110.0f),0);
            String t_txt=bb_gameContext.g_texto[0][bb_gameContext.g_linguagem];
            // Centres the title by subtracting half its measured width from the screen middle.
            // t_sombra is 0, so the shadow offset adds nothing.
            int t_tt=(int)(bb_autofit.g_VDeviceWidth()/2.0f-bb_gameContext.g_txtBranca.p_wordSize(t_txt,0.0f)/2.0f);
            bb_gameContext.g_txtBranca.p_Text(t_txt,t_tt-t_sombra,bb_gameFunction.g_CalcLow(126.0f)-t_sombra);
            if(!this.m_calcPorcento){
                this.m_calcPorcento=true;
            }
            float t_bty=.0f;
            // Vertical text offset inside the menu buttons differs by graphic mode. Low mode
            // centres on the font height.
            if(bb_gameContext.g_modoGrafico.compareTo("HI")==0){
                t_bty=this.m_bt[2].m_height-bb_gameFunction.g_CalcLow(75.0f);
            }else{
                t_bty=(this.m_bt[2].m_height-bb_gameContext.g_txtBranca.p_size())/2.0f+2.0f;
            }
            t_txt=bb_gameContext.g_texto[17][bb_gameContext.g_linguagem];
            // For button labels, t_tt is relative to the button's left edge rather than to the
            // screen.
            t_tt=(int)(this.m_bt[2].m_width/2.0f-bb_gameContext.g_txtBranca.p_wordSize(t_txt,0.0f)/2.0f);
            this.m_bt[2].p_ShowImage();
            bb_gameContext.g_txtBranca.p_Text(t_txt,this.m_bt[2].m_x+t_tt,this.m_bt[2].m_y+t_bty);
            t_txt=bb_gameContext.g_texto[18][bb_gameContext.g_linguagem];
            t_tt=(int)(this.m_bt[3].m_width/2.0f-bb_gameContext.g_txtBranca.p_wordSize(t_txt,0.0f)/2.0f);
            this.m_bt[3].p_ShowImage();
            bb_gameContext.g_txtBranca.p_Text(t_txt,this.m_bt[3].m_x+t_tt,this.m_bt[3].m_y+t_bty);
            t_txt=bb_gameContext.g_texto[19][bb_gameContext.g_linguagem];
            t_tt=(int)(this.m_bt[4].m_width/2.0f-bb_gameContext.g_txtBranca.p_wordSize(t_txt,0.0f)/2.0f);
            this.m_bt[4].p_ShowImage();
            bb_gameContext.g_txtBranca.p_Text(t_txt,this.m_bt[4].m_x+t_tt,this.m_bt[4].m_y+t_bty);
            // The total is rebuilt from scratch every frame, so it must be zeroed first or it
            // would grow each frame. Only difficulties marked concluded contribute.
            bb_gameContext.g_totalStar=0;
            // Per-difficulty star sums, indexed 0 to 2 as t_btp-2.
            int[] t_starNivel=new int[3];
            int t_char=0;
            int t_btp=2;
            // tally stars per difficulty and pick the trophy level from the percentage
            for(t_btp=2;t_btp<=4;t_btp=t_btp+1){
                // Trophy and reset button appear only for a difficulty with m_concluido 1. Other
                // rows show just the plain button.
                if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_concluido[t_btp-2]==1){
                    // The length of g_strStar decides how many levels receive a count, starting at
                    // level 1. An empty string leaves this difficulty's sum at 0 and gives trophy
                    // 0.
                    for(int t_S=0;t_S<=bb_gameContext.g_strStar[bb_gameContext.g_linguagem][t_btp-2].length()-1;t_S=t_S+1){
                        // Each character of the star string is one level's count, stored at t_S+1
                        // because levels are 1-based. Any non-digit character, a space included,
                        // makes parseInt throw.
                        t_char=Integer.parseInt(String.valueOf(bb_gameContext.g_strStar[bb_gameContext.g_linguagem][t_btp-2].charAt(t_S)).trim());
                        bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_star[t_S+1][t_btp-2]=t_char;
                        t_starNivel[t_btp-2]=t_starNivel[t_btp-2]+t_char;
                        bb_gameContext.g_totalStar+=t_char;
                    }
                    // Each level holds at most 3 stars, so the maximum is maxPagina*25*3. With 4
                    // pages that is 300, and 240 stars gives 0.8, which is trophy 3. The result
                    // selects one of the 4 trofeu frames, 0 to 3.
                    float t_porcento=t_starNivel[t_btp-2]/(bb_gameContext.g_maxPagina*25.0f*3.0f);
                    if(t_porcento>=0.8f){
                        bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_trofeu[t_btp-2]=3;
                    }else if(t_porcento>=0.6f){
                        bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_trofeu[t_btp-2]=2;
                    }else if(t_porcento>=0.4f){
                        bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_trofeu[t_btp-2]=1;
                    }else{
                        bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_trofeu[t_btp-2]=0;
                    }
                    // The trophy is drawn at 60% scale, 63 left of and 6 below the button's
                    // top-left, using the frame just chosen.
                    bb_graphics.g_DrawImage2(this.m_trofeu,this.m_bt[t_btp].m_x-bb_gameFunction.g_CalcLow(63.0f),this.m_bt[t_btp].m_y+bb_gameFunction.g_CalcLow(6.0f),0.0f,0.6f,0.6f,bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_trofeu[t_btp-2]);
                    bb_graphics.g_DrawImage(this.m_reset,this.m_bt[t_btp].m_x+bb_gameFunction.g_CalcLow(405.0f),this.m_bt[t_btp].m_y+bb_gameFunction.g_CalcLow(18.0f),0);
                    // The reset icon is hit-tested by raw touch coordinates against its drawn
                    // rectangle, 405 right and 18 down from the button. State 5 then asks for
                    // confirmation for this difficulty.
                    if(bb_autofit.g_VTouchY(0,true)>this.m_bt[t_btp].m_y+bb_gameFunction.g_CalcLow(18.0f) && bb_autofit.g_VTouchY(0,true)<this.m_bt[t_btp].m_y+bb_gameFunction.g_CalcLow(18.0f)+this.m_reset.p_Height() && bb_autofit.g_VTouchX(0,true)>this.m_bt[t_btp].m_x+bb_gameFunction.g_CalcLow(405.0f) && bb_autofit.g_VTouchX(0,true)<this.m_bt[t_btp].m_x+bb_gameFunction.g_CalcLow(405.0f)+this.m_reset.p_Width() && bb_input.g_TouchDown(0)!=0 && bb_gameFunction.g_delay>5){
                        bb_gameFunction.g_delay=0;
                        bb_gameContext.g_fluxoJogo=5;
                        bb_gameContext.g_loading=false;
                        // g_idDificult tells the reset dialog which difficulty to wipe.
                        bb_gameContext.g_idDificult=t_btp-2;
                        // Every accepted press in this class plays sound 0 with the same
                        // arguments.
                        bb_gameContext.g_soundBank.p_Play(0,false,99);
                    }
                }
            }
            // The demo button label (text 10) is drawn after the difficulty loop, so trophies and
            // reset icons sit under no later text.
            t_txt=bb_gameContext.g_texto[10][bb_gameContext.g_linguagem];
            t_tt=(int)(this.m_bt[5].m_width/2.0f-bb_gameContext.g_txtBranca.p_wordSize(t_txt,0.0f)/2.0f);
            this.m_bt[5].p_ShowImage();
            bb_gameContext.g_txtBranca.p_Text(t_txt,this.m_bt[5].m_x+t_tt,this.m_bt[5].m_y+t_bty);
            // Each accepted press zeroes g_delay, and every press needs g_delay above a threshold,
            // so one touch does not fire twice across consecutive frames.
            if(this.m_retorno.p_Clicked() && bb_gameFunction.g_delay>10){
                bb_gameFunction.g_delay=0;
                bb_gameContext.g_loading=false;
                bb_gameContext.g_soundBank.p_Play(0,false,99);
                // Return from the menu changes g_state, not g_fluxoJogo, so flow state 0 is kept
                // for the next visit.
                bb_gameContext.g_state=2;
            }
            // Choosing a difficulty goes through state 1 so the grid positions are rebuilt before
            // the level list draws.
            if(this.m_bt[2].p_Clicked() && bb_gameFunction.g_delay>5){
                bb_gameFunction.g_delay=0;
                // g_idDificult is set before the analytics line reads m_atualTela for that
                // difficulty. The path becomes PLAY, then the localized name, then the saved
                // level, for example PLAY-name-12.
                bb_gameContext.g_idDificult=0;
                bb_gameContext.g_fluxoJogo=1;
                bb_gameContext.g_loading=false;
                bb_gameContext.g_loadJson=true;
                this.m_calcPorcento=false;
                bb_gameContext.g_SendAnalyticsPath("PLAY-"+bb_gameContext.g_texto[17][bb_gameContext.g_linguagem]+"-"+String.valueOf(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]));
                bb_gameContext.g_soundBank.p_Play(0,false,99);
            }else if(this.m_bt[3].p_Clicked() && bb_gameFunction.g_delay>5){
                bb_gameFunction.g_delay=0;
                bb_gameContext.g_idDificult=1;
                bb_gameContext.g_fluxoJogo=1;
                bb_gameContext.g_loading=false;
                bb_gameContext.g_loadJson=true;
                this.m_calcPorcento=false;
                bb_gameContext.g_SendAnalyticsPath("PLAY-"+bb_gameContext.g_texto[18][bb_gameContext.g_linguagem]+"-"+String.valueOf(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]));
                bb_gameContext.g_soundBank.p_Play(0,false,99);
            }else if(this.m_bt[4].p_Clicked() && bb_gameFunction.g_delay>5){
                bb_gameFunction.g_delay=0;
                bb_gameContext.g_idDificult=2;
                bb_gameContext.g_fluxoJogo=1;
                bb_gameContext.g_loading=false;
                bb_gameContext.g_loadJson=true;
                this.m_calcPorcento=false;
                bb_gameContext.g_SendAnalyticsPath("PLAY-"+bb_gameContext.g_texto[19][bb_gameContext.g_linguagem]+"-"+String.valueOf(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]));
                bb_gameContext.g_soundBank.p_Play(0,false,99);
            }else if(this.m_bt[5].p_Clicked() && bb_gameFunction.g_delay>5){
                bb_gameFunction.g_delay=0;
                // The demo skips the level grid. It goes straight to g_state 3 with g_autoDemo set
                // and a preset level.
                bb_gameContext.g_autoDemo=true;
                bb_gameContext.g_loading=false;
                bb_gameContext.g_loadJson=true;
                bb_gameContext.g_idDificult=1;
                // The demo starts on difficulty 1 at the middle level. For example, 4 pages give
                // level 50.
                bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]=bb_gameContext.g_maxPagina*25/2;
                bb_gameContext.g_soundBank.p_Play(0,false,99);
                // g_state 3 is also what a level tap sets, so the demo enters the same phase a
                // chosen level does.
                bb_gameContext.g_state=3;
            }
        }else if(bb_gameContext.g_fluxoJogo==1){
            // lay out the 5x5 grid of level boxes
            float t_xx=0.0f;
            float t_yy=0.0f;
            int t_id=0;
            // Centres five columns of box plus gap, then shifts by half a gap so the outer margins
            // match. For example, a 640 width, a 100 box and a 15 gap give (640-575)/2+7.5 = 40.
            float t_x=(bb_autofit.g_VDeviceWidth()-(this.m_w+this.m_espaco)*5.0f)/2.0f+this.m_espaco/2.0f;
            // Grid top is 200, plus another 30 added for every row below. With a 100-high box and
            // a 15 gap, the rows start at 230, 345, 460, 575 and 690.
            float t_y=bb_gameFunction.g_CalcLow(200.0f);
            for(t_yy=0.0f;t_yy<=4.0f;t_yy+=1.0f){
                for(t_xx=0.0f;t_xx<=4.0f;t_xx+=1.0f){
                    // The column step is the box width plus the gap. With 100 and 15 from the
                    // earlier example, columns start at 40, 155, 270, 385 and 500.
                    this.m_px[t_id]=(this.m_w+this.m_espaco)*t_xx+t_x;
                    this.m_py[t_id]=(this.m_h+this.m_espaco)*t_yy+t_y+bb_gameFunction.g_CalcLow(30.0f);
                    this.m_quadx[t_id]=this.m_px[t_id];
                    this.m_quady[t_id]=this.m_py[t_id];
                    // Ids run row by row from 0 to 24. This is the order state 4 walks when it
                    // numbers the levels.
                    t_id=t_id+1;
                }
            }
            // Positions are computed once per entry. m_quadx/m_quady start equal to home, so the
            // grid appears in place without sliding.
            bb_gameContext.g_fluxoJogo=4;
        }else if(bb_gameContext.g_fluxoJogo==3){
            // The shelf screen uses a gradient background instead of the clear-and-background
            // drawing of the other screens.
            bb_gameFunction.g_Degrade2(185,240,250,10,10,10,6.0f);
            String t_txt2=bb_gameContext.g_texto[8][bb_gameContext.g_linguagem];
            int t_tt2=(int)(bb_autofit.g_VDeviceWidth()/2.0f-bb_gameContext.g_txtBranca.p_wordSize(t_txt2,0.0f)/2.0f);
            bb_gameContext.g_txtBranca.p_Text(t_txt2,t_tt2-t_sombra,bb_gameFunction.g_CalcLow(150.0f)-t_sombra);
            this.m_prateleira_x=(int)(bb_autofit.g_VDeviceWidth()/2.0f-this.m_prateleira.p_Width()/2);
            this.m_prateleira_y=(int)(bb_autofit.g_VDeviceHeight()/2.0f-this.m_prateleira.p_Height()/2);
            bb_graphics.g_DrawImage(this.m_prateleira,this.m_prateleira_x,this.m_prateleira_y,0);
            // collected pets are shown on three shelf rows
            for(int t_item=1;t_item<=16;t_item=t_item+1){
                // A flag of 1 in m_itens marks a collected pet for this difficulty. Item 0 and
                // items above 16 are never drawn.
                if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_itens[t_item][bb_gameContext.g_idDificult]==1){
                    // Items 1 to 5 go on the top row at 44, 6 to 10 on the middle row at 174, and
                    // 11 to 16 on the bottom row at 304. Within a row, x steps by the pet's width
                    // and is then shifted 64 left. For item 7 the column is 7-5 = 2, so it sits
                    // two pet widths in, less 64.
                    if(t_item<6){
                        bb_graphics.g_DrawImage2(this.m_pet[t_item],this.m_prateleira_x+this.m_pet[t_item].p_Width()*t_item-bb_gameFunction.g_CalcLow(64.0f),this.m_prateleira_y+bb_gameFunction.g_CalcLow(44.0f),0.0f,1.0f,1.0f,0);
                    }
                    if(t_item>5 && t_item<11){
                        bb_graphics.g_DrawImage2(this.m_pet[t_item],this.m_prateleira_x+(t_item-5)*this.m_pet[t_item].p_Width()-bb_gameFunction.g_CalcLow(64.0f),this.m_prateleira_y+bb_gameFunction.g_CalcLow(174.0f),0.0f,1.0f,1.0f,0);
                    }
                    if(t_item>10 && t_item<=16){
                        bb_graphics.g_DrawImage2(this.m_pet[t_item],this.m_prateleira_x+(t_item-10)*this.m_pet[t_item].p_Width()-bb_gameFunction.g_CalcLow(64.0f),this.m_prateleira_y+bb_gameFunction.g_CalcLow(304.0f),0.0f,1.0f,1.0f,0);
                    }
                }
            }
            // Return from the shelf goes back to the level grid (state 4), not to the menu.
            if(this.m_retorno.p_Clicked() && bb_gameFunction.g_delay>10){
                bb_gameFunction.g_delay=0;
                bb_gameContext.g_loading=false;
                bb_gameContext.g_soundBank.p_Play(0,false,99);
                bb_gameContext.g_fluxoJogo=4;
            }
        }else if(bb_gameContext.g_fluxoJogo==4){
            // Level grid for the current difficulty and page.
            bb_graphics.g_Cls(142.0f,151.0f,186.0f);
            bb_graphics.g_DrawImage(this.m_fundo,bb_autofit.g_VDeviceWidth()/2.0f-this.m_fundo.p_Width()/2,bb_autofit.g_VDeviceHeight()/2.0f-this.m_fundo.p_Height()/2+bb_gameFunction.g_CalcLow(20.0f),0);
            bb_graphics.g_DrawImage(this.m_btTitulo,bb_autofit.g_VDeviceWidth()/2.0f-this.m_btTitulo.p_Width()/2,bb_gameFunction.g_CalcLow(110.0f),0);
            String t_txt3="";
            // The title is the difficulty's name. An id outside 0 to 2 leaves it empty.
            if(bb_gameContext.g_idDificult==0){
                t_txt3=bb_gameContext.g_texto[17][bb_gameContext.g_linguagem];
            }
            if(bb_gameContext.g_idDificult==1){
                t_txt3=bb_gameContext.g_texto[18][bb_gameContext.g_linguagem];
            }
            if(bb_gameContext.g_idDificult==2){
                t_txt3=bb_gameContext.g_texto[19][bb_gameContext.g_linguagem];
            }
            int t_tt3=(int)(bb_autofit.g_VDeviceWidth()/2.0f-bb_gameContext.g_txtBranca.p_wordSize(t_txt3,0.0f)/2.0f);
            bb_gameContext.g_txtBranca.p_Text(t_txt3,t_tt3-t_sombra,bb_gameFunction.g_CalcLow(126.0f)-t_sombra);
            int t_xx2=0;
            int t_yy2=0;
            int t_id2=0;
            // Level numbers shown on this page are 1-based and the counter is incremented before
            // each box, so page 1 shows 1..25 and page 2 shows 26..50.
            int t_screen=(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]-1)*25;
            // toggle the blink state of the current level box every few frames
            this.m_contPisca=this.m_contPisca+1;
            // The counter resets after exceeding 3, so each blink phase lasts 4 frames.
            if(this.m_contPisca>3){
                this.m_contPisca=0;
                // Each time the counter wraps, the phase flips between 0 and 1.
                if(this.m_pisca==0){
                    this.m_pisca=1;
                }else{
                    this.m_pisca=0;
                }
            }
            // With no slide running, boxes ease home, draw fully and accept taps. During a slide
            // they only draw, and taps on boxes are ignored.
            if(!this.m_roll){
                for(t_yy2=0;t_yy2<=4;t_yy2=t_yy2+1){
                    for(t_xx2=0;t_xx2<=4;t_xx2=t_xx2+1){
                        t_screen=t_screen+1;
                        // Each frame eases the box toward its home slot. After a slide,
                        // m_quadx/m_quady still hold the off-screen positions, so the new page's
                        // boxes glide back in from there.
                        this.m_quadx[t_id2]=this.m_quadx[t_id2]+bb_gameFunction.g_easy((int)this.m_px[t_id2],(int)this.m_quadx[t_id2],this.m_speed);
                        this.m_quady[t_id2]=this.m_quady[t_id2]+bb_gameFunction.g_easy((int)this.m_py[t_id2],(int)this.m_quady[t_id2],this.m_speed);
                        // The box whose number equals m_totalTela blinks. Alternate frames draw it
                        // scaled 1.1 and shifted up-left by 3, so the enlargement stays roughly
                        // centred.
                        if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult]==t_screen){
                            if(this.m_pisca==0){
                                bb_graphics.g_DrawImage2(this.m_box,this.m_quadx[t_id2]-bb_gameFunction.g_CalcLow(3.0f),this.m_quady[t_id2]-bb_gameFunction.g_CalcLow(3.0f),0.0f,1.1f,1.1f,0);
                            }else{
                                bb_graphics.g_DrawImage(this.m_box,this.m_quadx[t_id2],this.m_quady[t_id2],0);
                            }
                        }else{
                            bb_graphics.g_DrawImage(this.m_box,this.m_quadx[t_id2],this.m_quady[t_id2],0);
                        }
                        // Level numbers are drawn in black, and white is restored straight after
                        // so the stars and boxes that follow are not tinted.
                        bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
                        // The number is centred in the box width, then nudged 3 left and drawn 15
                        // below the box top.
                        bb_gameContext.g_txtGame.p_Text(String.valueOf(t_screen),this.m_quadx[t_id2]+(this.m_w-bb_gameContext.g_txtGame.p_wordSize(String.valueOf(t_screen),0.0f))/2.0f-bb_gameFunction.g_CalcLow(3.0f),this.m_quady[t_id2]+bb_gameFunction.g_CalcLow(15.0f));
                        bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                        int t_x2=0;
                        int t_bty2=0;
                        // Three star slots per box. The middle one (t_x2 1) has no vertical offset
                        // and the outer two sit 6 lower, forming an arc. Frame 1 marks earned
                        // stars: slot index below the level's star count.
                        for(t_x2=0;t_x2<=2;t_x2=t_x2+1){
                            if(t_x2==1){
                                t_bty2=0;
                            }else{
                                // The outer slots drop 6, cast to int. Any fraction is truncated.
                                t_bty2=(int)(bb_gameFunction.g_CalcLow(6.0f));
                            }
                            // For example, a level with 2 stars draws frame 1 in slots 0 and 1 and
                            // frame 0 in slot 2. A level with 0 stars draws three empty slots.
                            // m_star is read at the level number, so it must have room for
                            // maxPagina*25 levels.
                            if(t_x2<=bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_star[t_screen][bb_gameContext.g_idDificult]-1){
                                // Star slots step by one star width from 7 inside the box's left
                                // edge. Their top is 42 above the box bottom, plus the arc drop.
                                bb_graphics.g_DrawImage(this.m_star,this.m_quadx[t_id2]+this.m_star.p_Width()*t_x2+bb_gameFunction.g_CalcLow(7.0f),this.m_quady[t_id2]+this.m_h-bb_gameFunction.g_CalcLow(42.0f)+t_bty2,1);
                            }else{
                                bb_graphics.g_DrawImage(this.m_star,this.m_quadx[t_id2]+this.m_star.p_Width()*t_x2+bb_gameFunction.g_CalcLow(7.0f),this.m_quady[t_id2]+this.m_h-bb_gameFunction.g_CalcLow(42.0f)+t_bty2,0);
                            }
                        }
                        // A tap starts a level only when that level's lock flag is 0. It stores
                        // the level as the current screen for the chosen difficulty and switches
                        // state.
                        if(bb_autofit.g_VTouchX(0,true)>this.m_quadx[t_id2] && bb_autofit.g_VTouchX(0,true)<this.m_quadx[t_id2]+this.m_w && bb_autofit.g_VTouchY(0,true)>this.m_quady[t_id2] && bb_autofit.g_VTouchY(0,true)<this.m_quady[t_id2]+this.m_h && bb_input.g_TouchDown(0)!=0 && bb_gameFunction.g_delay>10 && bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_lock[t_screen][bb_gameContext.g_idDificult]==0){
                            bb_gameFunction.g_delay=0;
                            bb_gameContext.g_loading=false;
                            bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_atualTela[bb_gameContext.g_idDificult]=t_screen;
                            bb_gameContext.g_soundBank.p_Play(0,false,99);
                            bb_gameContext.g_state=3;
                        }
                        // SetColor and SetAlpha persist for later draws, so the dark translucent
                        // overlay restores white and full alpha before the lock icon is drawn on
                        // top.
                        if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_lock[t_screen][bb_gameContext.g_idDificult]==1){
                            bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
                            bb_graphics.g_SetAlpha(0.5f);
                            bb_graphics.g_DrawImage(this.m_box2,this.m_quadx[t_id2],this.m_quady[t_id2],0);
                            bb_graphics.g_SetAlpha(1.0f);
                            bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                            bb_graphics.g_DrawImage(this.m_lock,this.m_quadx[t_id2]+(this.m_w-this.m_lock.p_Width())/2.0f,this.m_quady[t_id2]+(this.m_h-this.m_lock.p_Height())/2.0f,0);
                        }
                        t_id2=t_id2+1;
                    }
                }
                // The slide flags clear only once box 0 is back home. Until then the arrow checks
                // below ignore clicks, so a new slide cannot start mid-return.
                if(bb_gameFunction.g_easy((int)this.m_px[0],(int)this.m_quadx[0],this.m_speed)==0){
                    this.m_direitaRoll=false;
                    this.m_esquerdaRoll=false;
                }
            }else{
                // Right slide: boxes ease toward one box width past the right edge.
                if(this.m_direitaRoll){
                    // slide the boxes out to the right, then advance the page
                    for(t_yy2=0;t_yy2<=4;t_yy2=t_yy2+1){
                        for(t_xx2=0;t_xx2<=4;t_xx2=t_xx2+1){
                            this.m_quadx[t_id2]=this.m_quadx[t_id2]+bb_gameFunction.g_easy((int)(bb_autofit.g_VDeviceWidth()+this.m_w),(int)this.m_quadx[t_id2],this.m_speed);
                            // While sliding out, boxes also converge vertically toward mid-screen.
                            this.m_quady[t_id2]=this.m_quady[t_id2]+bb_gameFunction.g_easy((int)(bb_autofit.g_VDeviceHeight()/2.0f),(int)this.m_quady[t_id2],this.m_speed);
                            // While sliding, only the box, its number and the lock overlay are
                            // drawn. Stars and the blink are left out.
                            bb_graphics.g_DrawImage(this.m_box,this.m_quadx[t_id2],this.m_quady[t_id2],0);
                            t_screen=t_screen+1;
                            bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
                            bb_gameContext.g_txtGame.p_Text(String.valueOf(t_screen),this.m_quadx[t_id2]+(this.m_w-bb_gameContext.g_txtGame.p_wordSize(String.valueOf(t_screen),0.0f))/2.0f,this.m_quady[t_id2]+bb_gameFunction.g_CalcLow(24.0f));
                            bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                            if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_lock[t_screen][bb_gameContext.g_idDificult]==1){
                                bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
                                bb_graphics.g_SetAlpha(0.5f);
                                bb_graphics.g_DrawImage(this.m_box2,this.m_quadx[t_id2],this.m_quady[t_id2],0);
                                bb_graphics.g_SetAlpha(1.0f);
                                bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                bb_graphics.g_DrawImage(this.m_lock,this.m_quadx[t_id2]+(this.m_w-this.m_lock.p_Width())/2.0f,this.m_quady[t_id2]+(this.m_h-this.m_lock.p_Height())/2.0f,0);
                            }
                            t_id2=t_id2+1;
                        }
                    }
                    // In a right slide box 0, in the left column, starts farthest from the
                    // off-screen target, so it is the last to arrive. A zero step from g_easy for
                    // it means the whole grid has left.
                    if(bb_gameFunction.g_easy((int)(bb_autofit.g_VDeviceWidth()+this.m_w),(int)this.m_quadx[0],this.m_speed)==0){
                        // The outer arrow, index 1, moves one page. The inner arrow, index 0,
                        // jumps maxPagina/3 pages, with a minimum of 1. For example, maxPagina 7
                        // jumps 2, and maxPagina 2 gives 0, which is raised to 1.
                        if(this.m_idRoll==1){
                            bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]=bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]+1;
                        }else{
                            int t_passoPagina=bb_gameContext.g_maxPagina/3;
                            if(t_passoPagina<1){
                                t_passoPagina=1;
                            }
                            bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]=bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]+t_passoPagina;
                        }
                        // Clearing m_roll sends the next frame to the ease-home branch with
                        // m_quadx still off-screen. The new page therefore slides in from the side
                        // the old one left by.
                        this.m_roll=false;
                        // A multi-page jump can overshoot the last page, so the page is clamped to
                        // maxPagina. The left slide clamps to 1 the same way.
                        if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]>bb_gameContext.g_maxPagina){
                            bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]=bb_gameContext.g_maxPagina;
                        }
                    }
                }else if(this.m_esquerdaRoll){
                    // slide the boxes out to the left, then go back a page
                    for(t_yy2=0;t_yy2<=4;t_yy2=t_yy2+1){
                        for(t_xx2=0;t_xx2<=4;t_xx2=t_xx2+1){
                            // Left slide target is two box widths left of 0. A 100-wide box aims
                            // for x = -200.
                            this.m_quadx[t_id2]=this.m_quadx[t_id2]+bb_gameFunction.g_easy((int)(-this.m_w*2.0f),(int)this.m_quadx[t_id2],this.m_speed);
                            this.m_quady[t_id2]=this.m_quady[t_id2]+bb_gameFunction.g_easy((int)(bb_autofit.g_VDeviceHeight()/2.0f),(int)this.m_quady[t_id2],this.m_speed);
                            bb_graphics.g_DrawImage(this.m_box,this.m_quadx[t_id2],this.m_quady[t_id2],0);
                            t_screen=t_screen+1;
                            bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
                            bb_gameContext.g_txtGame.p_Text(String.valueOf(t_screen),this.m_quadx[t_id2]+(this.m_w-bb_gameContext.g_txtGame.p_wordSize(String.valueOf(t_screen),0.0f))/2.0f,this.m_quady[t_id2]+bb_gameFunction.g_CalcLow(21.0f));
                            bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                            if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_lock[t_screen][bb_gameContext.g_idDificult]==1){
                                bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
                                bb_graphics.g_SetAlpha(0.5f);
                                bb_graphics.g_DrawImage(this.m_box2,this.m_quadx[t_id2],this.m_quady[t_id2],0);
                                bb_graphics.g_SetAlpha(1.0f);
                                bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
                                bb_graphics.g_DrawImage(this.m_lock,this.m_quadx[t_id2]+(this.m_w-this.m_lock.p_Width())/2.0f,this.m_quady[t_id2]+(this.m_h-this.m_lock.p_Height())/2.0f,0);
                            }
                            t_id2=t_id2+1;
                        }
                    }
                    // In a left slide box 24, in the right column, starts farthest from the left
                    // target, so this waits on it instead of box 0.
                    if(bb_gameFunction.g_easy((int)(-this.m_w*2.0f),(int)this.m_quadx[24],this.m_speed)==0){
                        if(this.m_idRoll==1){
                            bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]=bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]-1;
                        }else{
                            int t_passoPagina2=bb_gameContext.g_maxPagina/3;
                            if(t_passoPagina2<1){
                                t_passoPagina2=1;
                            }
                            bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]=bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]-t_passoPagina2;
                        }
                        this.m_roll=false;
                        if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]<1){
                            bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]=1;
                        }
                    }
                }
            }
            // Gap between page dots; the step from one dot to the next is a dot's width plus this
            // gap.
            int t_pagEspaco=(int)(bb_gameFunction.g_CalcLow(12.0f));
            // Width of the page-dot row, less half a step, used to centre it. For example, dots 25
            // wide with a 12 gap and 4 pages give 37*4-18 = 130. The current page uses frame 1.
            int t_dw=(this.m_paginador.p_Width()+t_pagEspaco)*bb_gameContext.g_maxPagina-(this.m_paginador.p_Width()+t_pagEspaco)/2;
            for(int t_xx3=1;t_xx3<=bb_gameContext.g_maxPagina;t_xx3=t_xx3+1){
                if(t_xx3==bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]){
                    // Dot t_xx3 sits at the screen middle, minus half the row width, plus
                    // (t_xx3-1) steps. Continuing the 4-page example on a 640 width, half of 130
                    // is 65. Dot 1 is then at 320-65 = 255 and dot 2 at 292.
                    bb_graphics.g_DrawImage(this.m_paginador,bb_autofit.g_VDeviceWidth()/2.0f-t_dw/2+(t_xx3-1)*(this.m_paginador.p_Width()+t_pagEspaco),bb_gameFunction.g_CalcLow(758.0f),1);
                }else{
                    bb_graphics.g_DrawImage(this.m_paginador,bb_autofit.g_VDeviceWidth()/2.0f-t_dw/2+(t_xx3-1)*(this.m_paginador.p_Width()+t_pagEspaco),bb_gameFunction.g_CalcLow(758.0f),0);
                }
            }
            // Both arrow pairs are handled each frame, index 0 the inner one and index 1 the outer
            // one.
            for(int t_k=0;t_k<=1;t_k=t_k+1){
                // Right arrows are hidden on the last page, left arrows on page 1. A hidden arrow
                // is never checked for a click.
                if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]<bb_gameContext.g_maxPagina){
                    // Arrows are shown and clickable only when a page exists in that direction.
                    // Presses are ignored while either slide is still running.
                    if(this.m_direita[t_k].p_Clicked() && !(this.m_direitaRoll || this.m_esquerdaRoll)){
                        this.m_direitaRoll=true;
                        this.m_roll=true;
                        // Records which arrow started the slide; the slide's end reads it to
                        // choose the page step.
                        this.m_idRoll=t_k;
                    }
                    this.m_direita[t_k].p_ShowImage();
                }
                if(bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]>1){
                    if(this.m_esquerda[t_k].p_Clicked() && !(this.m_esquerdaRoll || this.m_direitaRoll)){
                        this.m_esquerdaRoll=true;
                        this.m_roll=true;
                        this.m_idRoll=t_k;
                    }
                    this.m_esquerda[t_k].p_ShowImage();
                }
                // Pulse is advanced for both arrow pairs every frame, whether or not they are
                // drawn.
                this.m_esquerda[t_k].p_Pulse();
                this.m_direita[t_k].p_Pulse();
            }
            // The shelf button is drawn before its click test, and its label is drawn after it.
            this.m_bt[0].p_ShowImage();
            if(this.m_bt[0].p_Clicked() && bb_gameFunction.g_delay>10){
                bb_gameFunction.g_delay=0;
                bb_gameContext.g_loading=false;
                bb_gameContext.g_fluxoJogo=3;
                bb_gameContext.g_soundBank.p_Play(0,false,99);
                // A new list is built each time the shelf opens, so it always matches the
                // difficulty current at that moment.
                this.m_definicaoTecla=(new c_SimpleJson()).m_SimpleJson_new();
                // Pet images for the shelf are loaded only here, on entering the shelf. Slots 0
                // through p_MaxItens are filled from the difficulty's json list, and m_pet has 20
                // slots.
                this.m_definicaoTecla.p_Load3("json/pet_"+String.valueOf(bb_gameContext.g_idDificult)+".txt");
                // The bound is inclusive, so p_MaxItens+1 names are read. Each name maps to
                // pet/<difficulty>/<name>.png.
                for(int t_x3=0;t_x3<=this.m_definicaoTecla.p_MaxItens();t_x3=t_x3+1){
                    String t_nome=this.m_definicaoTecla.p_GetValue(t_x3,"pet",false);
                    this.m_pet[t_x3]=bb_graphics.g_LoadImage(bb_gameContext.g_GRAPH_PATH+"pet/"+String.valueOf(bb_gameContext.g_idDificult)+"/"+t_nome+".png",1,c_Image.m_DefaultFlags);
                }
            }
            t_txt3=bb_gameContext.g_texto[8][bb_gameContext.g_linguagem];
            // Text 8 labels this button and also titles the shelf screen in state 3.
            t_tt3=(int)(this.m_bt[0].m_x+(this.m_bt[0].m_width/2.0f-bb_gameContext.g_txtBranca.p_wordSize(t_txt3,0.0f)/2.0f));
            bb_gameContext.g_txtBranca.p_Text(t_txt3,t_tt3,this.m_bt[0].m_y+bb_gameFunction.g_CalcLow(18.0f));
            // Return from the level grid goes back to the difficulty menu (state 0).
            if(this.m_retorno.p_Clicked() && bb_gameFunction.g_delay>10){
                bb_gameFunction.g_delay=0;
                bb_gameContext.g_loading=false;
                bb_gameContext.g_fluxoJogo=0;
                bb_gameContext.g_soundBank.p_Play(0,false,99);
            }
        }else if(bb_gameContext.g_fluxoJogo==5){
            // reset confirmation dialog for the selected difficulty
            bb_graphics.g_Cls(142.0f,151.0f,186.0f);
            // The panel is centred horizontally. Its y is centred on 0.6 of the background height,
            // while it is drawn at 0.55.
            int t_x4=(int)(bb_autofit.g_VDeviceWidth()/2.0f-this.m_fundo.p_Width()/2);
            int t_y2=(int)(bb_autofit.g_VDeviceHeight()/2.0f-this.m_fundo.p_Height()*0.6f/2.0f);
            // The background is reused as the dialog panel, squashed to 55% height.
            bb_graphics.g_DrawImage2(this.m_fundo,t_x4,t_y2,0.0f,1.0f,0.55f,0);
            // The Yes button sits 100 across and the No button 330 across, both 200 below the
            // panel top.
            bb_graphics.g_DrawImage(this.m_btResposta,t_x4+bb_gameFunction.g_CalcLow(100.0f),t_y2+bb_gameFunction.g_CalcLow(200.0f),0);
            bb_graphics.g_DrawImage(this.m_btResposta,t_x4+bb_gameFunction.g_CalcLow(330.0f),t_y2+bb_gameFunction.g_CalcLow(200.0f),0);
            // The question text is drawn in red, and white is set again before the answer labels.
            bb_graphics.g_SetColor(255.0f,0.0f,0.0f);
            // Scale is set before measuring so the centring uses the half-size width. It is
            // restored to 1 afterwards because the text object is shared with every other screen.
            bb_gameContext.g_txtBranca.p_SetScale(0.5f);
            String t_txt4=bb_gameContext.g_texto[11][bb_gameContext.g_linguagem];
            int t_tt4=(int)(bb_gameContext.g_txtBranca.p_wordSize(t_txt4,0.0f)/2.0f);
            bb_gameContext.g_txtBranca.p_Text(t_txt4,this.m_fundo.p_Width()/2+t_x4-t_tt4,t_y2+bb_gameFunction.g_CalcLow(90.0f));
            bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
            // Texts 1 and 2 label the two answers. Each sits 45 right of and 25 below its button's
            // corner (145-100 and 375-330, 225-200).
            bb_gameContext.g_txtBranca.p_Text(bb_gameContext.g_texto[1][bb_gameContext.g_linguagem],t_x4+bb_gameFunction.g_CalcLow(145.0f),t_y2+bb_gameFunction.g_CalcLow(225.0f));
            bb_gameContext.g_txtBranca.p_Text(bb_gameContext.g_texto[2][bb_gameContext.g_linguagem],t_x4+bb_gameFunction.g_CalcLow(375.0f),t_y2+bb_gameFunction.g_CalcLow(225.0f));
            bb_gameContext.g_txtBranca.p_SetScale(1.0f);
            // Both answers share one touch band 70 high. Any touch in that band zeroes g_delay
            // even when it misses both buttons. The longer 20 threshold guards against the press
            // that opened the dialog.
            if(bb_input.g_TouchDown(0)!=0 && bb_gameFunction.g_delay>20 && bb_autofit.g_VTouchY(0,true)>t_y2+bb_gameFunction.g_CalcLow(200.0f) && bb_autofit.g_VTouchY(0,true)<t_y2+bb_gameFunction.g_CalcLow(200.0f)+bb_gameFunction.g_CalcLow(70.0f)){
                bb_gameFunction.g_delay=0;
                // Each answer is hit-tested 140 wide. Yes spans t_x4+100 to t_x4+240, and No spans
                // t_x4+330 to t_x4+470.
                if(bb_autofit.g_VTouchX(0,true)>t_x4+bb_gameFunction.g_CalcLow(100.0f) && bb_autofit.g_VTouchX(0,true)<t_x4+bb_gameFunction.g_CalcLow(100.0f)+bb_gameFunction.g_CalcLow(140.0f)){
                    // "Yes" resets the selected difficulty. Levels 0 and 1 stay unlocked,
                    // everything up to maxPagina*25+2 is locked, and all stars are zeroed.
                    for(int t_S2=0;t_S2<=bb_gameContext.g_maxPagina*25+2;t_S2=t_S2+1){
                        // The range is inclusive. With 4 pages the loop runs over entries 0 to
                        // 102.
                        if(t_S2>1){
                            bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_lock[t_S2][bb_gameContext.g_idDificult]=1;
                        }else{
                            bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_lock[t_S2][bb_gameContext.g_idDificult]=0;
                        }
                    }
                    for(int t_S3=0;t_S3<=bb_gameContext.g_maxPagina*25+2;t_S3=t_S3+1){
                        bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_star[t_S3][bb_gameContext.g_idDificult]=0;
                    }
                    // Clearing m_concluido hides this difficulty's trophy and reset icon in the
                    // menu from the next frame on.
                    bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_concluido[bb_gameContext.g_idDificult]=0;
                    // Progress returns to level 1 on page 1 and is saved immediately, then state 1
                    // rebuilds the grid.
                    bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_totalTela[bb_gameContext.g_idDificult]=1;
                    bb_gameContext.g_lingua[bb_gameContext.g_linguagem].m_pagina[bb_gameContext.g_idDificult]=1;
                    bb_gameContext.g_fluxoJogo=1;
                    bb_gameContext.g_loading=false;
                    bb_gameContext.g_loadJson=true;
                    this.m_calcPorcento=false;
                    bb_gameContext.g_soundBank.p_Play(0,false,99);
                    // Saved after every array is reset, so the stored copy holds the wiped
                    // progress.
                    bb_gameContext.g_GenericSaveState(false);
                }
                // "No" returns to the difficulty menu without changing any progress.
                if(bb_autofit.g_VTouchX(0,true)>t_x4+bb_gameFunction.g_CalcLow(330.0f) && bb_autofit.g_VTouchX(0,true)<t_x4+bb_gameFunction.g_CalcLow(330.0f)+bb_gameFunction.g_CalcLow(140.0f)){
                    bb_gameContext.g_fluxoJogo=0;
                    bb_gameContext.g_loading=false;
                    // Clears the same per-entry flags as a difficulty choice does, so the menu
                    // reloads its data on the next pass.
                    bb_gameContext.g_loadJson=true;
                    this.m_calcPorcento=false;
                    bb_gameContext.g_soundBank.p_Play(0,false,99);
                }
            }
        }
        // The return button is drawn on every screen except the reset dialog, which has its own
        // answers.
        if(bb_gameContext.g_fluxoJogo!=5){
            this.m_retorno.p_ShowImage();
        }
        // Always returns 0, whatever state was handled.
        return 0;
    }
}
