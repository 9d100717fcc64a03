package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial

// Stand-ins for the InMobi SDK's listener classes (not served): every callback is a no-op unless
// overridden, as in the SDK.

abstract class BannerAdEventListener {
    open fun onAdLoadSucceeded(banner: InMobiBanner, info: AdMetaInfo) {}
    open fun onAdLoadFailed(banner: InMobiBanner, status: InMobiAdRequestStatus) {}
}

abstract class InterstitialAdEventListener {
    open fun onAdLoadSucceeded(interstitial: InMobiInterstitial, info: AdMetaInfo) {}
    open fun onAdLoadFailed(interstitial: InMobiInterstitial, status: InMobiAdRequestStatus) {}
    open fun onAdDisplayed(interstitial: InMobiInterstitial, info: AdMetaInfo) {}
    open fun onAdDismissed(interstitial: InMobiInterstitial) {}
}
