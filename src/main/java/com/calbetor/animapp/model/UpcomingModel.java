/*
 * Holds one upcoming-video entry: the video, its anime, season and episode numbers, and a release
 * date, mapped from JSON by Gson. Three fields, headerText, currentHeaderItem and isHighlight,
 * have no @Expose and are set only from code, so they stay at their defaults after parsing when
 * Gson skips unannotated fields. getImage chooses between the two anime image fields, preferring
 * the tall one.
 */
package com.calbetor.animapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpcomingModel {

    @Expose
    @SerializedName(value = "seasonType")
    private int seasonType;

    /**
     * headerText, currentHeaderItem and isHighlight hold values set only through their setters;
     * they start as null, 0 and false.
     */
    private String headerText;

    private int currentHeaderItem;

    private boolean isHighlight;

    @Expose
    @SerializedName(value = "upcomingVideoId")
    private int upcomingVideoId;

    @Expose
    @SerializedName(value = "upcomingVideoTitle")
    private String upcomingVideoTitle;

    @Expose
    @SerializedName(value = "upcomingVideoDescription")
    private String upcomingVideoDescription;

    @Expose
    @SerializedName(value = "upcomingVideoType")
    private int upcomingVideoType;

    @Expose
    @SerializedName(value = "upcomingVideoLink")
    private String upcomingVideoLink;

    /**
     * Timestamp and release date are strings with no parsing here, so their format is whatever the
     * JSON sends.
     */
    @Expose
    @SerializedName(value = "upcomingVideoTimestamp")
    private String upcomingVideoTimestamp;

    /**
     * Field named releaseDate but read from upcomingVideoReleaseDate; getReleaseDate and
     * setReleaseDate use the short name.
     */
    @Expose
    @SerializedName(value = "upcomingVideoReleaseDate")
    private String releaseDate;

    @Expose
    @SerializedName(value = "animeId")
    private int animeId;

    @Expose
    @SerializedName(value = "animeTitle")
    private String animeTitle;

    @Expose
    @SerializedName(value = "animeImage")
    private String animeImage;

    /**
     * getImage checks this field before animeImage.
     */
    @Expose
    @SerializedName(value = "animeImageTall")
    private String animeImageTall;

    /**
     * seasonNumber and episodeNumber read 0 when absent, which the getters cannot tell apart from
     * a sent 0.
     */
    @Expose
    @SerializedName(value = "seasonNumber")
    private int seasonNumber;

    @Expose
    @SerializedName(value = "episodeNumber")
    private int episodeNumber;

    public final int getAnimeId() {
        return this.animeId;
    }

    public final String getAnimeImage() {
        return this.animeImage;
    }

    public final String getAnimeImageTall() {
        return this.animeImageTall;
    }

    public final String getAnimeTitle() {
        return this.animeTitle;
    }

    public final int getCurrentHeaderItem() {
        return this.currentHeaderItem;
    }

    public final int getEpisodeNumber() {
        return this.episodeNumber;
    }

    public final String getHeaderText() {
        return this.headerText;
    }

    /**
     * Returns animeImageTall whenever it is non-null, else animeImage; for tall null and image
     * "a.jpg" it returns "a.jpg", and if both are null it returns null. An empty tall string is
     * non-null, so it wins over animeImage.
     */
    public final String getImage() {
        String animeImageTall = this.animeImageTall;
        return animeImageTall == null ? this.animeImage : animeImageTall;
    }

    public final String getReleaseDate() {
        return this.releaseDate;
    }

    public final int getSeasonNumber() {
        return this.seasonNumber;
    }

    public final int getSeasonType() {
        return this.seasonType;
    }

    public final String getUpcomingVideoDescription() {
        return this.upcomingVideoDescription;
    }

    public final int getUpcomingVideoId() {
        return this.upcomingVideoId;
    }

    public final String getUpcomingVideoLink() {
        return this.upcomingVideoLink;
    }

    public final String getUpcomingVideoTimestamp() {
        return this.upcomingVideoTimestamp;
    }

    public final String getUpcomingVideoTitle() {
        return this.upcomingVideoTitle;
    }

    public final int getUpcomingVideoType() {
        return this.upcomingVideoType;
    }

    /**
     * Boolean getter keeps the is prefix of the field, while the matching setter is setHighlight.
     */
    public final boolean isHighlight() {
        return this.isHighlight;
    }

    public final void setAnimeId(int animeId) {
        this.animeId = animeId;
    }

    public final void setAnimeImage(String animeImage) {
        this.animeImage = animeImage;
    }

    public final void setAnimeImageTall(String animeImageTall) {
        this.animeImageTall = animeImageTall;
    }

    public final void setAnimeTitle(String animeTitle) {
        this.animeTitle = animeTitle;
    }

    public final void setCurrentHeaderItem(int currentHeaderItem) {
        this.currentHeaderItem = currentHeaderItem;
    }

    public final void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public final void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Setter drops the is prefix that the field and its getter keep.
     */
    public final void setHighlight(boolean isHighlight) {
        this.isHighlight = isHighlight;
    }

    public final void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public final void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public final void setSeasonType(int seasonType) {
        this.seasonType = seasonType;
    }

    public final void setUpcomingVideoDescription(String upcomingVideoDescription) {
        this.upcomingVideoDescription = upcomingVideoDescription;
    }

    public final void setUpcomingVideoId(int upcomingVideoId) {
        this.upcomingVideoId = upcomingVideoId;
    }

    public final void setUpcomingVideoLink(String upcomingVideoLink) {
        this.upcomingVideoLink = upcomingVideoLink;
    }

    public final void setUpcomingVideoTimestamp(String upcomingVideoTimestamp) {
        this.upcomingVideoTimestamp = upcomingVideoTimestamp;
    }

    public final void setUpcomingVideoTitle(String upcomingVideoTitle) {
        this.upcomingVideoTitle = upcomingVideoTitle;
    }

    public final void setUpcomingVideoType(int upcomingVideoType) {
        this.upcomingVideoType = upcomingVideoType;
    }
}
