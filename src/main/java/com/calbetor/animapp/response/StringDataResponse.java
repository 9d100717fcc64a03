/*
 * BaseResponse whose "data" payload is a plain string. The class is not final, so other response
 * types can extend it.
 */
package com.calbetor.animapp.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StringDataResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private String data;

    public final String getData() {
        return this.data;
    }

    public final void setData(final String data) {
        this.data = data;
    }
}
