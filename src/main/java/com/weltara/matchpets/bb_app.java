/*
 * Static routines that pass app requests (update rate, strings, saved state, date, URL opening,
 * clock) to the BBGame held in g__game. bbInit assigns g__game, so any call made before that hits
 * a null reference.
 */
package com.weltara.matchpets;

class bb_app{//Routines

	static c_App g__app;
	static c_GameDelegate g__delegate;
	static BBGame g__game;
	static int g__updateRate;
	
	public static int g_EndApp(){
		bb_std_lang.error("");
		return 0;
	}
	
	/**
	 * The rate is also kept in g__updateRate so other code can read it back.
	 */
	public static int g_SetUpdateRate( int t_hertz ){
		g__updateRate=t_hertz;
		g__game.SetUpdateRate( t_hertz );
		return 0;
	}
	
	public static String g_LoadString( String t_path ){
		return g__game.LoadString( bb_data.g_FixDataPath( t_path ) );
	}
	
	public static int g_SaveState( String t_state ){
		return g__game.SaveState( t_state );
	}
	
	public static String g_LoadState(){
		return g__game.LoadState();
	}
	
	public static int g_GetDate( int[] t_date ){
		g__game.GetDate( t_date );
		return 0;
	}
	
	public static int[] g_GetDate2(){
		// Seven slots are allocated for GetDate to fill.
		int[] t_date=new int[7];
		bb_app.g_GetDate( t_date );
		return t_date;
	}
	
	public static int g_OpenUrl( String t_url ){
		g__game.OpenUrl( t_url );
		return 0;
	}
	
	public static int g_Millisecs(){
		return g__game.Millisecs();
	}
}
