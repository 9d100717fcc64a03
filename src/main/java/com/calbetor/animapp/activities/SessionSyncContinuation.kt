/*
 * Sends the device id, country code, session id, referer and ad id to checkDevice, with a missing
 * session id or referer sent as empty.
 */
package com.calbetor.animapp.activities

import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper

suspend fun sessionSync(activity: HomeActivity) {
    val adId = HomeActivity.resolveAdIdOf(activity)
    AppApi.getInstance().checkDevice(
        AppHelper.getDeviceId(activity),
        App.countryCode,
        App.instance.settings.sessionId ?: "",
        App.instance.settings.referer ?: "",
        adId,
    )
}
