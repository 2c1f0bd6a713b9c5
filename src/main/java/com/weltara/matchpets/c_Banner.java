/*
 * Shows an ad banner with a stored style and layout through the shared admob object, and tracks
 * whether it is shown so that p_Show only asks for it again after p_Disable.
 */
package com.weltara.matchpets;

class c_Banner
{
	int m_bannerStyle;
	int m_bannerLayout;
	BBAdmob m_admob;
	boolean m_bannerCalled;
	public c_Banner()
	{
		m_bannerStyle=0;
		m_bannerLayout=0;
		m_admob=null;
		m_bannerCalled=false;
	}
	/**
	 * Shows the banner as soon as it is created; p_Disable and p_Show use the m_admob fetched
	 * here, so this constructor must run first.
	 */
	final public c_Banner m_Banner_new( int t_bannerStyle,int t_bannerLayout )
	{
		m_bannerStyle=t_bannerStyle;
		m_bannerLayout=t_bannerLayout;
		m_admob=BBAdmob.GetAdmob();
		m_admob.ShowAdView(m_bannerStyle,m_bannerLayout);
		m_bannerCalled=true;
		return this;
	}
	final public int p_Disable()
	{
		m_admob.HideAdView();
		m_bannerCalled=false;
		return 0;
	}
	final public int p_Show()
	{
		if(!this.m_bannerCalled){
			m_admob.ShowAdView(m_bannerStyle,m_bannerLayout);
			m_bannerCalled=true;
		}
		return 0;
	}
}
