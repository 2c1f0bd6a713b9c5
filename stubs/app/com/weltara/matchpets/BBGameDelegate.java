package com.weltara.matchpets;

/**
 * Stand-in for the game engine's BBGameDelegate: what the runtime calls on the game.
 */
class BBGameDelegate{
	public void StartGame(){}
	public void SuspendGame(){}
	public void ResumeGame(){}
	public void UpdateGame(){}
	public void RenderGame(){}
	public void KeyEvent(int t_event,int t_data){}
	public void MouseEvent(int t_event,int t_data,float t_x,float t_y){}
	public void TouchEvent(int t_event,int t_data,float t_x,float t_y){}
	public void MotionEvent(int t_event,int t_data,float t_x,float t_y,float t_z){}
	public void DiscardGraphics(){}
}
