/*
 * This Runnable passes the captured AdListener to InterstitialListener2.notifyLoaded when
 * executed.
 */
package com.calbetor.animapp.helper.ad;

public final class InMobiInterstitialHideTask implements java.lang.Runnable {
        public final AdListener type;

        public InMobiInterstitialHideTask(AdListener adListener) {
            this.type = adListener;
        }

        @Override
        public final void run() {
            InMobiHelper.InterstitialHandler.InterstitialListener2.notifyLoaded(type);
        }
    }
