/*
 * Models cached stream links per quality key (sd, ld, hd, fhd, hls), each holding an optional
 * crunch link with a timestamp and an expiry in minutes. Validity is worked out from AppHelper on
 * every call, so a link can turn invalid between calls without any field changing.
 */
package com.calbetor.animapp.model

import com.calbetor.animapp.helper.AppHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinksCacheModel {
    @Expose
    @SerializedName("sd")
    var sdLinks: NetworkLinkModel? = null
    @Expose
    @SerializedName("ld")
    var ldLinks: NetworkLinkModel? = null
    @Expose
    @SerializedName("hd")
    var hdLinks: NetworkLinkModel? = null
    @Expose
    @SerializedName("fhd")
    var fhdLinks: NetworkLinkModel? = null
    @Expose
    @SerializedName("hls")
    var hlsLinks: NetworkLinkModel? = null

    inner class NetworkLinkModel {
        @Expose
        @SerializedName("crunch")
        val crunch: LinkModel? = null

        fun isCrunchValid(): Boolean {
            // A missing crunch entry counts as invalid rather than throwing.
            return crunch?.isValidLink() ?: false
        }

        fun isCrunchLinkExists(): Boolean {
            // Checks only that a link string is present; unlike isCrunchValid, it ignores
            // timestamp and expiry.
            return !crunch?.link.isNullOrEmpty()
        }
    }

    inner class LinkModel {
        @Expose
        @SerializedName("timestamp")
        var timestamp: Long = 0
            private set
        @Expose
        @SerializedName("expire_mins")
        private var expireMins: Long = 0
        @Expose
        @SerializedName("link")
        val link: String? = null

        fun isValidLink(): Boolean {
            return link.isNullOrEmpty().not()
                    && timestamp > 0
                    && AppHelper.epochSecondsToDate(timestamp) ?.let {
                AppHelper.minutesSince(it.time) < expireMins
            } ?: run { false }
        }

        fun validTimeDiffInMins(): Int {
            // Gives the minutes left, 60 - 45 = 15 in that example, and 0 for any invalid link.
            return if (isValidLink()) {
                AppHelper.epochSecondsToDate(timestamp) ?.let {
                    (expireMins - AppHelper.minutesSince(it.time)).toInt()
                } ?: 0
            } else {
                0
            }
        }
    }
}
