/*
 * Shows full-screen interstitial ads by rotating through AdMob, Facebook Audience Network and
 * IronSource on successive showInterstitial calls, and shows Unity Ads instead when the network
 * whose turn it is has nothing ready. The constructor initializes all four SDKs and creates the
 * three rotated ads, but only AdMob starts loading then. After that, each network's close callback
 * loads the next one in the cycle: AdMob to Facebook, Facebook to IronSource, and IronSource back
 * to AdMob. The turn counter and one loaded flag are shared by these callbacks and by the
 * UI-thread runnables.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.unity3d.ads.UnityAds;

public class MyAdService {

    private com.google.android.gms.ads.InterstitialAd interstitialAdObj;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Set by the load callback of any of the three rotated networks and cleared after each rotated
     * show, so it says an ad arrived since the last show but not which network it came from.
     */
    private boolean isInterStitialLoaded;
    private String app_test_device1;
    private String interstitial_id;
    private RelativeLayout layout;
    private Activity activityObj;
    /**
     * The turn of the last show, 1 to 3, or 0 before AdMob's turn. Each show advances it by one;
     * loadInterstitial only reads it.
     */
    private int interstitialCounter;
    private AdView adView;
    /**
     * Unity placement used both to check readiness and to show the fallback ad.
     */
    private String unity_placementId = "FullPage";

    /**
     * interstitial_id and app_test_device1 are set before the create calls because
     * createInterstitial uses them for the unit id and for its first request.
     */
    public MyAdService(Activity activityObj, RelativeLayout layout) {
        IronSource.init(activityObj,activityObj.getString(R.string.ironsource_appkey), IronSource.AD_UNIT.INTERSTITIAL);
        UnityAds.initialize(activityObj, activityObj.getString(R.string.unity_game_id), false);
        AudienceNetworkAds.initialize(activityObj);
        this.activityObj = activityObj;
        this.layout = layout;

        MobileAds.initialize(activityObj, activityObj.getString(R.string.app_admob_id));

        //interstitial ads
        this.interstitial_id = activityObj.getString(R.string.app_interstitial_id);
        this.app_test_device1 = activityObj.getString(R.string.testdevice_id);

        createInterstitial();//admob
        createFbInterstitial();//fb
        createIronsourceInterstitial();//iron source

    }

    /**
     * Creates the AdMob interstitial, whose close callback passes loading on to Facebook, and
     * requests its first ad at once.
     */
    private void createInterstitial() {
        interstitialAdObj = new com.google.android.gms.ads.InterstitialAd(activityObj);
        interstitialAdObj.setAdUnitId(interstitial_id);
        interstitialAdObj.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isInterStitialLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Closing the AdMob ad (turn 1) preloads Facebook for turn 2; fbInterstitial
                // exists by then because the constructor creates it right after this method.
                fbInterstitial.loadAd();

            }
        });
        interstitialAdObj.loadAd(getRequest());
    }

    private void createFbInterstitial(){
        // The Facebook ad is only created here; its first load comes from AdMob's close callback
        // or from the fallback after a missed turn 1.
        fbInterstitial = new com.facebook.ads.InterstitialAd(activityObj, activityObj.getString(R.string.facebook_interstitial_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                System.out.println("dismiss called");

                // Dismissing the Facebook ad (turn 2) preloads IronSource for turn 3.
                IronSource.loadInterstitial();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                isInterStitialLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        fbInterstitial.setAdListener(interstitialAdListener);
    }

    private void createIronsourceInterstitial(){

        // Of these callbacks only the ready and close ones change state; the rest just print.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // Invoked when the interstitial ad was loaded succesfully.
                System.out.println("interstitial ready");
                isInterStitialLoaded = true;
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // Invoked when the interstitial ad loading process has failed.
                System.out.println("onInterstitialAdLoadFailed");
            }

            @Override
            public void onInterstitialAdOpened() {
                // Invoked each time the interstitial ad opened a new container
                System.out.println("onInterstitialAdOpened");
            }

            // Closing the IronSource ad (turn 3) starts the next cycle by reloading AdMob, posted
            // to the activity's UI thread like the AdMob loads in loadInterstitial and
            // showInterstitial.
            @Override
            public void onInterstitialAdClosed() {
                // Invoked when the interstitial ad closed and the user goes back to the application screen.
                activityObj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAdObj.loadAd(getRequest());
                    }
                });

                System.out.println("onInterstitialAdClosed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                // Invoked when the interstitial ad was shown succesfully.
                System.out.println("onInterstitialAdShowSucceeded");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                // Invoked when the interstitial ad failed to show.
                System.out.println("onInterstitialAdShowFailed");

            }

            @Override
            public void onInterstitialAdClicked() {
                // Invoked when the ad was clicked.
                System.out.println("onInterstitialAdClicked");

            }
        }
        );
    }
    /**
     * Facebook and IronSource are never loaded here, only by the close callbacks and the fallback.
     * For example, counter 0 gives nextCounter 1 and an AdMob load, while counter 2 gives 3 and no
     * load.
     */
    void loadInterstitial() {
        activityObj.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loads for the turn that the next showInterstitial takes, without taking it. Only
                // the value 1 triggers a load.
                int nextCounter = interstitialCounter + 1;
                if (nextCounter == 1) {
                    interstitialAdObj.loadAd(getRequest());
                }else if (nextCounter == 2) {

                }else if (nextCounter == 3) {

                }
            }
        });
    }

    /**
     * The counter is advanced on the caller's thread before the runnable is posted, so the
     * runnable sees the turn just taken: starting from 0, calls give turns 1, 2, 3, then 1 again
     * after turn 3 resets it.
     */
    void showInterstitial() {
        interstitialCounter++;
        activityObj.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A turn counts as ready only if that turn's own network reports a loaded ad; for
                // example, counter 2 checks only Facebook.
                boolean turnReady = interstitialCounter == 1 && interstitialAdObj.isLoaded()
                        || interstitialCounter == 2 && fbInterstitial.isAdLoaded()
                        || interstitialCounter == 3 && IronSource.isInterstitialReady();
                // Because the flag is cleared after each rotated show, a turn also needs some load
                // callback to have fired since the previous rotated show.
                if (isInterStitialLoaded && turnReady) {
                    if (interstitialCounter == 1) {
                        interstitialAdObj.show();
                    }else if(interstitialCounter == 2){
                        fbInterstitial.show();
                    }else if(interstitialCounter == 3){
                        IronSource.showInterstitial("DefaultInterstitial");
                        // Resetting after the IronSource show makes the next call take turn 1
                        // (AdMob) again.
                        interstitialCounter = 0;

                    }
                    isInterStitialLoaded = false;

                } else {
                    // The turn's network has no ad ready, though another network's ad may be
                    // loaded and keep the flag set for its own turn.
                    if (UnityAds.isReady(unity_placementId)) {
                        UnityAds.show(activityObj, unity_placementId);
                    }

                    // After a missed turn, loads the network whose turn comes next: a miss at turn
                    // 1 loads Facebook for turn 2, a miss at 2 loads IronSource, and a miss at 3
                    // resets the counter and reloads AdMob.
                    if (interstitialCounter == 3) {
                        interstitialCounter = 0;
                        interstitialAdObj.loadAd(getRequest());
                    }else if (interstitialCounter == 1)
                        fbInterstitial.loadAd();
                    else if (interstitialCounter == 2)
                        IronSource.loadInterstitial();

                }

            }
        });
    }

    /**
     * Builds a new request on each call, always tagged with the test device id.
     */
    private AdRequest getRequest() {
        return new AdRequest.Builder()
                .addTestDevice(app_test_device1)
                .build();
    }

    /**
     * Only the Facebook interstitial is destroyed; the AdMob and IronSource objects are left as
     * they are.
     */
    void destroy() {
        if (fbInterstitial != null)
            fbInterstitial.destroy();
    }
}
