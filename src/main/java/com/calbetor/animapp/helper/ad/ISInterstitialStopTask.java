/*
 * This Runnable hands the captured AdListener to the interstitial event listener's notifyClosed,
 * so the call can be deferred to another thread.
 */
package com.calbetor.animapp.helper.ad;

public final class ISInterstitialStopTask implements Runnable {
        public final AdListener interstitialAd;

        public ISInterstitialStopTask(AdListener interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public final void run() {
            ISHelper.InterstitialAdInternal.InterstitialEventListener.notifyClosed(interstitialAd);
        }
    }
