/*
 * Holds the signed-in user's profile, counters, auth token and payment state as the server sends
 * them. Gson fills each exposed field from its serialized key. canAddEpisode derives the upload
 * permission from userType alone.
 */
package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserModel {
    @Expose
    @SerializedName("userId")
    var userId = 0
    @Expose
    @SerializedName("name")
    var name: String? = null
    @Expose
    @SerializedName("email")
    var email: String? = null
    @Expose
    @SerializedName("image")
    var image: String? = null
    @Expose
    @SerializedName("coverImage")
    var coverImage: String? = null
    @Expose
    @SerializedName("userType")
    var userType = 0
    @Expose
    @SerializedName("userTimestamp")
    var userTimestamp: String? = null
    @Expose
    @SerializedName("authToken")
    var authToken: String? = null
    /**
     * The counts default to 0 when the server omits them, so a 0 does not tell an empty count from
     * a missing one.
     */
    @Expose
    @SerializedName("totalPosts")
    var totalPosts = 0
    @Expose
    @SerializedName("totalFollowers")
    var totalFollowers = 0
    @Expose
    @SerializedName("totalFollowing")
    var totalFollowing = 0
    @Expose
    @SerializedName("userTotalWatchMins")
    var userTotalWatchMins: Double? = null
    /**
     * The payment keys are the ones PayModel reads, since PurchaseManager copies these three into it.
     */
    @Expose
    @SerializedName("paymentExpireDate")
    var expireDate: String? = null
    @Expose
    @SerializedName("purchaseActive")
    var purchaseActive: Int? = null
    /**
     * The JSON key is tubePaymentExpireDate, not the property name, so renaming the property keeps
     * the wire format but changing the key does not.
     */
    @Expose
    @SerializedName("tubePaymentExpireDate")
    var tubeExpireDate: String? = null

    /**
     * Uploaders are user type 3, the type shown with the red avatar border.
     */
    fun canAddEpisode(): Boolean = userType == 3
}
