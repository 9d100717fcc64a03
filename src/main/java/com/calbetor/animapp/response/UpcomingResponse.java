/*
 * BaseResponse whose "data" array is read into a list of UpcomingModel. The list is null, not
 * empty, when the key is missing, so callers must check it before iterating.
 */
package com.calbetor.animapp.response;

import com.calbetor.animapp.model.UpcomingModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpcomingResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<UpcomingModel> upcomingModels;

    public final List<UpcomingModel> getUpcomingModels() {
        return this.upcomingModels;
    }

    public final void setUpcomingModels(final List<UpcomingModel> list) {
        this.upcomingModels = list;
    }
}
