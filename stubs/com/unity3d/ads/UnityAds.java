// Stand-in for Unity Ads (an ad service, not rebuilt here): a placement is ready once the SDK is
// initialized, and a show puts nothing on screen; it is only logged under the tag "UnityAds".
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "shown: " + placementId);
    }
}
