/*
 * Wraps an Android WebView laid over the game layout and tracks its life in the atomic state
 * field. InitNative moves NULL to CREATING and posts construction to the UI thread, which ends in
 * READY. The load methods move READY to LOADING, and FreeNative moves any state to DEAD and
 * removes the view. JavaScript calls are numbered and kept in javascriptCalls under
 * javascriptLock, then issued through a javascript: URL. Each call completes when the page answers
 * through the bridge. Callers poll IsCallFinishedNative, then collect the result once with
 * GetCallReturnNative.
 */
package com.weltara.matchpets;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

class WebViewNative
{
	/**
	 * The codes are ordered, and many methods test state > WEBVIEW_STATE_CREATED to mean a usable
	 * view exists, so READY, LOADING and INJECTING must stay above CREATED.
	 */
	public static final int WEBVIEW_STATE_DEAD = -1;
	public static final int WEBVIEW_STATE_NULL = 0;
	public static final int WEBVIEW_STATE_CREATING = 1;
	public static final int WEBVIEW_STATE_CREATED = 2;
	public static final int WEBVIEW_STATE_READY = 3;
	public static final int WEBVIEW_STATE_LOADING = 4;
	public static final int WEBVIEW_STATE_INJECTING = 5;
	
	public WebView view;
	public AtomicInteger state = new AtomicInteger(WEBVIEW_STATE_NULL);
	public Skn3WebViewClient client;
	public Skn3WebViewChromeClient chromeClient;
	/**
	 * Raised on the UI thread when the view is added, and cleared by the first IsReadyOnceNative
	 * that reads it.
	 */
	private boolean readyOnce = false;
	
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean zoom;
	public boolean scrolling;
	
	private Skn3WebViewJavascriptInterface javascriptInterface;
	/**
	 * Only decides whether the MonkeyInterface bridge, call table and lock are made; script
	 * execution is enabled on every created view regardless.
	 */
	public boolean javascript;
	public boolean javascriptInjected = false;
	public Object javascriptLock;
	
	/**
	 * Pre-incremented, so the first call gets 1 and a return of 0 from CallFunctionNative can mean
	 * no call was started.
	 */
	private int javascriptCallIndex;
	private Map<Integer,Skn3WebViewJavascriptCall> javascriptCalls;
	private Timer javascriptTimer;
	
	/**
	 * Acts only from NULL and returns true as soon as creation is posted, before any view exists,
	 * so loading has to wait for READY or IsReadyOnceNative.
	 */
	public boolean InitNative( int _x, int _y, int _width, int _height, boolean hidden, boolean _javascript, boolean _zoom, boolean _scrolling )
	{
		if(state.get()==WEBVIEW_STATE_NULL){
			
			x=_x;
			y=_y;
			width=_width;
			height=_height;
			javascript=_javascript;
			zoom=_zoom;
			scrolling=_scrolling;
			state.set(WEBVIEW_STATE_CREATING);
			
			final WebViewNative wvn=this;
			
			BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable(){
				public void run(){
					// A FreeNative that ran before this task leaves the instance DEAD, and no view is made.
					if(wvn.state.get()!=WEBVIEW_STATE_CREATING) return;
					Activity activity=BBAndroidGame.AndroidGame().GetActivity();
					RelativeLayout parent=(RelativeLayout)activity.findViewById( R.id.mainLayout );
					
					wvn.client=new Skn3WebViewClient(wvn);
					wvn.chromeClient=new Skn3WebViewChromeClient(wvn);
					wvn.view=new WebView( activity );
					if(hidden){
						wvn.view.setVisibility(View.GONE);
					}
					wvn.view.setWebViewClient(wvn.client);
					wvn.view.setWebChromeClient(wvn.chromeClient);
					wvn.view.getSettings().setUseWideViewPort(true);
					wvn.view.getSettings().setJavaScriptEnabled(true);
					
					if(wvn.zoom){
						wvn.view.getSettings().setBuiltInZoomControls(true);
						wvn.view.getSettings().setSupportZoom(true);
					}else{
						wvn.view.getSettings().setBuiltInZoomControls(false);
						wvn.view.getSettings().setSupportZoom(false);
					}
					
					if(!wvn.scrolling){
						wvn.view.setVerticalScrollBarEnabled(false);
						wvn.view.setHorizontalScrollBarEnabled(false);
						// Swallow drag gestures so the page cannot be scrolled
						wvn.view.setOnTouchListener( new View.OnTouchListener(){
							public boolean onTouch(View v, MotionEvent event){
								// With two or more pointers, the event passes through only when
								// zoom or scrolling is on; with one pointer, down and up reach the
								// page so taps still work.
								if(event.getPointerCount()>1){
									if(wvn.scrolling||wvn.zoom){
										return false;
									}
									return true;
								}else if(event.getAction()!=MotionEvent.ACTION_MOVE){
									return false;
								}else{
									return true;
								}		
							}
						});
					}
					
					if(wvn.javascript){
						wvn.javascriptInterface=new Skn3WebViewJavascriptInterface(wvn);
						wvn.view.addJavascriptInterface( wvn.javascriptInterface, "MonkeyInterface" );
						wvn.javascriptCalls=new HashMap<Integer,Skn3WebViewJavascriptCall>();
						wvn.javascriptLock=new Object();
					}
					
					RelativeLayout.LayoutParams layout=new RelativeLayout.LayoutParams(wvn.width,wvn.height);
					layout.leftMargin=wvn.x;
					layout.topMargin=wvn.y;
					wvn.view.setLayoutParams( layout );
					
					parent.addView(wvn.view);
					
					readyOnce = true;
					state.set(WEBVIEW_STATE_READY);
				}
			});
			
			return true;
		}
		return false;
	}

	/**
	 * Returns false when already DEAD or when nothing was created yet; NULL still turns DEAD, so a
	 * later InitNative is refused.
	 */
	public boolean FreeNative()
	{
		// The old state is kept locally because the field is overwritten with DEAD before the
		// checks below use it.
		int state=this.state.get();
		if(state==WEBVIEW_STATE_DEAD) return false;

		this.state.set(WEBVIEW_STATE_DEAD);
		if(state>WEBVIEW_STATE_NULL){

			if(state==WEBVIEW_STATE_LOADING){
				view.stopLoading();
			}

			if(view!=null){
				RelativeLayout parent=(RelativeLayout)BBAndroidGame.AndroidGame().GetActivity().findViewById( R.id.mainLayout );
				parent.removeView(view);
				view.destroy();
				view=null;
			}
			
			// Pending timeouts are cancelled and every thread waiting on javascriptLock is woken;
			// the call records themselves stay in the table.
			if(javascriptCalls != null){
				synchronized (javascriptLock){
					if( javascriptTimer != null ){
						javascriptTimer.cancel();
						javascriptTimer.purge();
					}
					javascriptLock.notifyAll();
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Answers calls that the page starts through Skn3WebViewJavascriptInterface.call, on the UI
	 * thread; here it returns an empty string for any id and arguments.
	 */
	public String OnCall(String id, String[] args){
		return "";
	}

	/**
	 * Returns the new call index, or 0 when the bridge is off or no view is ready. The record's
	 * result starts as flags, so a call answered without a value reports flags.
	 */
	public int CallFunctionNative(String function, final String[] params, int numParams, final int timeout, final String flags)
	{
		if (javascript && state.get() > WEBVIEW_STATE_CREATED)
		{
			final int callIndex;
			final Skn3WebViewJavascriptCall call = new Skn3WebViewJavascriptCall();
			call.active=true;
			call.returned=false;
			call.result=flags;
			
			synchronized (javascriptLock){
				callIndex = ++javascriptCallIndex;
				call.index = callIndex;
				
				// The timer task is only built here; the UI task schedules it after issuing the
				// script, so the timeout counts from the load.
				if(timeout>0) {
					if(javascriptTimer==null){
						javascriptTimer = new Timer();
					}
					call.timerTask=new Skn3WebViewJavascriptCallTimerTask(this, call);
				}
				
				javascriptCalls.put(callIndex, call);
				
				javascriptLock.notifyAll();
			}
			
			String code = "";
			// numParams must not exceed params.length. Each argument becomes a single-quoted
			// string with backslash, quote, newline and carriage return escaped. For example,
			// function f with a and it's gives return f('a','it\'s');
			for(int i=0; i<numParams; ++i){
				if (code.length() > 0){ code += ","; }
				code += "'" + params[i].replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r") + "'";
			}
			code = "return " + function + "(" + code + ");";

			final String theCode = code;
			final WebViewNative wvn = this;
			
			BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable(){
				public void run(){
					// The view is gone if FreeNative ran after this task was posted.
					if(wvn.view==null) return;
					// The call index travels with the wrapped code, and answers arrive in
					// javascriptProcessReturnValue keyed by that same index.
					wvn.view.loadUrl("javascript:Skn3WebViewCallJavascript("+callIndex+",function(){" + theCode + "});");
					
					if(timeout>0){
						synchronized (javascriptLock){
						// If the page already answered, timerTask is null or the record has been
						// collected, so no timer is scheduled.
						Skn3WebViewJavascriptCall c=javascriptCalls.get( callIndex );
						if( c != null ){
							if( c.timerTask != null ){
								javascriptTimer.schedule( c.timerTask, timeout );
							}
						}
						javascriptLock.notifyAll();
						}
					}
					
				}
			});
			
			return call.index;
		}
		return 0;
	}
	
	
	/**
	 * True for unknown or already collected indexes, or when the bridge is off or no view exists,
	 * so polling a bad index ends at once.
	 */
	public boolean IsCallFinishedNative(int index)
	{
		if (javascript && state.get() > WEBVIEW_STATE_CREATED)
		{
			synchronized (javascriptLock){
				Skn3WebViewJavascriptCall call = javascriptCalls.get(index);
				if (call != null){
					if (call.active){
						javascriptLock.notifyAll();
						return false;
					}
					else{
						javascriptLock.notifyAll();
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Gives the result once per finished call and removes its record; a second read, an unfinished
	 * call or an unknown index all give an empty string.
	 */
	public String GetCallReturnNative(int index)
	{
		if (javascript && state.get() > WEBVIEW_STATE_CREATED)
		{
			synchronized (javascriptLock){
				Skn3WebViewJavascriptCall call = javascriptCalls.get(index);
				if (call != null){
					if (!call.active){
						javascriptCalls.remove(index);
						String result = call.result;
						javascriptLock.notifyAll();
						return result;
					}
					else{
						javascriptLock.notifyAll();
					}
				}
			}
		}
		
		return "";
	}
	
	/**
	 * Runs on the WebView's bridge thread. Only the first answer for an active call is stored, and
	 * any pending timeout is cancelled and purged.
	 */
	public void javascriptProcessReturnValue(int index, boolean hasValue, String value){
		synchronized( javascriptLock ){
			Skn3WebViewJavascriptCall call = javascriptCalls.get(index);
			// A return for a call already collected, after its timeout, finds no entry.
			if ( call == null ){
				javascriptLock.notifyAll();
				return;
			}
			if ( call.active ){
				call.active=false;
				call.returned=true;
				if(hasValue){
					call.result=value;
				}
			}
			if( call.timerTask!=null ){
				call.timerTask.cancel();
				call.timerTask=null;
				javascriptTimer.purge();
			}
			javascriptLock.notifyAll();
		}
	}
	
	public boolean LoadUrlNative(String url, boolean cache)
	{
		boolean loaded = false;

		if(state.get()==WEBVIEW_STATE_LOADING){
			view.stopLoading();
			state.set(WEBVIEW_STATE_READY);
		}
		
		if(state.get()==WEBVIEW_STATE_READY){
			state.set(WEBVIEW_STATE_LOADING);
			javascriptInjected = false;
			if(cache){
				view.loadUrl(url);
			}else{
				Map<String,String> mapHeaders = new HashMap<String,String>(2);
				mapHeaders.put("Pragma","no-cache");
				mapHeaders.put("Cache-Control","no-cache");
				view.loadUrl(url,mapHeaders);
			}
			loaded = true;
		}
		return loaded;
	}
	
	
	public boolean LoadDataNative(String data, String base, String mime, String encoding)
	{
		boolean loaded = false;

		if(state.get()==WEBVIEW_STATE_LOADING){
			view.stopLoading();
			state.set(WEBVIEW_STATE_READY);
		}
		
		if(state.get()==WEBVIEW_STATE_READY){
			state.set(WEBVIEW_STATE_LOADING);
			javascriptInjected = false;
			// An empty base uses plain loadData; otherwise relative links resolve against base,
			// with an empty history URL.
			if(base.length() == 0){
				view.loadData(data,mime,encoding);
			}else{
				view.loadDataWithBaseURL(base,data,mime,encoding,"");
			}
			loaded = true;
		}
		
		return loaded;
	}
	
	
	public boolean LoadDataFromAppNative(String data, String mime, String encoding)
	{
		// Relative references in the data resolve against the app's monkey asset folder.
		String base = "file:///android_asset/monkey/";

		return LoadDataNative(data, base, mime, encoding);
	}
	
	
	public boolean IsReadyNative()
	{
		return (state.get() == WEBVIEW_STATE_READY);
	}
	
	public boolean IsReadyOnceNative()
	{
		if ( readyOnce )
		{
			readyOnce = false;
			return true;
		}
		return false;
	}
	
	public boolean ResizeNative(final int _x, final int _y, final int _width, final int _height)
	{
		// Works only when a value changed and a view exists; position is applied with setX and
		// setY, and size with the layout params.
		if ( (_x != x || _y != y || _width != width || _height != height) && state.get() > WEBVIEW_STATE_CREATED){
			
			ViewGroup.LayoutParams layout=view.getLayoutParams();
			layout.width=_width;
			layout.height=_height;
			view.setX( _x );
			view.setY( _y );
			view.setLayoutParams( layout );
			x=_x;
			y=_y;
			width=_width;
			height=_height;
			
			return true;
		}else{
			return false;
		}
	}
	
	public void ShowNative()
	{
		if( state.get() > WEBVIEW_STATE_CREATED ){
			view.setVisibility(View.VISIBLE);
		}
	}
	
	public void HideNative()
	{
		if( state.get() > WEBVIEW_STATE_CREATED ){
			view.setVisibility(View.GONE);
		}
	}
	
	public int GetXNative(){
		return x;
	}
	
	public int GetYNative(){
		return y;
	}
	
	public int GetWidthNative(){
		return width;
	}
	
	public int GetHeightNative(){
		return height;
	}
	
	public String GetUrlNative(){
		if( state.get() > WEBVIEW_STATE_CREATED ){
			return view.getUrl();
		}
		return "";
	}
	
	public String GetTitleNative(){
		if( state.get() > WEBVIEW_STATE_CREATED ){
			return view.getTitle();
		}
		return "";
	}

};
