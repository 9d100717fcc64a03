package com.calbetor.animapp.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function0;

/**
 * Unlike the other result listeners here, it captures no activity or model; only the stored Function0
 * listener goes along with the result.
 */
public final class AnimeRequestedResultListener implements ActivityResultCallback<ActivityResult> {
    public final Function0 listener;

    public AnimeRequestedResultListener(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public final void onActivityResult(ActivityResult r) {
        AnimeRequestActivity.RequestedClickHandler.onActivityResultBridge(listener, r);
    }
}
