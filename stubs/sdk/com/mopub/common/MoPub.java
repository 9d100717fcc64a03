package com.mopub.common;

import android.content.Context;

/**
 * Stand-in for the MoPub SDK (the real one is served but needs a dozen AARs and a network that no
 * longer exists): only the members the app calls. Initialisation finishes at once; every ad load
 * answers "no fill" through its listener, as the SDK does when nothing is there.
 */
public final class MoPub {
    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationFinished();
    }
}
