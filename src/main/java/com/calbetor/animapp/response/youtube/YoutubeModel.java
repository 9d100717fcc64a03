/*
 * Gives a flat view of a YouTube video as the app's own API sends it: thumbnail URL, title, video
 * id, publish timestamp, view and like counts, and whether the video is liked. Its JSON keys are
 * snake_case, such as "youtube_image" and "video_id", unlike the camelCase keys of the raw YouTube
 * classes. Instances are read from server responses and also built in code by
 * YoutubeItem.toYoutubeModel.
 */
package com.calbetor.animapp.response.youtube;

import com.google.gson.annotations.SerializedName;

public final class YoutubeModel {
    @SerializedName("youtube_image")
    private String image;

    @SerializedName("liked")
    private boolean liked;

    @SerializedName("likes")
    private long likes;

    /**
     * Stored as a raw string. YoutubeItem fills it from the snippet's publishedAt without parsing,
     * so its format is whatever the source sent.
     */
    @SerializedName("youtube_video_timestamp")
    private String timestamp;

    @SerializedName("title")
    private String title;

    @SerializedName("video_id")
    private String videoId;

    /**
     * Views and likes are primitive longs, so a missing key reads as 0 and never as null.
     */
    @SerializedName("views")
    private long views;

    public final String getImage() {
        return this.image;
    }

    public final boolean getLiked() {
        return this.liked;
    }

    public final long getLikes() {
        return this.likes;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final long getViews() {
        return this.views;
    }

    public final void setImage(final String image) {
        this.image = image;
    }

    public final void setLiked(final boolean liked) {
        this.liked = liked;
    }

    public final void setLikes(final long likes) {
        this.likes = likes;
    }

    public final void setTimestamp(final String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void setVideoId(final String videoId) {
        this.videoId = videoId;
    }

    public final void setViews(final long views) {
        this.views = views;
    }
}
