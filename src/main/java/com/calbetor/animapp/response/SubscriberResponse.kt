/*
 * Gson model that maps the "data" array of a BaseResponse reply to subscriber models, defaulting
 * to an empty list.
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.SubscriberModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubscriberResponse : BaseResponse() {

    @SerializedName("data")
    @Expose
    var subscriberModelList: List<SubscriberModel> = ArrayList()
}
