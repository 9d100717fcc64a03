/*
 * Generic BaseResponse whose "data" payload has type T. It offers a getter but no setter.
 */
package com.calbetor.animapp.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse<T> extends BaseResponse {
    @Expose
    @SerializedName("data")
    private T data;

    public final T getData() {
        return this.data;
    }
}
