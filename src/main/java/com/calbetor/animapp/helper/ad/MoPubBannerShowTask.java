/*
 * This Runnable calls BannerListener2.showBannerOnUi with the captured internal banner, listener
 * and container, on whichever thread executes it.
 */
package com.calbetor.animapp.helper.ad;

public final class MoPubBannerShowTask implements Runnable {
        public final MoPubHelper.BannerAdInternal bannerAd;
        public final AdListener type;
        public final android.widget.FrameLayout container;

        /**
         * The arguments are ordered banner, listener, container, the same order showBannerOnUi
         * receives them in.
         */
        public MoPubBannerShowTask(MoPubHelper.BannerAdInternal bannerAdInternal, AdListener adListener, android.widget.FrameLayout frameLayout) {
            bannerAd = bannerAdInternal;
            type = adListener;
            container = frameLayout;
        }

        @Override
        public final void run() {
            MoPubHelper.BannerAdInternal.BannerListener2.showBannerOnUi(bannerAd, type, container);
        }
    }
