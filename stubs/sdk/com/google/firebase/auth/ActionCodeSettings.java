// Stand-in for Firebase Auth's ActionCodeSettings (not served): the builder members a sign-in link needs.
package com.google.firebase.auth;

public class ActionCodeSettings {
    private final String url;
    private ActionCodeSettings(String url) { this.url = url; }
    public String getUrl() { return url; }
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String url;
        public Builder setUrl(String url) { this.url = url; return this; }
        public Builder setHandleCodeInApp(boolean status) { return this; }
        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) { return this; }
        public ActionCodeSettings build() { return new ActionCodeSettings(url); }
    }
}
