// Stand-in for the support library's MultiDex, which is not served here. Since Android 5 the
// platform itself loads every dex file of an app, so install has nothing to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
