// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): an ad failure.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
