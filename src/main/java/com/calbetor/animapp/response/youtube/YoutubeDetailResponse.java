package com.calbetor.animapp.response.youtube;

import com.calbetor.animapp.response.BaseResponse;

import zd.a_2;
import zd.c_2;

public final class YoutubeDetailResponse extends BaseResponse {
    @a_2
    @c_2("data")
    private YoutubeModel youtubeModel;

    /**
     * This class has no setter, so this returns null whenever the field was never filled.
     */
    public final YoutubeModel getYoutubeModel() {
        return this.youtubeModel;
    }
}
