/*
 * Moves a sprite's alpha one step per call toward opaque ("fadeIn") or transparent ("fadeOut"),
 * returning 1 once it clamps at the limit, else 0.
 */
package com.weltara.matchpets;

class bb_libSprite
{
	public static int g_spriteAlphaControl(c_Sprite t_sprite, String t_action, float t_value){
		boolean t_statusReturn = false;
		if(t_action.compareTo("fadeIn")==0){
			// Example: at alpha 0.95 with value 0.1, alpha becomes 1.05 and is only clamped to 1,
			// returning 1, on the next call.
			if(t_sprite.m_alpha<=.99f){
				t_sprite.m_alpha = t_sprite.m_alpha+t_value;
			}else{
				t_sprite.m_alpha = 1;
				t_statusReturn = true;
			}
		}
		// Any other action string leaves alpha unchanged and returns 0.
		if(t_action.compareTo("fadeOut")==0){
			if(t_sprite.m_alpha>.01f){
				t_sprite.m_alpha = t_sprite.m_alpha-t_value;
			}else{
				t_sprite.m_alpha = 0;
				t_statusReturn = true;
			}
		}
		return (t_statusReturn?1:0);
	}
}
