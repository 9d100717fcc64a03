package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Server-side switches of the app. A default instance (nothing loaded yet) restricts nothing and
 * turns debugging off.
 */
class AppConfigModel {
    @Expose
    @SerializedName("releaseMode")
    var releaseMode = false
    @Expose
    @SerializedName("isAdRestricted")
    var isAdRestricted = false
    /**
     * Minutes between two interstitials.
     */
    @Expose
    @SerializedName("adInterval")
    var adInterval = 0
    /**
     * Minutes between two house-ad loads.
     */
    @Expose
    @SerializedName("fleekAdLoadTimeInterval")
    var fleekAdLoadTimeInterval = 0
    @Expose
    @SerializedName("episodeBannerWaterfall")
    var episodeBannerWaterfall = false
    /**
     * Seconds.
     */
    @Expose
    @SerializedName("linkCheckTimeout")
    var linkCheckTimeout = 0
    /**
     * Milliseconds.
     */
    @Expose
    @SerializedName("videoPlayTimeout")
    var videoPlayTimeout: Long = 0
    @Expose
    @SerializedName("playerAdaptiveHeight")
    var playerAdaptiveHeight = false
    @Expose
    @SerializedName("fAllowedCountries")
    var fAllowedCountries: String? = null
    @Expose
    @SerializedName("debugEnabled")
    var debugEnabled = false
    @Expose
    @SerializedName("debugMode")
    var debugMode = 0
    @Expose
    @SerializedName("debugCountries")
    var debugCountries: String? = null
    @Expose
    @SerializedName("debugUserId")
    var debugUserId = 0
    @Expose
    @SerializedName("restrictedToYoutube")
    var restrictedToYoutube = false
    @Expose
    @SerializedName("restrictedUrl")
    var restrictedUrl: String? = null
    @Expose
    @SerializedName("restrictedActionTitle")
    var restrictedActionTitle: String? = null
    @Expose
    @SerializedName("restrictedNote")
    var restrictedNote: String? = null
    @Expose
    @SerializedName("tmdbKey")
    var tmdbKey: String? = null
    @Expose
    @SerializedName("appSupport")
    var appSupport: String? = null
    /**
     * The newest release; HomeActivity opens the update screen when its version code is above 58.
     */
    @Expose
    @SerializedName("appUpdate")
    var appUpdate: AppUpdateModel? = null
}
