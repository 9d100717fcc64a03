/*
 * BaseResponse carrying one YoutubeModel under "data", in the same flat snake_case form that
 * YoutubeItem.toYoutubeModel produces.
 */
package com.calbetor.animapp.response.youtube;

import com.calbetor.animapp.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class YoutubeDetailResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private YoutubeModel youtubeModel;

    public final YoutubeModel getYoutubeModel() {
        return this.youtubeModel;
    }
}
