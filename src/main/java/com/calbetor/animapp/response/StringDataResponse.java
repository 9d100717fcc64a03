package com.calbetor.animapp.response;

import zd.a_2;
import zd.c_2;

/**
 * Unlike most responses here this class is not final, and data is null by default.
 */
public class StringDataResponse extends BaseResponse {
    @a_2
    @c_2("data")
    private String data;

    public final String getData() {
        return this.data;
    }

    public final void setData(final String data) {
        this.data = data;
    }
}
