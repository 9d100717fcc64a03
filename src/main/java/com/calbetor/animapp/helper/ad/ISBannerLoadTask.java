/*
 * Defers ISHelper.showBanner as a Runnable. When run, it replays the ad id, weak activity
 * reference, size, container and listener captured at construction.
 */
package com.calbetor.animapp.helper.ad;

public final class ISBannerLoadTask implements java.lang.Runnable {
        public final java.lang.String adId;
        /**
         * The reference is weak, so a pending task does not keep the activity alive, and get() may
         * return null by the time it runs.
         */
        public final java.lang.ref.WeakReference activityRef;
        public final com.calbetor.animapp.model.ad.AdSize size;
        public final android.widget.FrameLayout container;
        public final AdListener type;

        public ISBannerLoadTask(java.lang.String adId, java.lang.ref.WeakReference activityWeakReference, com.calbetor.animapp.model.ad.AdSize adSize, android.widget.FrameLayout frameLayout, AdListener adListener) {
            this.adId = adId;
            this.activityRef = activityWeakReference;
            this.size = adSize;
            this.container = frameLayout;
            this.type = adListener;
        }

        @Override
        public final void run() {
            ISHelper.showBanner(adId, activityRef, size, container, type);
        }
    }
