/*
 * Chrome client for the web view; the WebViewNative argument is accepted and not kept.
 */
package com.weltara.matchpets;

import android.webkit.WebChromeClient;

/**
 * The web view's chrome client; the default behaviour serves.
 */
class Skn3WebViewChromeClient extends WebChromeClient
{
	public Skn3WebViewChromeClient(WebViewNative _webViewNative)
	{
	}
}
