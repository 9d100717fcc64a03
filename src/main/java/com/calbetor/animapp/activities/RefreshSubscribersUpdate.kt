package com.calbetor.animapp.activities

/** After sign-in and the subscriber refresh: closes the login screen with RESULT_OK. */
class RefreshSubscribersUpdate(activity: LoginActivity) {
    init {
        activity.setResult(android.app.Activity.RESULT_OK)
        activity.finish()
    }
}
