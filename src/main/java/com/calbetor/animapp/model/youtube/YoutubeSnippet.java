/*
 * Holds the snippet part of a YouTube video as Gson reads it: title, description, channel,
 * category, audio language, broadcast state, localized text, publish time, tags and thumbnails,
 * each bound to its camelCase JSON key. The class has no setters, so outside code can only read
 * these fields. YoutubeItem takes the title, publishedAt and thumbnails from it.
 */
package com.calbetor.animapp.model.youtube;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class YoutubeSnippet {
    @Expose
    @SerializedName("categoryId")
    private String categoryId;

    @Expose
    @SerializedName("channelId")
    private String channelId;

    @Expose
    @SerializedName("channelTitle")
    private String channelTitle;

    @Expose
    @SerializedName("defaultAudioLanguage")
    private String defaultAudioLanguage;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("liveBroadcastContent")
    private String liveBroadcastContent;

    @Expose
    @SerializedName("localized")
    private Localized localized;

    @Expose
    @SerializedName("publishedAt")
    private String publishedAt;

    @Expose
    @SerializedName("tags")
    private final List<String> tags;

    @Expose
    @SerializedName("thumbnails")
    private YoutubeThumbnails thumbnails;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Gson calls this no-argument constructor to create instances, so the empty tag list is
     * already in place before the fields are filled. A snippet whose JSON has no "tags" key
     * therefore returns an empty list from getTags rather than null.
     */
    public YoutubeSnippet() {
        this.tags = new ArrayList<>();
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelTitle() {
        return this.channelTitle;
    }

    public final String getDefaultAudioLanguage() {
        return this.defaultAudioLanguage;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLiveBroadcastContent() {
        return this.liveBroadcastContent;
    }

    public final Localized getLocalized() {
        return this.localized;
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes to it show up in this snippet.
     */
    public final List<String> getTags() {
        return this.tags;
    }

    public final YoutubeThumbnails getThumbnails() {
        return this.thumbnails;
    }

    public final String getTitle() {
        return this.title;
    }
}
