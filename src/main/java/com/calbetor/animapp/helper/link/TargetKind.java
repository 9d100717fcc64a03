package com.calbetor.animapp.helper.link;

/**
 * The WebView event a web action waits for: the page finished loading, a resource request was
 * intercepted, or a navigation was about to happen.
 */
public enum TargetKind {
    FINISHED, INTERCEPT, OVERRIDE_URL
}
