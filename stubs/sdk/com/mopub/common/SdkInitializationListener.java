package com.mopub.common;

/** Stand-in for the MoPub SDK's init callback. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
