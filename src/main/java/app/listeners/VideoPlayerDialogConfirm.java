/*
 * Sends dialog clicks to VideoPlayerActivity.handleDialogConfirm with the stored activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerDialogConfirm implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerDialogConfirm(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE, or an item index for
        // list dialogs, and is passed on unchanged.
        VideoPlayerActivity.handleDialogConfirm(activity, dialog, which);
    }
}
