/*
 * Checks the Android activity under Robolectric. The first test checks that setup puts one GL
 * surface in the layout, turns on immersive full screen, and returns the store and privacy
 * addresses. The other tests check the interstitial rotation across ad networks, with Unity Ads
 * used when no network has an ad ready. Ad shows are read back from the tags that ShadowLog
 * recorded. The main looper is idled by hand, so ad callbacks such as a close that loads the next
 * ad run only when a test calls idle().
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// The activity is never destroyed here: onDestroy ends the process.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /**
     * Only log entries with one of these tags count as a shown ad. Their order here does not
     * matter, because adsShown keeps the log's own order.
     */
    private static final List<String> AD_TAGS = List.of("AdMob", "Facebook", "IronSource", "UnityAds");

    /**
     * Walks every recorded log entry in order and keeps the tag of each one that names an ad
     * network, duplicates included. Four shows therefore give a four-item sequence that can be
     * compared with an expected rotation.
     */
    private static List<String> adsShown() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (AD_TAGS.contains(item.tag)) {
                shown.add(item.tag);
            }
        }
        return shown;
    }

    /**
     * Runs the tasks posted to the main looper so far. Ad load and close callbacks queued by the
     * activity stay pending until this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheGameFullScreenWithItsLinks() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        RelativeLayout layout = launcher.findViewById(R.id.add);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        // Only the two immersive bits are compared, so any other UI flags the activity sets do not
        // affect the check.
        int flags = launcher.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                flags & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        assertEquals("https://play.google.com/store/apps/details?id=com.brabelor.callbreak.cardgame.taas.callbreakoffline",
                launcher.getRateURL());
        assertEquals(AppInfo.PRIVACY_URL, launcher.getPrivacyURL());
    }

    @Test
    public void interstitialsRotateAsEachAdCloses() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        idle();
        // Four rounds of show, idle, load and idle. The fourth show wraps back to the first
        // network, so three networks cycle and Unity Ads never appears while each turn had an ad
        // loaded.
        for (int i = 0; i < 4; i++) {
            launcher.showIntersitial();
            idle();
            // A load between shows keeps the turn.
            launcher.loadInterstitial();
            idle();
        }
        assertEquals(List.of("AdMob", "Facebook", "IronSource", "AdMob"), adsShown());
    }

    @Test
    public void unityAdsShowWhenNoNetworkHasAnAdLoaded() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        idle();
        launcher.showIntersitial();
        // AdMob's close, which loads Facebook's ad, has not been delivered yet.
        launcher.showIntersitial();
        // The second show ran before the looper was idled, so no network had an ad ready and the
        // fallback was used.
        assertEquals(List.of("AdMob", "UnityAds"), adsShown());
    }
}
