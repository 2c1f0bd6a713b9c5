/*
 * Bridge object that page scripts call. The processReturnValue overloads pass a call's answer, or
 * the absence of one, to WebViewNative. call runs WebViewNative.OnCall on the UI thread while the
 * script's thread blocks until the result lands in callResult.
 */
package com.weltara.matchpets;

import android.webkit.JavascriptInterface;

class Skn3WebViewJavascriptInterface
{
	private WebViewNative webViewNative;

	public Skn3WebViewJavascriptInterface(WebViewNative _nativeWebView)
	{
		webViewNative = _nativeWebView;
	}

	@JavascriptInterface
	public void processReturnValue(int index, String result)
	{
		webViewNative.javascriptProcessReturnValue(index, true, result);
	}

	@JavascriptInterface
	public void processReturnValue(int index)
	{
		webViewNative.javascriptProcessReturnValue(index, false, "");
	}

	public String callResult;
	@JavascriptInterface
	public String call(final String id, final String[] params){
		Runnable runnable = new Runnable()
		{
			public void run()
			{
				callResult = webViewNative.OnCall(id, params);

				synchronized (this)
				{
					notify();
				};
			}
		};

		callResult = "";
		// Run the call on the UI thread and block until it has produced its result
		synchronized (runnable)
		{
			// Posting inside the synchronized block means the task cannot notify until wait has
			// released the runnable's monitor.
			BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(runnable);
			try
			{
				runnable.wait();
			}
			catch (InterruptedException e)
			{
			}
		}
		return callResult;
	}
};
