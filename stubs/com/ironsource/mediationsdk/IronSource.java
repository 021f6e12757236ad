// Stand-in for the IronSource SDK (an ad service, not rebuilt here). A load reports the
// interstitial ready on the main looper; it stays ready until shown, and a show reports it
// opened, shown, then closed. Nothing is put on screen: the show is only logged under the tag
// "IronSource".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT {
        INTERSTITIAL
    }

    private static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        ready = false;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial(String placementName) {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("IronSource", "interstitial shown: " + placementName);
        if (listener != null) {
            final InterstitialListener shown = listener;
            shown.onInterstitialAdOpened();
            shown.onInterstitialAdShowSucceeded();
            new Handler(Looper.getMainLooper()).post(shown::onInterstitialAdClosed);
        }
    }
}
