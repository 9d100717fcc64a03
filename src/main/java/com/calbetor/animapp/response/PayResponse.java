package com.calbetor.animapp.response;

import com.calbetor.animapp.model.PayModel;

import zd.a_2;
import zd.c_2;

public final class PayResponse extends BaseResponse {
    @a_2
    @c_2("data")
    private PayModel model;

    /**
     * Returns null until a PayModel is stored.
     */
    public final PayModel getModel() {
        return this.model;
    }

    public final void setModel(final PayModel payModel) {
        this.model = payModel;
    }
}
