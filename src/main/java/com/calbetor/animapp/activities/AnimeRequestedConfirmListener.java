/*
 * Turns a dialog button press into a call to the requested-anime click handler. It supplies the
 * activity and the AnimeRequestedModel fixed at construction.
 */
package com.calbetor.animapp.activities;

import android.content.DialogInterface;

import com.calbetor.animapp.model.AnimeRequestedModel;

public final class AnimeRequestedConfirmListener implements DialogInterface.OnClickListener {
    public final AnimeRequestActivity activity;
    public final AnimeRequestedModel model;

    public AnimeRequestedConfirmListener(AnimeRequestActivity activity, AnimeRequestedModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * The button id is not filtered here, so every button wired to this listener reaches the
     * handler.
     */
    @Override
    public final void onClick(DialogInterface d, int which) {
        AnimeRequestActivity.RequestedClickHandler.onPositiveClickBridge(activity, model, d, which);
    }
}
