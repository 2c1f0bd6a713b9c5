/*
 * Fades a splash image in and then out once, then hands control on through bb_gameContext. The
 * constructor loads the image fully transparent with status 1. Each p_OnLoop call moves the alpha
 * one m_alphaValue step through bb_libSprite.g_spriteAlphaControl and draws the image. When the
 * fade-out reports done, it sets g_state and clears g_loading.
 */
package com.weltara.matchpets;

class c_Splash extends c_gamePhaseObj{
    c_Sprite m_splashBG;
    int m_ctrlAlpha;
    float m_alphaValue;
    int m_timerControl;
    int m_pauseTime;
    
    public final c_Splash m_Splash_new(){
        super.m_gamePhaseObj_new();
        //Splash Background
        m_splashBG = new c_Sprite().m_Sprite_new();
        m_splashBG.m_name = "SplashBackGround";
        m_splashBG.p_ImgLoad(bb_gameContext.g_GRAPH_PATH + "logo/splash_logo_dc_640x960.png");
        m_splashBG.m_x = 0.0f;
        m_splashBG.m_y = 0.0f;
        // Alpha starts at 0 so the fade-in begins from fully transparent.
        m_splashBG.m_alpha = 0.0f;
        m_splashBG.m_isVisible = true;
        m_splashBG.m_status = 1;
        m_ctrlAlpha = 1;
        // The same step size is passed to both the fade-in and the fade-out.
        m_alphaValue = 0.008f;
        m_timerControl = 0;
        m_pauseTime = 270;
        return this;
    }
    
    @Override
    public final int p_OnLoop(){
        super.p_OnLoop();        
        // Status goes 1 fade-in, 2 fade-out, 3 finish, 99 idle. These are separate ifs, so a
        // status change also runs the next branch in the same loop.
        if(m_splashBG.m_status == 1){
            if(bb_libSprite.g_spriteAlphaControl(m_splashBG,"fadeIn", m_alphaValue) != 0){
                m_splashBG.m_status = 2;
            }
            // Both fade branches draw, so in the loop where status moves from 1 to 2 the sprite is
            // drawn twice.
            m_splashBG.p_PutSprite(0);
        }
        if(m_splashBG.m_status == 2){
            if(bb_libSprite.g_spriteAlphaControl(m_splashBG, "fadeOut", m_alphaValue) != 0){
                m_splashBG.m_status = 3;
                // g_state is set when the fade-out ends; g_loading clears in the status 3 branch
                // during this same loop.
                bb_gameContext.g_state = 2;
            }
            m_splashBG.p_PutSprite(0);
        }
        if(m_splashBG.m_status == 3){
            // No branch matches 99, so from then on only the screen clear runs.
            m_splashBG.m_status = 99;
            bb_gameContext.g_loading = false;
            bb_gameContext.g_state = 2;
        }
        return 0;
    }
}
