package com.ironsource.mediationsdk.logger

/** Stand-in for the ironSource SDK's error (not served). */
class IronSourceError(val errorCode: Int, val errorMessage: String?) {
    companion object {
        const val ERROR_CODE_NO_ADS_TO_SHOW = 509
    }
}
