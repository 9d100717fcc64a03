/*
 * Gson maps userId, name and image from the same-named keys; userId stays 0 and the strings null
 * when absent.
 */
package com.calbetor.animapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A user subscribed to an anime.
 */
class SubscriberModel {
    @Expose
    @SerializedName("userId")
    var userId = 0
    @Expose
    @SerializedName("name")
    var name: String? = null
    @Expose
    @SerializedName("image")
    var image: String? = null
}
