package com.calbetor.animapp.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Unlike the other result listeners here, it captures no activity or model; only the stored oi.a_2
 * listener goes along with the result.
 */
public final class AnimeRequestedResultListener implements ActivityResultCallback<ActivityResult> {
    public final oi.a_2 listener;

    public AnimeRequestedResultListener(oi.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onActivityResult(ActivityResult r) {
        AnimeRequestActivity.RequestedClickHandler.onActivityResultBridge(listener, r);
    }
}
