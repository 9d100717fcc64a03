/*
 * Holds like and dislike counts, read from the JSON keys likesCounter and dislikesCounter into
 * fields named like and dislike.
 */
package com.calbetor.animapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImpressionModel {
    @Expose
    @SerializedName(value = "likesCounter")
    private int like;

    @Expose
    @SerializedName(value = "dislikesCounter")
    private int dislike;

    public final int getDislike() {
        return this.dislike;
    }

    public final int getLike() {
        return this.like;
    }

    public final void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public final void setLike(int like) {
        this.like = like;
    }
}
