/*
 * A title and description pair that Gson reads from the same-named keys, each null when absent.
 */
package com.calbetor.animapp.model.youtube

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Localized {
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("description")
    var description: String? = null
}
