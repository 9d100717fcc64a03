/*
 * Gson model that maps the "data" array of a BaseResponse reply to genre list models, defaulting
 * to an empty list.
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.GenreListModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GenreResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var genreListModels: List<GenreListModel> = ArrayList()
}
