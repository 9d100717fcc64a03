package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** Stand-in bookkeeping shared by the MoPub stand-ins: the ad unit ids asked for, in order. */
public final class MoPubAds {
    public static final List<String> requests = new ArrayList<>();

    private MoPubAds() {
    }

    static void answer(String adUnitId, Runnable noFill) {
        requests.add(adUnitId);
        new Handler(Looper.getMainLooper()).post(noFill);
    }
}
