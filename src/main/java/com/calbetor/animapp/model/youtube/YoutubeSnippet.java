package com.calbetor.animapp.model.youtube;

import java.util.ArrayList;
import java.util.List;

import zd.a_2;
import zd.c_2;

/**
 * Every field except tags starts null, and the constructor gives tags an empty ArrayList.
 */
public final class YoutubeSnippet {
    @a_2
    @c_2("categoryId")
    private String categoryId;

    @a_2
    @c_2("channelId")
    private String channelId;

    @a_2
    @c_2("channelTitle")
    private String channelTitle;

    @a_2
    @c_2("defaultAudioLanguage")
    private String defaultAudioLanguage;

    @a_2
    @c_2("description")
    private String description;

    @a_2
    @c_2("liveBroadcastContent")
    private String liveBroadcastContent;

    @a_2
    @c_2("localized")
    private Localized localized;

    @a_2
    @c_2("publishedAt")
    private String publishedAt;

    /**
     * This field is final and has no setter, so callers change the list through getTags, which
     * returns this same instance.
     */
    @a_2
    @c_2("tags")
    private final List<String> tags;

    @a_2
    @c_2("thumbnails")
    private YoutubeThumbnails thumbnails;

    @a_2
    @c_2("title")
    private String title;

    /**
     * This is the only assignment of tags in this class.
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

    /**
     * YoutubeItem.toYoutubeModel copies this string verbatim into YoutubeModel's timestamp.
     */
    public final String getPublishedAt() {
        return this.publishedAt;
    }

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
