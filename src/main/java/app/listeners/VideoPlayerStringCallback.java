package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

/**
 * Holds an inner link-create callback and the activity; each result goes with both to onLinkSelected
 * rather than straight to the inner callback.
 */
public final class VideoPlayerStringCallback implements Branch.BranchLinkCreateListener {
   public final Branch.BranchLinkCreateListener callback;
   public final VideoPlayerActivity activity;

   public VideoPlayerStringCallback(Branch.BranchLinkCreateListener callback, VideoPlayerActivity activity) {
      this.callback = callback;
      this.activity = activity;
   }

   @Override public final void onLinkCreate(String link, BranchError details) {
      VideoPlayerActivity.onLinkSelected(this.callback, this.activity, link, details);
   }
}
