package com.calbetor.animapp.model.youtube;

import zd.a_2;
import zd.c_2;

/**
 * Each size may be null, and YoutubeItem.getImage reads only medium, standard and high.
 */
public final class YoutubeThumbnails {

    @a_2
    @c_2("high")
    private High high;

    @a_2
    @c_2("maxres")
    private Maxres maxres;

    @a_2
    @c_2("medium")
    private Medium medium;

    @a_2
    @c_2("standard")
    private Standard standard;

    /**
     * The field is named _default because default is a Java keyword, and the accessors keep the
     * underscore.
     */
    @a_2
    @c_2("default")
    private Default _default;

    public final High getHigh() {
        return this.high;
    }

    public final Maxres getMaxres() {
        return this.maxres;
    }

    public final Medium getMedium() {
        return this.medium;
    }

    public final Standard getStandard() {
        return this.standard;
    }

    public final Default get_default() {
        return this._default;
    }

    public final void setHigh(final High high) {
        this.high = high;
    }

    public final void setMaxres(final Maxres maxres) {
        this.maxres = maxres;
    }

    public final void setMedium(final Medium medium) {
        this.medium = medium;
    }

    public final void setStandard(final Standard standard) {
        this.standard = standard;
    }

    public final void set_default(final Default thumbnail) {
        this._default = thumbnail;
    }
}
