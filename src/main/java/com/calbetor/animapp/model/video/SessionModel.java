/*
 * Holds a session identifier and a country code, read from the snake_case JSON keys "session_id"
 * and "country_code". The class has plain getters and setters and does no validation.
 */
package com.calbetor.animapp.model.video;

import com.google.gson.annotations.SerializedName;

public final class SessionModel {
    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("session_id")
    private String sessionId;

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }
}
