/*
 * This Runnable passes the captured AdListener to the rewarded video adapter's notifyFailed when
 * run.
 */
package com.calbetor.animapp.helper.ad;

public final class ISStopTask implements java.lang.Runnable {
        public final AdListener type;

        public ISStopTask(AdListener adListener) {
            this.type = adListener;
        }

        @Override
        public final void run() {
            ISHelper.RewardedVideoListenerAdapter.notifyFailed(type);
        }
    }
