/*
 * Adapts a dialog button press into a call to a static handler in AnimeRequestActivity. The call
 * passes along the request activity and the NewAnimeRequestModel captured when the listener was
 * built.
 */
package com.calbetor.animapp.activities;

import android.content.DialogInterface;

import com.calbetor.animapp.model.NewAnimeRequestModel;

public final class AnimeRequestConfirmListener implements DialogInterface.OnClickListener {
    public final AnimeRequestActivity activity;
    public final NewAnimeRequestModel model;

    public AnimeRequestConfirmListener(AnimeRequestActivity activity, NewAnimeRequestModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * The dialog and the button id are forwarded unchanged, so any button this listener is
     * attached to reaches the handler.
     */
    @Override
    public final void onClick(DialogInterface d, int which) {
        AnimeRequestActivity.RequestClickHandler.onPositiveClickBridge(activity, model, d, which);
    }
}
