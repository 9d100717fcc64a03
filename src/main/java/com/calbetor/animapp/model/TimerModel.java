/*
 * Holds one timing record for a video: anime and video ids, a seconds value kept as a string, and
 * a video type, all four set by the constructor. id and sent have no constructor argument and
 * start at 0 until their setters run.
 */
package com.calbetor.animapp.model;

public final class TimerModel {

    private int id;
    private int animeId;
    private int videoId;
    /**
     * secs is a String, so it must be parsed before comparing or adding values.
     */
    private String secs;
    private String videoType;
    private int sent;


    public TimerModel(int animeId, int videoId, String secs, String videoType) {
        this.animeId = animeId;
        this.videoId = videoId;
        this.secs = secs;
        this.videoType = videoType;
    }

    public final int getAnimeId() {
        return this.animeId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getSecs() {
        return this.secs;
    }

    public final int getSent() {
        return this.sent;
    }

    public final int getVideoId() {
        return this.videoId;
    }

    public final String getVideoType() {
        return this.videoType;
    }

    public final void setAnimeId(int animeId) {
        this.animeId = animeId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setSecs(String secs) {
        this.secs = secs;
    }

    public final void setSent(int sent) {
        this.sent = sent;
    }

    public final void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public final void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
