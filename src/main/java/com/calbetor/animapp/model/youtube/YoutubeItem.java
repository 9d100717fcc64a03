/*
 * Represents a YouTube video entry parsed from JSON, joining the nested id and snippet objects
 * with counts and a liked flag, and it can sit in a list because it extends ListItem.
 * toYoutubeModel flattens the entry into the response-side YoutubeModel: it copies the title,
 * video id, counts, liked flag and publish time, and picks a thumbnail URL through getImage. Every
 * nested read guards against null, so a missing snippet, id or thumbnail leaves the matching
 * fields null instead of throwing.
 */
package com.calbetor.animapp.model.youtube;

import com.calbetor.animapp.response.youtube.YoutubeModel;

import app.adapter.ListItem;

import com.google.gson.annotations.SerializedName;

public final class YoutubeItem extends ListItem {
    /**
     * The value is copied straight from the "duration" key, and its unit is not fixed here;
     * toYoutubeModel does not pass it on.
     */
    @SerializedName("duration")
    private long duration;

    @SerializedName("id")
    private IdModel id;

    @SerializedName("is_liked")
    private boolean isLiked;

    @SerializedName("likes")
    private long likes;

    @SerializedName("snippet")
    private YoutubeSnippet snippet;

    @SerializedName("views")
    private long views;

    public final long getDuration() {
        return this.duration;
    }

    public final IdModel getId() {
        return this.id;
    }

    // Prefers the medium thumbnail, then standard, then high.
    public final String getImage() {
        String url;
        YoutubeSnippet youtubeSnippet = this.snippet;
        final YoutubeThumbnails thumbnails = youtubeSnippet == null ? null : youtubeSnippet.getThumbnails();
        final Medium medium = thumbnails == null ? null : thumbnails.getMedium();
        // A missing medium entry and a medium entry with a null URL both fall through to the
        // standard check, so a medium entry without a URL does not end the search.
        if (medium == null) {
            url = null;
        } else {
            url = medium.getUrl();
        }
        // This stays null unless a high entry with a URL is found. If medium, standard and high
        // are all missing or have no URL, the method returns null, and maxres and default are
        // never read.
        String str=null;
        if (url == null) {
            // The snippet and thumbnails are read again instead of being reused from above; the
            // result is the same because nothing here changes them.
            YoutubeSnippet youtubeSnippet1 = this.snippet;
            final YoutubeThumbnails thumbnails1 = youtubeSnippet1 == null ? null : youtubeSnippet1.getThumbnails();
            final Standard standard = thumbnails1 == null ? null : thumbnails1.getStandard();
            if (standard == null) {
                url = null;
            } else {
                url = standard.getUrl();
            }
            // Example: if only high is set, medium gives null, standard gives null, and the high
            // URL is returned from this branch.
            if (url == null) {
                YoutubeSnippet youtubeSnippet2 = this.snippet;
                if (youtubeSnippet2 != null) {
                    final YoutubeThumbnails thumbnails2 = youtubeSnippet2.getThumbnails();
                    if (thumbnails2 != null) {
                        final High high = thumbnails2.getHigh();
                        if (high != null) {
                            str = high.getUrl();
                        }
                        url = str;
                    } else {
                        url = null;
                    }
                }
                return url;
            }
            return url;
        }

        return url;
    }

    public final long getLikes() {
        return this.likes;
    }

    public final YoutubeSnippet getSnippet() {
        return this.snippet;
    }

    public final long getViews() {
        return this.views;
    }

    public final boolean isLiked() {
        return this.isLiked;
    }

    public final void setDuration(final long duration) {
        this.duration = duration;
    }

    public final void setId(final IdModel idModel) {
        this.id = idModel;
    }

    public final void setLiked(final boolean isLiked) {
        this.isLiked = isLiked;
    }

    public final void setLikes(final long likes) {
        this.likes = likes;
    }

    public final void setSnippet(final YoutubeSnippet youtubeSnippet) {
        this.snippet = youtubeSnippet;
    }

    public final void setViews(final long views) {
        this.views = views;
    }

    /**
     * Builds a new YoutubeModel on each call. The timestamp gets the raw publishedAt string
     * without parsing, and the image comes from getImage. Views, likes and the liked flag are
     * copied as they are, while duration, description and tags are not carried over.
     */
    public final YoutubeModel toYoutubeModel() {
        final YoutubeModel youtubeModel = new YoutubeModel();
        YoutubeSnippet youtubeSnippet = this.snippet;
        youtubeModel.setTitle(youtubeSnippet == null ? null : youtubeSnippet.getTitle());
        IdModel idModel = this.id;
        youtubeModel.setVideoId(idModel == null ? null : idModel.getVideoId());
        youtubeModel.setViews(this.views);
        youtubeModel.setLikes(this.likes);
        youtubeModel.setLiked(this.isLiked);
        YoutubeSnippet youtubeSnippet1 = this.snippet;
        youtubeModel.setTimestamp(youtubeSnippet1 == null ? null : youtubeSnippet1.getPublishedAt());
        youtubeModel.setImage(getImage());
        return youtubeModel;
    }
}
