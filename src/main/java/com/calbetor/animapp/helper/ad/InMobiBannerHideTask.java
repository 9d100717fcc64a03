/*
 * When run, this Runnable calls the InMobi banner listener's notifyFailed with the captured
 * container and listener. The failure path therefore runs on the thread that executes the task.
 */
package com.calbetor.animapp.helper.ad;

public final class InMobiBannerHideTask implements java.lang.Runnable {
        public final android.widget.FrameLayout container;
        public final AdListener type;

        public InMobiBannerHideTask(android.widget.FrameLayout frameLayout, AdListener adListener) {
            this.container = frameLayout;
            this.type = adListener;
        }

        @Override
        public final void run() {
            InMobiHelper.BannerAdInternal.BannerAdListener.notifyFailed(container, type);
        }
    }
