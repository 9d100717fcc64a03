/*
 * Holds the five thumbnail sizes of a YouTube snippet, each bound to its JSON key, and any of them
 * is null when its key is absent. YoutubeItem.getImage reads only medium, standard and high.
 */
package com.calbetor.animapp.model.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class YoutubeThumbnails {

    @Expose
    @SerializedName("high")
    private High high;

    @Expose
    @SerializedName("maxres")
    private Maxres maxres;

    @Expose
    @SerializedName("medium")
    private Medium medium;

    @Expose
    @SerializedName("standard")
    private Standard standard;

    @Expose
    @SerializedName("default")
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
