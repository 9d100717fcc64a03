package com.mopub.nativeads;

/** Stand-in for the MoPub SDK's native ad positioning. */
public final class MoPubNativeAdPositioning {
    private MoPubNativeAdPositioning() {
    }

    public static class MoPubServerPositioning {
        public MoPubServerPositioning() {
        }
    }
}
