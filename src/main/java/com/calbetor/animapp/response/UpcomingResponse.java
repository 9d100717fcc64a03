package com.calbetor.animapp.response;

import com.calbetor.animapp.model.UpcomingModel;

import java.util.List;

import zd.a_2;
import zd.c_2;

public final class UpcomingResponse extends BaseResponse {
    @a_2
    @c_2("data")
    private List<UpcomingModel> upcomingModels;

    /**
     * This may return null rather than an empty list, so callers must check before iterating.
     */
    public final List<UpcomingModel> getUpcomingModels() {
        return this.upcomingModels;
    }

    public final void setUpcomingModels(final List<UpcomingModel> list) {
        this.upcomingModels = list;
    }
}
