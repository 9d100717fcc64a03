package com.calbetor.animapp.response;

import zd.a_2;
import zd.c_2;

/**
 * success defaults to false, msg to null and errorCode to 0 until set.
 */
public class BaseResponse {
    /**
     * Unlike msg and success, this field carries no annotation.
     */
    private int errorCode;

    @a_2
    @c_2("msg")
    private String msg;

    @a_2
    @c_2("success")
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
