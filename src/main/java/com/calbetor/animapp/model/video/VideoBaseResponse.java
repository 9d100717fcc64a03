/*
 * Generic response wrapper holding a code string, an error flag and a payload of type T. Nothing
 * in the class checks that the error flag and the payload agree, so callers read each one on its
 * own.
 */
package com.calbetor.animapp.model.video;

public final class VideoBaseResponse<T> {
    private String code;
    private T data;
    private boolean error;

    public final String getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final boolean getError() {
        return this.error;
    }

    public final void setCode(final String code) {
        this.code = code;
    }

    public final void setData(final T data) {
        this.data = data;
    }

    public final void setError(final boolean error) {
        this.error = error;
    }
}
