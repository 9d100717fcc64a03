/*
 * This Runnable passes the captured AdListener to RewardedAdListener.callFailure when executed.
 */
package com.calbetor.animapp.helper.ad;

public final class MoPubStartTask implements java.lang.Runnable {
        public final AdListener type;

        public MoPubStartTask(AdListener adListener) {
            this.type = adListener;
        }

        @Override
        public final void run() {
            MoPubHelper.RewardedAdListener.callFailure(type);
        }
    }
