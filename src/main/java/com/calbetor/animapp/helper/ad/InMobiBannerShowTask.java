/*
 * When run, this Runnable calls the InMobi banner listener's notifyLoaded with the captured
 * container and listener. The loaded path therefore runs on the thread that executes the task.
 */
package com.calbetor.animapp.helper.ad;

public final class InMobiBannerShowTask implements Runnable {
        public final android.widget.FrameLayout container;
        public final AdListener type;

        public InMobiBannerShowTask(android.widget.FrameLayout frameLayout, AdListener adListener) {
            this.container = frameLayout;
            this.type = adListener;
        }

        @Override
        public final void run() {
            InMobiHelper.BannerAdInternal.BannerAdListener.notifyLoaded(container, type);
        }
    }
