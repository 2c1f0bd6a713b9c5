/*
 * Handles page loads for one WebViewNative. Each finished load injects the call helper at most
 * once and moves the shared state from loading to ready.
 */
package com.weltara.matchpets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When a page has loaded, the view is ready again and, with javascript on, the page is given the
 * helper that CallFunctionNative's code calls: it hands fn's result, or no value, to
 * MonkeyInterface.processReturnValue.
 */
class Skn3WebViewClient extends WebViewClient
{
	static final String CALL_HELPER = "function Skn3WebViewCallJavascript(index,fn){var r;"
		+ "try{r=fn();}catch(e){r=undefined;}"
		+ "if(r===undefined||r===null){MonkeyInterface.processReturnValue(index);}"
		+ "else{MonkeyInterface.processReturnValue(index,String(r));}}";

	private WebViewNative webViewNative;

	public Skn3WebViewClient(WebViewNative _webViewNative)
	{
		webViewNative = _webViewNative;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		// The flag is set before evaluating, so later page finishes skip injection while it stays
		// true.
		if(webViewNative.javascript && !webViewNative.javascriptInjected){
			webViewNative.javascriptInjected = true;
			view.evaluateJavascript(CALL_HELPER, null);
		}
		// compareAndSet changes the state only while it is still loading; any other state set
		// meanwhile is left unchanged.
		webViewNative.state.compareAndSet(WebViewNative.WEBVIEW_STATE_LOADING, WebViewNative.WEBVIEW_STATE_READY);
	}
}
