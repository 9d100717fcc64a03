/*
 * This Runnable passes the captured AdListener to the MoPub InterstitialListener2.callSuccess when
 * executed.
 */
package com.calbetor.animapp.helper.ad;

public final class MoPubInterstitialShowTask implements Runnable {
        public final AdListener interstitialAd;

        public MoPubInterstitialShowTask(AdListener interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public final void run() {
            MoPubHelper.InterstitialAdInternal.InterstitialListener2.callSuccess(interstitialAd);
        }
    }
