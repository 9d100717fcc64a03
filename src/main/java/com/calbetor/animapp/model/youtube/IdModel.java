package com.calbetor.animapp.model.youtube;

import zd.a_2;
import zd.c_2;

/**
 * videoId may be null, and YoutubeItem.toYoutubeModel passes it through unchanged.
 */
public final class IdModel {
    @a_2
    @c_2("videoId")
    private String videoId;

    public final String getVideoId() {
        return this.videoId;
    }

    public final void setVideoId(final String videoId) {
        this.videoId = videoId;
    }
}
