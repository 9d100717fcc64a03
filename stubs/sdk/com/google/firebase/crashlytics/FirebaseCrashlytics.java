// Stand-in for Firebase Crashlytics (not served): reports go to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public static FirebaseCrashlytics getInstance() { return INSTANCE; }
    public void log(String message) { Log.d("Crashlytics", message); }
    public void recordException(Throwable e) { Log.w("Crashlytics", e); }
    public void setUserId(String id) { Log.d("Crashlytics", "user " + id); }
}
