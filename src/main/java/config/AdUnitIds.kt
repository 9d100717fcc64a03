/*
 * Reads four ad unit ids from string resources through the app instance, so each call needs that
 * instance to be available. Nothing is cached, so every call does a fresh resource lookup.
 */
package config

import com.calbetor.animapp.App
import com.snikpik.android.R

/**
 * MoPub ad unit ids, read from res/values/ads.xml.
 */
object AdUnitIds {
    fun bannerAdUnitId(): String = App.getInstance().getString(R.string.mopub_banner_ad_unit_id)

    fun rectangleAdUnitId(): String = App.getInstance().getString(R.string.mopub_rectangle_ad_unit_id)

    fun interstitialAdUnitId(): String = App.getInstance().getString(R.string.mopub_interstitial_ad_unit_id)

    fun rewardedAdUnitId(): String = App.getInstance().getString(R.string.mopub_rewarded_ad_unit_id)
}
