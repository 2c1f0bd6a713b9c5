/*
 * Wraps the native web view: the first constructor runs native setup with position, size and
 * flags, and OnCall forwards script calls to m_delegate.
 */
package com.weltara.matchpets;

class c_WebView extends WebViewNative{
    c_WebViewDelegate m_delegate = null;
    public final c_WebView m_WebView_new(int t_x,int t_y,int t_w,int t_h,boolean t_hidden,boolean t_allowJavascript,
            boolean t_enableZoomControls,boolean t_enableScrolling) {
        InitNative(t_x, t_y, t_w, t_h,t_hidden, t_allowJavascript,t_enableZoomControls,t_enableScrolling);        
        return this;
    }
    public final c_WebView m_WebView_new2() {
        return this;
    }
    
    @Override
    public final String OnCall(String command,String[] args){
        // With no delegate set, the script gets an empty string back.
        return m_delegate != null ? m_delegate.p_OnJavascriptCall(this,command,args) : "";
    }
}
