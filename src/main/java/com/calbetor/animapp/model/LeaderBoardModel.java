/*
 * Holds one leaderboard entry for a user: id, name, two images, totals, a timestamp and a type,
 * each mapped from a JSON key by Gson. totalVideos and totalMinutes are kept as strings, not
 * numbers, so callers must parse them before doing arithmetic; totalMinutes comes from
 * userTotalWatchMins. Accessors store and return values with no conversion.
 */
package com.calbetor.animapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LeaderBoardModel {

    @Expose
    @SerializedName(value = "userId")
    private int userId;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "image")
    private String image;

    @Expose
    @SerializedName(value = "coverImage")
    private String coverImage;

    /**
     * Absent key leaves this null rather than 0, unlike the int fields userId and userType.
     */
    @Expose
    @SerializedName(value = "totalVideos")
    private String totalVideos;

    @Expose
    @SerializedName(value = "userTotalWatchMins")
    private String totalMinutes;

    @Expose
    @SerializedName(value = "userTimestamp")
    private String userTimestamp;

    /**
     * Starts at 1, not 0, when built through the no-argument constructor; a userType in the JSON
     * or a call to setUserType replaces it.
     */
    @Expose
    @SerializedName(value = "userType")
    private int userType = 1;

    public final String getCoverImage() {
        return this.coverImage;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTotalMinutes() {
        return this.totalMinutes;
    }

    public final String getTotalVideos() {
        return this.totalVideos;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final String getUserTimestamp() {
        return this.userTimestamp;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTotalMinutes(String totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public final void setTotalVideos(String totalVideos) {
        this.totalVideos = totalVideos;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setUserTimestamp(String userTimestamp) {
        this.userTimestamp = userTimestamp;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }
}
