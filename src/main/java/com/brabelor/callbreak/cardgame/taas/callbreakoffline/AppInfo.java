/*
 * Holds the rate and privacy links. RATE_URL stays null until getAppData builds it from the
 * package name.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import android.content.Context;

public class AppInfo {
	public static String RATE_URL ;
	public static final String PRIVACY_URL = "https://privacy.example/";
	public static void getAppData( Context con) {
		RATE_URL = "https://play.google.com/store/apps/details?id=" + con.getPackageName();
	}

}
