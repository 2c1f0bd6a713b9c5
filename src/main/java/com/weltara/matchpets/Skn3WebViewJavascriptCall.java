/*
 * Holds one call's slot index, its progress flags, its result text and the timer task that can end
 * it.
 */
package com.weltara.matchpets;

/**
 * One script call made through WebViewNative.CallFunctionNative, until its result is collected.
 */
class Skn3WebViewJavascriptCall
{
	public int index;
	public boolean active;
	public boolean returned;
	public String result;
	public Skn3WebViewJavascriptCallTimerTask timerTask;
}
