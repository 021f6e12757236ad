// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): an ad that callbacks
// name.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
