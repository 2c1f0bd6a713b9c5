/*
 * Callback that handles a script call from a web view and returns the reply.
 */
package com.weltara.matchpets;

interface c_WebViewDelegate{
    public String p_OnJavascriptCall(c_WebView t_webview,String command,String[] args);
}
