package com.mopub.mobileads;

/** Stand-in for the MoPub SDK's rewarded ads: a load answers "no fill", nothing is ever ready. */
public final class MoPubRewardedAds {
    private static MoPubRewardedAdListener listener;

    private MoPubRewardedAds() {
    }

    public static void setRewardedAdListener(MoPubRewardedAdListener rewardedAdListener) {
        listener = rewardedAdListener;
    }

    public static void loadRewardedAd(String adUnitId) {
        MoPubAds.answer(adUnitId, () -> {
            if (listener != null) listener.onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
        });
    }

    public static boolean hasRewardedAd(String adUnitId) {
        return false;
    }

    public static void showRewardedAd(String adUnitId) {
        if (listener != null) listener.onRewardedAdShowError(adUnitId, MoPubErrorCode.NO_FILL);
    }
}
