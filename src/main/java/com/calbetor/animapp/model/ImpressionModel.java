package com.calbetor.animapp.model;

import zd.a_2;
import zd.c_2;

public final class ImpressionModel {
    /**
     * The field names like and dislike differ from their c_2 values, likesCounter and
     * dislikesCounter.
     */
    @a_2
    @c_2(value = "likesCounter")
    private int like;

    @a_2
    @c_2(value = "dislikesCounter")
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
