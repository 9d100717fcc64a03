/*
 * Receives the outcome of a launched activity and hands it to a static handler in
 * AnimeRequestActivity. The captured request activity and NewAnimeRequestModel go along with it.
 */
package com.calbetor.animapp.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calbetor.animapp.model.NewAnimeRequestModel;

public final class AnimeRequestResultListener implements ActivityResultCallback<ActivityResult> {
    public final AnimeRequestActivity activity;
    public final NewAnimeRequestModel model;

    public AnimeRequestResultListener(AnimeRequestActivity activity, NewAnimeRequestModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * The ActivityResult is passed through untouched, and its result code is not checked here.
     */
    @Override
    public final void onActivityResult(ActivityResult r) {
        AnimeRequestActivity.RequestClickHandler.onActivityResultBridge(activity, model, r);
    }
}
