package com.calbetor.animapp.response;

import zd.a_2;
import zd.c_2;

/**
 * This generic variant has no setter for data, unlike the typed subclasses.
 */
public class DataResponse<T> extends BaseResponse {
    @a_2
    @c_2("data")
    private T data;

    public final T getData() {
        return this.data;
    }
}
