/*
 * Holds one comment record mapped by Gson from the keys in each @SerializedName. The comment and
 * name getters do not hand back the stored text directly: each call passes it through
 * AppHelper.INSTANCE.cleanText, while the setters store raw input, so a value set and then read
 * back may differ. commentTimestampStr is filled on reading but left out when writing, and both
 * timestamps are kept as strings.
 */
package com.calbetor.animapp.model;

import com.calbetor.animapp.helper.AppHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CommentModel {

    @Expose
    @SerializedName(value = "userId")
    private int userId;

    @Expose
    @SerializedName(value = "commentId")
    private int commentId;

    @Expose
    @SerializedName(value = "videoId")
    private int videoId;

    @Expose
    @SerializedName(value = "comment")
    private String comment;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "image")
    private String image;

    @Expose
    @SerializedName(value = "commentTimestamp")
    private String commentTimestamp;

    @Expose(serialize = false)
    private String commentTimestampStr;

    public final String getComment() {
        // Copies the field to a local so the null check and the cleanText call see the same value;
        // a null field returns null without calling cleanText.
        String comment = this.comment;
        if (comment == null) {
            return null;
        }
        return AppHelper.INSTANCE.cleanText(comment);
    }

    public final int getCommentId() {
        return this.commentId;
    }

    public final String getCommentTimestamp() {
        return this.commentTimestamp;
    }

    public final String getCommentTimestampStr() {
        return this.commentTimestampStr;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        // Same null guard as getComment: a null name skips cleanText, while any other value, even
        // an empty one, goes through it on every call.
        String name = this.name;
        if (name == null) {
            return null;
        }
        return AppHelper.INSTANCE.cleanText(name);
    }

    public final int getUserId() {
        return this.userId;
    }

    public final int getVideoId() {
        return this.videoId;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public final void setCommentTimestamp(String commentTimestamp) {
        this.commentTimestamp = commentTimestamp;
    }

    public final void setCommentTimestampStr(String commentTimestampStr) {
        this.commentTimestampStr = commentTimestampStr;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
