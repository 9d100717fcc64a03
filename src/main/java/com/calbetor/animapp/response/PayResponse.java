/*
 * BaseResponse whose "data" object is read into a PayModel, available through getModel. The model
 * stays null when the response has no "data" key.
 */
package com.calbetor.animapp.response;

import com.calbetor.animapp.model.PayModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PayResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private PayModel model;

    public final PayModel getModel() {
        return this.model;
    }

    public final void setModel(final PayModel payModel) {
        this.model = payModel;
    }
}
