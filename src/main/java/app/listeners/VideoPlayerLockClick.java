/*
 * Click listener that passes each click and the clicked view to VideoPlayerActivity.onLockClick
 * for the activity held since construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.VideoPlayerActivity;

public final class VideoPlayerLockClick implements View.OnClickListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerLockClick(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { VideoPlayerActivity.onLockClick(this.activity, v); }
}
