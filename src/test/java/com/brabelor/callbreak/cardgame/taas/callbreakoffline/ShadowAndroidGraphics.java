package com.brabelor.callbreak.cardgame.taas.callbreakoffline;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the phone's GPU: Robolectric has no native EGL, so libGDX's check for OpenGL ES
 * 2.0 answers as a phone that has it.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
