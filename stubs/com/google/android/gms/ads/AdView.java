// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the banner view type, which the
// game declares but never shows.
package com.google.android.gms.ads;

public class AdView {
}
