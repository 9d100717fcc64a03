/*
 * Five storage scopes, each tied at construction to a fixed key string that getKey returns and
 * nothing here changes afterward.
 */
package com.calbetor.animapp.helper.link;

public enum StorageScope {
    GLOBAL("animefanz.global"),
    PREF("animefanz.pref"),
    LOCAL("animefanz.local"),
    CONTEXT("animefanz.context"),
    PARENT("animefanz.parent");

    private final String key;

    StorageScope(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
