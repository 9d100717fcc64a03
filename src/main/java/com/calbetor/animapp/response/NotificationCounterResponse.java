package com.calbetor.animapp.response;

import zd.a_2;
import zd.c_2;

public final class NotificationCounterResponse extends BaseResponse {
    @a_2
    @c_2("data")
    private int data;

    /**
     * This is a primitive int, so an absent value reads as 0, never null.
     */
    public final int getData() {
        return this.data;
    }

    public final void setData(final int data) {
        this.data = data;
    }
}
