package com.calbetor.animapp.model;

import zd.a_2;
import zd.c_2;

/**
 * genreId defaults to 0 and genreTitle to null until their setters run.
 */
public final class GenreListModel {

    @a_2
    @c_2(value = "genreId")
    private int genreId;

    @a_2
    @c_2(value = "genreTitle")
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
