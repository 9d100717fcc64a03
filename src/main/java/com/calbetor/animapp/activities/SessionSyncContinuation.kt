package com.calbetor.animapp.activities

import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper

suspend fun sessionSync(activity: HomeActivity) {
    val adId = HomeActivity.resolveAdIdOf(activity)
    // Both middle arguments are always null. Only the device id, pay model and ad id are sent.
    AppApi.getInstance().checkDevice(
        AppHelper.getDeviceId(activity),
        App.payModel,
        null,
        null,
        adId,
    )
}
