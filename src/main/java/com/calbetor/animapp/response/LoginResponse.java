/*
 * BaseResponse whose "data" object is read into a UserModel, reached through getUserModel. The
 * model stays null when the response has no "data" key.
 */
package com.calbetor.animapp.response;

import com.calbetor.animapp.model.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private UserModel userModel;

    public final UserModel getUserModel() {
        return this.userModel;
    }

    public final void setUserModel(final UserModel userModel) {
        this.userModel = userModel;
    }
}
