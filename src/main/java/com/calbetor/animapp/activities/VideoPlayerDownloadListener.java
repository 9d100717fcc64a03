/*
 * Delivers a Fetch Download result to the video player's offline-download check. The captured
 * player activity and URL string go with it.
 */
package com.calbetor.animapp.activities;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func2;

public final class VideoPlayerDownloadListener implements Func2<Download> {
    public final VideoPlayerActivity activity;
    public final String url;

    public VideoPlayerDownloadListener(VideoPlayerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void call(Download d) {
        VideoPlayerActivity.StartVideoPlayCoroutine.checkOfflineDownload(activity, url, d);
    }
}
