/*
 * Implements the app's LinkDetailListener by forwarding each LinkWithDetail, together with the
 * activity captured at construction, to VideoPlayerActivity.handleLinkDetail.
 */
package app.listeners;

import com.calbetor.animapp.activities.VideoPlayerActivity;
import com.calbetor.animapp.helper.link.LinkWithDetail;

import callbacks.LinkDetailListener;

public final class VideoPlayerLinkListener implements LinkDetailListener {
   public final VideoPlayerActivity activity;

   public VideoPlayerLinkListener(VideoPlayerActivity activity) { this.activity = activity; }

   @Override public final void onLinkDetail(LinkWithDetail link) { VideoPlayerActivity.handleLinkDetail(this.activity, link); }
}
