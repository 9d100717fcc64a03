/*
 * Gson model for a paged reply that does not extend BaseResponse, holding the total page count and
 * the "results" list of anime request models.
 */
package com.calbetor.animapp.response

import com.calbetor.animapp.model.NewAnimeRequestModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewAnimeResponse {

    @SerializedName("total_pages")
    @Expose
    var totalPages: Int = 0

    @SerializedName("results")
    @Expose
    var newAnimeRequestModels: List<NewAnimeRequestModel> = ArrayList()
}
