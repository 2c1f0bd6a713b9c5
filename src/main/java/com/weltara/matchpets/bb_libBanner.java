package com.weltara.matchpets;

/**
 * Holds only g_dcBanner, which stays null until assigned.
 */
class bb_libBanner {
	
	//Global variables
	static c_Banner g_dcBanner;
}
