/*
 * This Runnable calls the banner event listener's showAdContainer for the captured internal
 * banner, on whichever thread runs it.
 */
package com.calbetor.animapp.helper.ad;

public final class ISBannerStartTask implements Runnable {
        public final ISHelper.BannerAdInternal bannerAd;

        public ISBannerStartTask(ISHelper.BannerAdInternal bannerAd) {
            this.bannerAd = bannerAd;
        }

        @Override
        public final void run() {
            ISHelper.BannerAdInternal.BannerEventListener.showAdContainer(bannerAd);
        }
    }
