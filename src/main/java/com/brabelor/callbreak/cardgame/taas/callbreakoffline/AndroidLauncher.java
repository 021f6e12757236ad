/*
 * Hosts the game as an Android activity: onCreate builds a libGDX view for a CallBreak instance,
 * puts it into the RelativeLayout with id add, and hands that same layout to a MyAdService. The
 * activity also serves the MyAds calls, passing interstitial requests to that service and
 * returning the links kept in AppInfo. Resume and pause are also passed on to IronSource.
 */
package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ironsource.mediationsdk.IronSource;

public class AndroidLauncher extends AndroidApplication implements MyAds {
    MyAdService adsObj;
    RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MultiDex.install(this);
        setContentView(R.layout.actvity_main);
        // This sets AppInfo.RATE_URL from the package name before the game and ad service exist,
        // so getRateURL never returns null after onCreate.
        AppInfo.getAppData(getApplicationContext());
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock = true;
        config.numSamples = 2;
        // The game receives this activity, which implements MyAds.
        View gameView =initializeForView(new CallBreak(this),config);
        layout=findViewById(R.id.add);
        layout.addView(gameView);
        adsObj=new MyAdService(this,layout);


    }
    @Override
    public void onBackPressed() {
        // Empty method to disable the back button functionality
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Full screen is applied again on every resume, because the system may show the bars again
        // while the activity is away.
        FullScreencall();
        IronSource.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        adsObj.destroy();
        // The process ends only after the ad service is released, so static values such as
        // RATE_URL start fresh on the next launch.
        System.exit(0);
    }



    @Override
    public String getRateURL() {
        return AppInfo.RATE_URL;
    }

    @Override
    public void showIntersitial() {
        // adsObj stays null until the last step of onCreate.
        if (adsObj != null) {
            adsObj.showInterstitial();
        }
    }

    @Override
    public void loadInterstitial() {
        if (adsObj != null) {
            adsObj.loadInterstitial();
        }

    }

    public void FullScreencall() {
        // On API 16 to 18 only the navigation bar is hidden. From 19, sticky immersive mode is
        // added, so the bars come back only briefly after a swipe. Below 16 nothing changes.
        if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 19) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public String getPrivacyURL() {
        return AppInfo.PRIVACY_URL;
    }

}
