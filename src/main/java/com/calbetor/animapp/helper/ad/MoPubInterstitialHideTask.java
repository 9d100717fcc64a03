/*
 * This Runnable passes the captured AdListener to the MoPub InterstitialListener2.callFailure when
 * executed.
 */
package com.calbetor.animapp.helper.ad;

public final class MoPubInterstitialHideTask implements java.lang.Runnable {
        public final AdListener interstitialAd;

        public MoPubInterstitialHideTask(AdListener adListener) {
            this.interstitialAd = adListener;
        }

        @Override
        public final void run() {
            MoPubHelper.InterstitialAdInternal.InterstitialListener2.callFailure(interstitialAd);
        }
    }
