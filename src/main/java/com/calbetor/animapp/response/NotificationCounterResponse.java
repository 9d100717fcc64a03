/*
 * BaseResponse whose "data" value is a single int count. Because the field is a primitive, it
 * reads as 0 when the key is absent.
 */
package com.calbetor.animapp.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotificationCounterResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private int data;

    public final int getData() {
        return this.data;
    }

    public final void setData(final int data) {
        this.data = data;
    }
}
