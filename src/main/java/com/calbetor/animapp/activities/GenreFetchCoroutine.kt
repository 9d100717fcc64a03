/*
 * Fetches the genre list from the API and, on success, replaces the cached genres in the local
 * database. Exceptions from the request are turned into a GenreResponse carrying an error code, so
 * the caller always handles one result type. A certificate path error triggers a certificate
 * fetch, an API reinit and one retry. Cancellation maps to code 499, and other failures map to 503
 * and are recorded only while the network is available.
 */
package com.calbetor.animapp.activities

import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.response.GenreResponse
import com.calbetor.animapp.response.isSuccess
import timber.log.Timber
import app.billing.DebugLogHelper

suspend fun HomeActivity.getGenre() {
    val genreResponse = try {
        AppApi.getInstance().getGenreList()

    } catch (e: Exception) {
        genreErrorResponse(e)
    }
    // On any failure, including the 499 cancellation case, the stored genres are left untouched.
    if (!genreResponse.isSuccess) {
        return
    }
    // Clears the table before saving, so genres missing from the new list do not linger.
    App.database.genreDao().deleteAll()
    App.database.genreDao().saveGenres(genreResponse.genreListModels)
}

private suspend fun genreErrorResponse(e: Exception): GenreResponse {
    Timber.e(e, "Extensions#safeApi")
    val errorMessage = e.message
    // Example: a message containing CertPathValidatorException with fetchCer(true) returning false
    // gives code 503 at once, with no retry.
    if (errorMessage?.contains("java.security.cert.CertPathValidatorException") == true) {
        return if (!App.fetchCer(true)) {
            GenreResponse().apply {
                this.errorCode = 503
                this.msg = "Error connecting to server!"
            }
        } else {
            // The API is reinitialised before the single retry; a retry that throws leaves
            // response null and falls back to 503.
            AppApi.initApi()
            var response: GenreResponse? = null
            try {
                response = AppApi.getInstance().getGenreList()
            } catch (ignored: Throwable) {
            }
            if(AppHelper.isNetworkAvailable()){
                DebugLogHelper.recordException(e)
            }
            response ?: GenreResponse().apply {
                this.errorCode = 503
                this.msg = "Some thing went wrong please try again later!"
            }
        }
    } else if (errorMessage?.contains(" was cancelled", true) == true
        || errorMessage?.contains("Coroutine was cancelled", true) == true
        || errorMessage?.contains("was cancelled; job", true) == true
    ) {
        return GenreResponse().apply {
            this.errorCode = 499
            this.msg = ""
        }
    }
    if(AppHelper.isNetworkAvailable()){
        DebugLogHelper.recordException(e)
    }
    return GenreResponse().apply {
        this.errorCode = 503
        this.msg = "Some thing went wrong please try again later!"
    }
}
