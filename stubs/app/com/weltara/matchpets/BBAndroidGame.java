package com.weltara.matchpets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game engine's Android runtime: the game view, the loop on the main thread at
 * the update rate, the life cycle, and the asset and URL streams. The game starts once the view
 * knows its size. Touch events are 1 down, 2 up, 3 move, with the finger as data.
 */
class BBAndroidGame extends BBGame implements Runnable{
	static BBAndroidGame _androidGame;
	Activity _activity;
	GameView _view;
	gxtkGraphics _graphics;
	Handler _handler=new Handler(Looper.getMainLooper());
	long _startTime=SystemClock.uptimeMillis();
	boolean _started;
	boolean _suspended;
	boolean _ended;

	BBAndroidGame(Activity t_activity){
		_game=_androidGame=this;
		_activity=t_activity;
		_view=new GameView(t_activity);
		// The game talks to its server from the main thread.
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
	}

	static BBAndroidGame AndroidGame(){
		return _androidGame;
	}

	Activity GetActivity(){
		return _activity;
	}

	View GetGameView(){
		return _view;
	}

	void SetUpdateRate(int t_hertz){
		_updateRate=t_hertz;
		Schedule();
	}

	void Schedule(){
		_handler.removeCallbacks(this);
		if(_started && !_suspended && !_ended && _updateRate>0){
			_handler.postDelayed(this,1000/_updateRate);
		}
	}

	/**
	 * This stub updates and renders on the main thread through the Handler, while the engine's
	 * Android runtime drives both from its GLSurfaceView render thread.
	 */
	public void run(){
		_delegate.UpdateGame();
		if(!_ended){
			_delegate.RenderGame();
		}
		Schedule();
	}

	void Start(){
		if(_started){
			return;
		}
		_started=true;
		_delegate.StartGame();
		Schedule();
	}

	void KeyEvent(int t_event,int t_data){
		if(_started && !_ended){
			_delegate.KeyEvent(t_event,t_data);
		}
	}

	void OnPause(){
		if(_started && !_suspended && !_ended){
			_suspended=true;
			_handler.removeCallbacks(this);
			_delegate.SuspendGame();
		}
	}

	void OnResume(){
		if(_suspended){
			_suspended=false;
			_delegate.ResumeGame();
			Schedule();
		}
	}

	void EndApp(){
		_ended=true;
		_handler.removeCallbacks(this);
		_activity.finish();
	}

	int Millisecs(){
		return (int)(SystemClock.uptimeMillis()-_startTime);
	}

	// monkey://data/ paths are the assets' monkey/ folder; http and https come from the network.
	InputStream OpenInputStream(String t_path){
		try{
			if(t_path.startsWith("monkey://data/")){
				return _activity.getAssets().open("monkey/"+t_path.substring(14));
			}
			if(t_path.startsWith("http://") || t_path.startsWith("https://")){
				return new URL(t_path).openStream();
			}
		}catch(IOException e){
			bb_std_lang.print("Can't open "+t_path+": "+e);
		}
		return null;
	}

	String LoadString(String t_path){
		InputStream t_in=OpenInputStream(t_path);
		if(t_in==null){
			return "";
		}
		try(InputStream t_src=t_in){
			ByteArrayOutputStream t_out=new ByteArrayOutputStream();
			t_src.transferTo(t_out);
			return t_out.toString(StandardCharsets.UTF_8.name());
		}catch(IOException e){
			return "";
		}
	}

	int SaveState(String t_state){
		_activity.getSharedPreferences("gamestate",Context.MODE_PRIVATE).edit().putString("state",t_state).apply();
		return 0;
	}

	String LoadState(){
		return _activity.getSharedPreferences("gamestate",Context.MODE_PRIVATE).getString("state","");
	}

	void OpenUrl(String t_url){
		_activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(t_url)));
	}

	class GameView extends View{
		GameView(Context t_context){
			super(t_context);
		}

		@Override
		protected void onSizeChanged(int t_w,int t_h,int t_oldw,int t_oldh){
			if(!_started && t_w>0 && t_h>0){
				_handler.post(BBAndroidGame.this::Start);
			}
		}

		@Override
		protected void onDraw(Canvas t_canvas){
			if(_graphics!=null && _graphics._bitmap!=null){
				t_canvas.drawBitmap(_graphics._bitmap,0,0,null);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent t_event){
			if(!_started || _ended){
				return true;
			}
			int t_action=t_event.getActionMasked();
			for(int t_i=0;t_i<t_event.getPointerCount();t_i++){
				int t_kind=0;
				if(t_action==MotionEvent.ACTION_MOVE){
					t_kind=3;
				}else if(t_i==t_event.getActionIndex()){
					if(t_action==MotionEvent.ACTION_DOWN || t_action==MotionEvent.ACTION_POINTER_DOWN){
						t_kind=1;
					}else if(t_action==MotionEvent.ACTION_UP || t_action==MotionEvent.ACTION_POINTER_UP || t_action==MotionEvent.ACTION_CANCEL){
						t_kind=2;
					}
				}
				if(t_kind!=0){
					_delegate.TouchEvent(t_kind,t_event.getPointerId(t_i),t_event.getX(t_i),t_event.getY(t_i));
				}
			}
			return true;
		}
	}
}
