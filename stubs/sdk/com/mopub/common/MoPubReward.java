package com.mopub.common;

/** Stand-in for the MoPub SDK's reward. */
public final class MoPubReward {
    public String getLabel() {
        return "";
    }

    public int getAmount() {
        return 0;
    }
}
