/*
 * Base wrapper for API responses, with a success flag and a message read from "success" and "msg",
 * plus an error code. Subclasses add a typed "data" field for their payload.
 */
package com.calbetor.animapp.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    private int errorCode;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("success")
    private boolean success;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setMsg(final String msg) {
        this.msg = msg;
    }

    public final void setSuccess(final boolean success) {
        this.success = success;
    }
}
