/*
 * BaseResponse carrying one ImpressionModel under "data". The field and accessor names contain
 * "List", but the field holds a single object, so the payload is read as one model and not as a
 * collection.
 */
package com.calbetor.animapp.response;

import com.calbetor.animapp.model.ImpressionModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImpressionResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ImpressionModel impressionModelList;

    public final ImpressionModel getImpressionModelList() {
        return this.impressionModelList;
    }

    public final void setImpressionModelList(final ImpressionModel impressionModel) {
        this.impressionModelList = impressionModel;
    }
}
