// Stand-in for Firebase Dynamic Links (not served): the link an app was opened with is the intent's data Uri.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() { return INSTANCE; }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(intent == null || intent.getData() == null ? null : new PendingDynamicLinkData(intent.getData()));
    }
}
