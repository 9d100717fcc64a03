/*
 * This Runnable passes the captured AdListener to the rewarded video adapter's notifyStarted when
 * run.
 */
package com.calbetor.animapp.helper.ad;

public final class ISStartTask implements java.lang.Runnable {
        public final AdListener type;

        public ISStartTask(AdListener adListener) {
            this.type = adListener;
        }

        @Override
        public final void run() {
            ISHelper.RewardedVideoListenerAdapter.notifyStarted(type);
        }
    }
