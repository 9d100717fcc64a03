package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;

import resolver.LinkDetails;
import resolver.LinkResolver;

/**
 * Holds an inner resolver callback and the activity; each result goes with both to onLinkSelected
 * rather than straight to the inner callback.
 */
public final class VideoPlayerStringCallback implements LinkResolver.Callback {
   public final LinkResolver.Callback callback;
   public final VideoPlayerActivity activity;

   public VideoPlayerStringCallback(LinkResolver.Callback callback, VideoPlayerActivity activity) {
      this.callback = callback;
      this.activity = activity;
   }

   @Override public final void onResult(String link, LinkDetails details) {
      VideoPlayerActivity.onLinkSelected(this.callback, this.activity, link, details);
   }
}
