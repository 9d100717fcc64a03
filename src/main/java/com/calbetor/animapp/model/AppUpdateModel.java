/*
 * Holds the app-update payload that Gson maps from the JSON keys named in each @SerializedName,
 * such as text_en into text and d_url into dropboxUrl. Every field carries @Expose, so all of them
 * are read and written even when Gson is built to skip fields lacking that annotation. Getters and
 * setters only pass values through, with no checks or conversion.
 */
package com.calbetor.animapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppUpdateModel {

    @Expose
    @SerializedName(value = "text_en")
    private String text;

    /**
     * The int fields latestVersionCode and appSize stay 0 when the JSON omits their key, since
     * that is the Java default.
     */
    @Expose
    @SerializedName(value = "latestVersionCode")
    private int latestVersionCode;

    @Expose
    @SerializedName(value = "appSize")
    private int appSize;

    @Expose
    @SerializedName(value = "latestVersionName")
    private String latestVersionName;

    /**
     * Read back through getDownload rather than isDownload; false when the key is absent.
     */
    @Expose
    @SerializedName(value = "download")
    private boolean download;

    @Expose
    @SerializedName(value = "url")
    private String url;

    /**
     * The url, d_url, g_url and web_url keys fill four separate fields; nothing in this class
     * picks between them or requires any to be non-null.
     */
    @Expose
    @SerializedName(value = "d_url")
    private String dropboxUrl;

    @Expose
    @SerializedName(value = "g_url")
    private String googleUrl;

    @Expose
    @SerializedName(value = "web_url")
    private String webUrl;

    public final int getAppSize() {
        return this.appSize;
    }

    public final boolean getDownload() {
        return this.download;
    }

    public final String getDropboxUrl() {
        return this.dropboxUrl;
    }

    public final String getGoogleUrl() {
        return this.googleUrl;
    }

    public final int getLatestVersionCode() {
        return this.latestVersionCode;
    }

    public final String getLatestVersionName() {
        return this.latestVersionName;
    }

    public final String getText() {
        return this.text;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    public final void setAppSize(int appSize) {
        this.appSize = appSize;
    }

    public final void setDownload(boolean download) {
        this.download = download;
    }

    public final void setDropboxUrl(String dropboxUrl) {
        this.dropboxUrl = dropboxUrl;
    }

    public final void setGoogleUrl(String googleUrl) {
        this.googleUrl = googleUrl;
    }

    public final void setLatestVersionCode(int latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public final void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
