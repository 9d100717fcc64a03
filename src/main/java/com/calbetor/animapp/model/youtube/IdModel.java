/*
 * Wraps the "videoId" key of a YouTube item's nested id object. YoutubeItem reads it through
 * getVideoId when it builds a YoutubeModel.
 */
package com.calbetor.animapp.model.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IdModel {
    @Expose
    @SerializedName("videoId")
    private String videoId;

    public final String getVideoId() {
        return this.videoId;
    }

    public final void setVideoId(final String videoId) {
        this.videoId = videoId;
    }
}
