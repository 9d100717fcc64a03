/*
 * This Runnable passes the captured AdListener to InterstitialListener2.notifyFailed when
 * executed.
 */
package com.calbetor.animapp.helper.ad;

public final class InMobiInterstitialShowTask implements java.lang.Runnable {
        public final AdListener type;

        public InMobiInterstitialShowTask(AdListener adListener) {
            this.type = adListener;
        }

        @Override
        public final void run() {
            InMobiHelper.InterstitialHandler.InterstitialListener2.notifyFailed(type);
        }
    }
