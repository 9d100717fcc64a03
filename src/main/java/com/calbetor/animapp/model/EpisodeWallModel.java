/*
 * Extends EpisodeBaseModel with a watched int, an anime title and an anime image read from JSON,
 * plus a type that only code sets. Only the three exposed fields map to JSON keys; type has no
 * @Expose, so it is skipped when Gson excludes unannotated fields.
 */
package com.calbetor.animapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EpisodeWallModel extends EpisodeBaseModel {

    @Expose
    @SerializedName(value = "watched")
    private int watched;

    @Expose
    @SerializedName(value = "animeTitle")
    private String animeTitle;

    @Expose
    @SerializedName(value = "animeImage")
    private String animeImage;

    private int type;

    public final String getAnimeImage() {
        return this.animeImage;
    }

    public final String getAnimeTitle() {
        return this.animeTitle;
    }

    public final int getType() {
        return this.type;
    }

    public final int getWatched() {
        return this.watched;
    }

    public final void setAnimeImage(String animeImage) {
        this.animeImage = animeImage;
    }

    public final void setAnimeTitle(String animeTitle) {
        this.animeTitle = animeTitle;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWatched(int watched) {
        this.watched = watched;
    }
}
