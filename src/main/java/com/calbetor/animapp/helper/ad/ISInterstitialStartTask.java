/*
 * This Runnable hands the captured AdListener to the interstitial event listener's notifyShown, so
 * the call can be deferred to another thread.
 */
package com.calbetor.animapp.helper.ad;

public final class ISInterstitialStartTask implements Runnable {
        public final AdListener interstitialAd;

        public ISInterstitialStartTask(AdListener interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public final void run() {
            ISHelper.InterstitialAdInternal.InterstitialEventListener.notifyShown(interstitialAd);
        }
    }
