package com.weltara.matchpets;

/**
 * Stand-in for the ad service: it shows no ads and fetches nothing, it only keeps whether the ad
 * view is shown, with its style and layout.
 */
class BBAdmob{
	static BBAdmob _admob;
	boolean _shown;
	int _style;
	int _layout;

	static BBAdmob GetAdmob(){
		if(_admob==null){
			_admob=new BBAdmob();
		}
		return _admob;
	}

	void ShowAdView(int t_style,int t_layout){
		_shown=true;
		_style=t_style;
		_layout=t_layout;
	}

	void HideAdView(){
		_shown=false;
	}
}
