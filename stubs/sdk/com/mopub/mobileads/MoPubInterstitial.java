package com.mopub.mobileads;

import android.app.Activity;

/** Stand-in for the MoPub SDK's interstitial: its load answers "no fill". */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener interstitialAdListener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public InterstitialAdListener getInterstitialAdListener() {
        return interstitialAdListener;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.interstitialAdListener = listener;
    }

    /**
     * Never requests an ad, unlike the SDK: a NO_FILL failure is posted to the main thread.
     */
    public void load() {
        MoPubAds.answer(adUnitId, () -> {
            if (interstitialAdListener != null) interstitialAdListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        });
    }

    /**
     * Always false, unlike the SDK.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
        interstitialAdListener = null;
    }
}
