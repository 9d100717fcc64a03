/*
 * Pairs a genre id with its title, both mapped from JSON by Gson through @SerializedName keys of
 * the same names. A missing genreId reads as 0 and a missing title as null; the accessors add no
 * checks.
 */
package com.calbetor.animapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GenreListModel {

    @Expose
    @SerializedName(value = "genreId")
    private int genreId;

    @Expose
    @SerializedName(value = "genreTitle")
    private String genreTitle;

    public final int getGenreId() {
        return this.genreId;
    }

    public final String getGenreTitle() {
        return this.genreTitle;
    }

    public final void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public final void setGenreTitle(String genreTitle) {
        this.genreTitle = genreTitle;
    }
}
