/*
 * Holds a user's purchase state read from JSON: a user id, an active value as a number, and two
 * expiry dates kept as strings, with paymentExpireDate mapped to expireDate and
 * tubePaymentExpireDate to tubeExpireDate.
 */
package com.calbetor.animapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PayModel {

    /**
     * Boxed Integer rather than int, so a missing key leaves null instead of 0; callers must check
     * for null before unboxing, or a NullPointerException follows.
     */
    @Expose
    @SerializedName(value = "userId")
    private Integer userId;

    @Expose
    @SerializedName(value = "purchaseActive")
    private Integer purchaseActive;

    @Expose
    @SerializedName(value = "paymentExpireDate")
    private String expireDate;

    @Expose
    @SerializedName(value = "tubePaymentExpireDate")
    private String tubeExpireDate;

    public final String getExpireDate() {
        return this.expireDate;
    }

    public final Integer getPurchaseActive() {
        return this.purchaseActive;
    }

    public final String getTubeExpireDate() {
        return this.tubeExpireDate;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public final void setPurchaseActive(Integer purchaseActive) {
        this.purchaseActive = purchaseActive;
    }

    public final void setTubeExpireDate(String tubeExpireDate) {
        this.tubeExpireDate = tubeExpireDate;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }
}
