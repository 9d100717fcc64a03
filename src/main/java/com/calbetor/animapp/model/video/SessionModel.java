package com.calbetor.animapp.model.video;

import zd.c_2;

/**
 * Both fields start null, and the getters return whatever was last stored, null included.
 */
public final class SessionModel {
    @c_2("country_code")
    private String countryCode;

    @c_2("session_id")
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
