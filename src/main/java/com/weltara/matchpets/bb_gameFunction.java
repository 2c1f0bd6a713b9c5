/*
 * Static helpers for the game: 2D array builders, a scale by bb_gameContext.g_fatorLow, date and
 * time strings, hh:mm:ss conversions, an easing step and full-screen colour gradients drawn
 * through bb_graphics. Text entry is a polled state machine kept in the static keyboard fields.
 * While g_keyboardStatus is true, each g_keyboardGetValues call reads one key into
 * g_keyboardString. After Return or Escape, it counts g_keyboardTime further calls, then clears
 * the text and turns the keyboard off.
 */
package com.weltara.matchpets;

class bb_gameFunction {
	
	//Global variables
	static boolean g_keyboardStatus;
	/**
	 * Must be non-null before keys are read, since backspace calls length() on it. Callers must
	 * read it before the wait after Return or Escape ends, because that clears it.
	 */
	static String g_keyboardString;
	static int g_keyboardLastChar;
	/**
	 * Set by Return or Escape; while true, calls count g_keyboardTimeControl up to g_keyboardTime
	 * instead of reading keys.
	 */
	static boolean g_keyboardTimeEnable;
	static int g_keyboardTime;
	static int g_keyboardTimeControl;
	/**
	 * Counter that g_Delay2 raises by one per call, up to 32.
	 */
	static int g_delay;
	
	//Functions
	public static String[][] g_StringArray2D(int t_across,int t_down){
		
		String[][] t_n=new String[t_across][];
		
		for(int t_i=0;t_i<t_across;t_i++){
			t_n[t_i]=bb_std_lang.stringArray(t_down);
		}
		return t_n;
	}
	
	public static float g_CalcLow(float t_val){
		return bb_gameContext.g_fatorLow * t_val;
	}
	
	public static int g_keyboardOff(){
		bb_input.g_DisableKeyboard();
		g_keyboardStatus=false;
		return 0;
	}
	
	public static int g_keyboardGetValues(String t_transf,int t_limit){
		
		if(g_keyboardTimeEnable==false){
		
			if(g_keyboardStatus){
				
				//updates last key pressed
				int t_char=bb_input.g_GetChar();
				g_keyboardLastChar=t_char;
				
				//add key to string
				// Codes are ASCII: 8 is backspace, 13 return, 27 escape. Return and ESC keep the
				// text and start the wait.
				if(t_char==8){
					//back space
					int t_size=g_keyboardString.length()-1;
					g_keyboardString=bb_std_lang.slice(g_keyboardString,0,t_size);
					
				}else if(t_char==13){
					//return
					g_keyboardTimeEnable=true;
				}else if(t_char==27){
					//ESC
					g_keyboardTimeEnable=true;
				}else{
					//space
					if(t_char==32){
						// Only space, digits, codes 64-90 and lower case letters are appended; any
						// other code, such as 45 for '-', is dropped.
						g_keyboardString=g_keyboardString+String.valueOf((char)t_char);
					}
					//digits
					if(t_char>=48 && t_char<=57){
						g_keyboardString=g_keyboardString+String.valueOf((char)t_char);
					}
					//'@' and upper case letters
					if(t_char>=64 && t_char<=90){
						g_keyboardString=g_keyboardString+String.valueOf((char)t_char);
					}
					//lower case letters
					if(t_char>=97 && t_char<=122){
						g_keyboardString=g_keyboardString+String.valueOf((char)t_char);
					}
				}
				
				//string limit
				if(t_limit>0){
					// Trims after every key, so a key typed at the limit is cut off again; a limit
					// of 0 or less means no limit.
					g_keyboardString=bb_std_lang.slice(g_keyboardString,0,t_limit);
				}
				
				//transform
				if(t_transf.compareTo("Upper")==0){
					g_keyboardString=g_keyboardString.toUpperCase();
					
				}else if(t_transf.compareTo("Lower")==0){
					g_keyboardString=g_keyboardString.toLowerCase();
				}
				
			}//end if on
		
		}else{
			//to receive values for specific time before read the next
			g_keyboardTimeControl=g_keyboardTimeControl+1;
			 // Example: with g_keyboardTime 30, the 30th call after Return resets everything.
			 if(g_keyboardTimeControl>=g_keyboardTime){
				 
				 g_keyboardTimeControl=0;
				 g_keyboardTimeEnable=false;
				 g_keyboardOff();
				 g_keyboardString="";
				 g_keyboardLastChar=0;	 
			 }	
		}
		
		return 0;
	}
	
	public static String g_Aspas(String t_char,String t_char2){
		
		// Code 39 is the apostrophe, so g_Aspas("x","1") returns 'x':'1'.
		String t_aspaSample=String.valueOf((char)(39));
		String t_val=t_aspaSample+t_char+t_aspaSample+":"+t_aspaSample+t_char2+t_aspaSample;
		return t_val;
	}
	
	public static int[][] g_IntArray2D(int t_across,int t_down){
		
		int[][] t_n=new int[t_across][];
		
		for(int t_i=0;t_i<t_across;t_i++){
			t_n[t_i]=new int[t_down];
		}
		return t_n;
	}
	
	public static String g_Data(){
		
		int[] t_date=bb_app.g_GetDate2();
		// Prefixing "0" and keeping the last two characters pads the value: 7 gives "07", 12 stays
		// "12".
		String t_day=bb_std_lang.slice("0"+String.valueOf(t_date[2]),-2);
		String t_month=bb_std_lang.slice("0"+String.valueOf(t_date[1]),-2);
		int t_year=t_date[0];
		
		//dd/mm/aaaa
		String t_now=t_day+"/"+t_month+"/"+String.valueOf(t_year);
		return t_now;
	}
	
	public static int g_Delay2(){
		
		if(g_delay<32){
			g_delay=g_delay+1;
		}
		return 0;
	}
	
	public static int g_Degrade(int t_r,int t_g,int t_b,boolean t_inverso){
		
		float t_faixa=0.0f;
		float t_fs=0.0f;
		
		if(t_faixa<t_r){
			t_faixa=t_r;
		}
		if(t_faixa<t_g){
			t_faixa=t_g;
		}
		if(t_faixa<t_b){
			t_faixa=t_b;
		}
		
		// Band height; example: a height of 480 and a largest channel of 240 give 2-pixel bands.
		t_fs=bb_autofit.g_VDeviceHeight()/t_faixa;
		
		float t_y=t_faixa;
		// Draws t_faixa+1 bands, each channel being its value minus y floored at 0, so only the
		// y=0 band has the full colour. The colour darkens away from the top when t_inverso is set
		// and away from the bottom otherwise. Rects are one pixel taller than the step, so
		// neighbouring bands leave no gap.
		while(t_y>=0){
			int t_rr=(int)(t_r-t_y);
			if(t_rr<0){
				t_rr=0;
			}
			int t_gg=(int)(t_g-t_y);
			if(t_gg<0){
				t_gg=0;
			}
			int t_bb=(int)(t_b-t_y);
			if(t_bb<0){
				t_bb=0;
			}
			bb_graphics.g_SetColor(t_rr,t_gg,t_bb);
			
			//rect
			if(t_inverso){
				bb_graphics.g_DrawRect(0.0f,t_y*t_fs,bb_autofit.g_VDeviceWidth(),t_fs+1.0f);
			}else{
				bb_graphics.g_DrawRect(0.0f,bb_autofit.g_VDeviceHeight()-t_y*t_fs,bb_autofit.g_VDeviceWidth(),t_fs+1.0f);
			}
			
			t_y=t_y-1.0f;
		}
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	
	public static int g_Degrade2(int t_r,int t_g,int t_b,int t_rr,int t_gg,int t_bb,float t_densidade){
		
		float t_colorR=0.0f;
		float t_colorG=0.0f;
		float t_colorB=0.0f;
		
		float t_divideR=0.0f;
		float t_divideG=0.0f;
		float t_divideB=0.0f;
		
		if(t_r<t_rr){
			// The step spreads the channel difference over height/densidade bands. Example: 0 to
			// 200 on height 400 with densidade 2 gives 1 per band. Each colour starts one step
			// before its start value, so the first band has the start colour.
			t_divideR=(t_rr-t_r)/bb_autofit.g_VDeviceHeight()*t_densidade;
			t_colorR=t_r-t_divideR;
		}else{
			t_divideR=(t_r-t_rr)/bb_autofit.g_VDeviceHeight()*t_densidade;
			t_colorR=t_r+t_divideR;
		}
		
		if(t_g<t_gg){
			t_divideG=(t_gg-t_g)/bb_autofit.g_VDeviceHeight()*t_densidade;
			t_colorG=t_g-t_divideG;
		}else{
			t_divideG=(t_g-t_gg)/bb_autofit.g_VDeviceHeight()*t_densidade;
			t_colorG=t_g+t_divideG;
		}
		
		if(t_b<t_bb){
			t_divideB=(t_bb-t_b)/bb_autofit.g_VDeviceHeight()*t_densidade;
			t_colorB=t_b-t_divideB;
		}else{
			t_divideB=(t_b-t_bb)/bb_autofit.g_VDeviceHeight()*t_densidade;
			t_colorB=t_b+t_divideB;
		}
		
		int t_y=0;
		// Draws height/densidade+1 rows, each 2*densidade tall so it overlaps the next. Each
		// channel moves one step toward its end value per row and jumps back to its start once it
		// reaches or passes it.
		while(t_y<=bb_autofit.g_VDeviceHeight()/t_densidade){
			if(t_r<=t_rr){
				t_colorR=t_colorR+t_divideR;
				if(t_colorR>=t_rr){
					t_colorR=t_r;
				}
			}else{
				t_colorR=t_colorR-t_divideR;
				if(t_colorR<=t_rr){
					t_colorR=t_r;
				}
			}
			
			if(t_g<=t_gg){
				t_colorG=t_colorG+t_divideG;
				if(t_colorG>=t_gg){
					t_colorG=t_g;
				}
			}else{
				t_colorG=t_colorG-t_divideG;
				if(t_colorG<=t_gg){
					t_colorG=t_g;
				}
			}
			
			if(t_b<=t_bb){
				t_colorB=t_colorB+t_divideB;
				if(t_colorB>=t_bb){
					t_colorB=t_b;
				}
			}else{
				t_colorB=t_colorB-t_divideB;
				if(t_colorB<=t_bb){
					t_colorB=t_b;
				}
			}
			
			//rect
			bb_graphics.g_SetColor(t_colorR,t_colorG,t_colorB);
			bb_graphics.g_DrawRect(0.0f,t_y*t_densidade,bb_autofit.g_VDeviceWidth(),2.0f*t_densidade);
			t_y=t_y+1;
		}
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	
	public static int g_easy(int t_destino,int t_atual,int t_speed){
		
		// The speed-1 offset makes the integer division round away from zero, so the step stays at
		// least 1 until the target is reached. With destino 100 and speed 4: atual 99 gives 4/4=1,
		// and atual 100 gives 3/4=0. A t_speed of 0 throws ArithmeticException.
		int t_dest=t_destino;
		if(t_destino<t_atual){
			t_dest=t_destino-(t_speed-1);
		}else{
			t_dest=t_destino+(t_speed-1);
		}
		
		return (t_dest-t_atual)/t_speed;
	}
	
	public static String g_Hora(){
		
		int[] t_date=bb_app.g_GetDate2();
		String t_hour=bb_std_lang.slice("0"+String.valueOf(t_date[3]),-2);
		String t_min=bb_std_lang.slice("0"+String.valueOf(t_date[4]),-2);
		String t_sec=bb_std_lang.slice("0"+String.valueOf(t_date[5]),-2);
		
		//hh:mm:ss
		String t_now=t_hour+":"+t_min+":"+t_sec;
		return t_now;
	}
	
	public static int g_HorsToSecs(String t_hors){
		
		int t_h=0,t_m=0,t_s=0;
		String t_hh="";
		String t_mm="";
		String t_ss="";
		
		// Expects "hh:mm:ss": only characters 0-1, 3-4 and 6-7 are read, and a shorter string or
		// non-digits throw. Example: "01:02:03" gives 3723.
		t_hh=String.valueOf(t_hors.charAt(0))+String.valueOf(t_hors.charAt(1));
		t_mm=String.valueOf(t_hors.charAt(3))+String.valueOf(t_hors.charAt(4));
		t_ss=String.valueOf(t_hors.charAt(6))+String.valueOf(t_hors.charAt(7));
		
		t_h=Integer.parseInt(t_hh.trim());
		t_m=Integer.parseInt(t_mm.trim());
		t_s=Integer.parseInt(t_ss.trim());
		
		return (t_h*3600)+(t_m*60)+t_s;
	}
	
	public static String g_SegsToHors(String t_value){
		
		int t_h=0,t_m=0,t_s=0;
		int t_ts=0,t_temp=0;
		String t_vh="";
		String t_vm="";
		String t_vs="";
		
		t_ts=Integer.parseInt(t_value.trim());
		
		// Example: "3723" leaves h=1 with 123, then m=2 with 3, giving "01:02:03"; hours are not
		// wrapped at 24.
		if(t_ts>3599){
			t_h=t_ts/3600;
			t_temp=t_h*3600;
			t_ts=t_ts-t_temp;
		}
		
		t_vh=String.valueOf(t_h);
		if(t_vh.length()<2){
			t_vh="0"+String.valueOf(t_h);
		}
		
		if(t_ts>59){
			t_m=t_ts/60;
			t_temp=t_m*60;
			t_ts=t_ts-t_temp;
		}
		
		t_vm=String.valueOf(t_m);
		if(t_vm.length()<2){
			t_vm="0"+String.valueOf(t_m);
		}
		
		if(t_ts<60){
			t_s=t_ts;
		}
		
		t_vs=String.valueOf(t_s);
		if(t_vs.length()<2){
			t_vs="0"+String.valueOf(t_s);
		}
		
		String t_val=t_vh+":"+t_vm+":"+t_vs;
		return t_val;
	}
}
