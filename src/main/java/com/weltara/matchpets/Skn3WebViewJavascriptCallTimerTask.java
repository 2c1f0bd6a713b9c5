/*
 * Timer task bound to one call. When its Timer fires, it reports that call's index with no value.
 */
package com.weltara.matchpets;

import java.util.TimerTask;

/**
 * Ends a script call without a value once its timeout has passed, so it keeps its preset result.
 */
class Skn3WebViewJavascriptCallTimerTask extends TimerTask
{
	private WebViewNative webViewNative;
	private Skn3WebViewJavascriptCall call;

	public Skn3WebViewJavascriptCallTimerTask(WebViewNative _webViewNative, Skn3WebViewJavascriptCall _call)
	{
		webViewNative = _webViewNative;
		call = _call;
	}

	public void run()
	{
		// call.index is read only when the timer fires, so it must be set before the task is
		// scheduled.
		webViewNative.javascriptProcessReturnValue(call.index, false, "");
	}
}
