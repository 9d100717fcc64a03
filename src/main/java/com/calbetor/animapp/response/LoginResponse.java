package com.calbetor.animapp.response;

import com.calbetor.animapp.model.UserModel;

import zd.a_2;
import zd.c_2;

public final class LoginResponse extends BaseResponse {
    @a_2
    @c_2("data")
    private UserModel userModel;

    /**
     * Returns null when no UserModel was stored.
     */
    public final UserModel getUserModel() {
        return this.userModel;
    }

    public final void setUserModel(final UserModel userModel) {
        this.userModel = userModel;
    }
}
