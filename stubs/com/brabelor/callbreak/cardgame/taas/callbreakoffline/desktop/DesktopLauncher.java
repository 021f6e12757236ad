// Stands in for the phone: opens the game in a 1280x720 desktop window through libGDX's LWJGL3
// backend. No ad network runs on a desktop, so the interstitial calls do nothing.
package com.brabelor.callbreak.cardgame.taas.callbreakoffline.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.AppInfo;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.CallBreak;
import com.brabelor.callbreak.cardgame.taas.callbreakoffline.MyAds;

public class DesktopLauncher implements MyAds {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Call Break");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new CallBreak(new DesktopLauncher()), config);
    }

    @Override
    public void loadInterstitial() {
    }

    @Override
    public void showIntersitial() {
    }

    @Override
    public String getRateURL() {
        // The store page for the app's package, as AppInfo builds it on Android.
        return "https://play.google.com/store/apps/details?id=" + CallBreak.class.getPackage().getName();
    }

    @Override
    public String getPrivacyURL() {
        return AppInfo.PRIVACY_URL;
    }
}
