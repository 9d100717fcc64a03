/*
 * This Runnable passes the captured AdListener to RewardedAdListener.callSuccess when executed.
 */
package com.calbetor.animapp.helper.ad;

public final class MoPubStopTask implements java.lang.Runnable {
        public final AdListener type;

        public MoPubStopTask(AdListener adListener) {
            this.type = adListener;
        }

        @Override
        public final void run() {
            MoPubHelper.RewardedAdListener.callSuccess(type);
        }
    }
