package com.calbetor.animapp.response;

import com.calbetor.animapp.model.ImpressionModel;

import zd.a_2;
import zd.c_2;

public final class ImpressionResponse extends BaseResponse {

    /**
     * Despite its name, this field holds a single ImpressionModel, not a list.
     */
    @a_2
    @c_2("data")
    private ImpressionModel impressionModelList;

    public final ImpressionModel getImpressionModelList() {
        return this.impressionModelList;
    }

    public final void setImpressionModelList(final ImpressionModel impressionModel) {
        this.impressionModelList = impressionModel;
    }
}
