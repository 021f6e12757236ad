/*
 * Declares the interstitial ad calls and the rate and privacy links the game needs.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

public interface MyAds {

    void loadInterstitial();
    void showIntersitial();

    String getRateURL();

    String getPrivacyURL();
}
