/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad request. Nothing is
 * fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
