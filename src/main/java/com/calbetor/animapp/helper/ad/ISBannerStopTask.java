/*
 * This Runnable calls the banner event listener's hideAdContainer for the captured internal
 * banner, on whichever thread runs it.
 */
package com.calbetor.animapp.helper.ad;

public final class ISBannerStopTask implements Runnable {
        public final ISHelper.BannerAdInternal bannerAd;

        public ISBannerStopTask(ISHelper.BannerAdInternal bannerAd) {
            this.bannerAd = bannerAd;
        }

        @Override
        public final void run() {
            ISHelper.BannerAdInternal.BannerEventListener.hideAdContainer(bannerAd);
        }
    }
