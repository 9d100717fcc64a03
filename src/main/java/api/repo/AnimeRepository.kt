/*
 * Keeps the local anime, movie and watch-history data in step with the remote API. Three private
 * fetchers wrap API calls and turn every caught exception into a response with an error code
 * instead of throwing. The internal refresh routines write those results to the database and
 * preference timestamps. The public entry points launch those routines as GlobalScope coroutines
 * and keep the running Deferred in a field, so overlapping calls share one job. Callers can wait
 * on a job with the await methods, and the companion object gives everyone the same instance and
 * therefore the same job fields.
 */
package api.repo

import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.HistoryItem
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import com.calbetor.animapp.response.BaseResponse
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.room.AppDatabase
import api.AppApi
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONArray
import app.billing.AesCipher
import app.billing.DebugLogHelper
import timber.log.Timber
import app.billing.PreferenceStore

open class AnimeRepository {

    /**
     * Last launched anime refresh; while it is active, refreshAnimeListAsync returns it and
     * awaitAnimeList waits on it.
     */
    private var animeListJob: Deferred<Unit>? = null
    private var movieListJob: Deferred<Unit>? = null
    /**
     * Last history upload job; sendHistory starts nothing new while this one is still active.
     */
    private var historyJob: Deferred<Unit>? = null
    /**
     * Stored-row threshold: at 1100 or more rows the list is topped up from an offset, below that
     * it is reloaded in full.
     */
    private val offsetLimit = 1100
    
    /**
     * Never throws a caught Exception. A certificate failure gets one retry on a rebuilt client if
     * fetchCer succeeds, or a 503 if it does not. A cancellation becomes 499 with an empty
     * message. Anything else becomes 503.
     */
    private suspend fun getAnime(offset: Int): DataResponse<List<AnimeModel>> {
        return try {
            AppApi.getInstance().getAnimeList(offset)
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            // A certificate problem is recognised only by the exception message text, not by the
            // exception type.
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                // Certificate failure: check the connection, rebuild the client and retry once
                if (!App.fetchCer(true)) {
                    DataResponse<List<AnimeModel>>().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                } else {
                    // Drops the cached client so the retry's getInstance builds a new one.
                    AppApi.clearInstance()
                    val result = runCatching { AppApi.getInstance().getAnimeList(offset) }
                    // Records the original exception, not the retry's, and only when a network is
                    // available.
                    if (AppHelper.isNetworkAvailable()) DebugLogHelper.recordException(e)
                    // A failed retry is swallowed by runCatching and becomes the generic 503
                    // response.
                    result.getOrNull() ?: DataResponse<List<AnimeModel>>().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", ignoreCase = true) == true ||
                e.message?.contains("Coroutine was cancelled", ignoreCase = true) == true ||
                e.message?.contains("was cancelled; job", ignoreCase = true) == true
            ) {
                // Cancellations get 499 rather than 503 and are not sent to the exception
                // recorder.
                DataResponse<List<AnimeModel>>().apply {
                    errorCode = 499
                    msg = ""
                }
            } else {
                if (AppHelper.isNetworkAvailable()) DebugLogHelper.recordException(e)
                DataResponse<List<AnimeModel>>().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            }
        }
    }

    /**
     * Same error mapping as getAnime, applied to the recent-movies endpoint; the default offset of
     * 0 asks for the first page.
     */
    private suspend fun getMoviesVideos(offset: Int = 0): DataResponse<List<SeasonModel>> {
        return try {
            AppApi.getInstance().getRecentMovies(offset)
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                // Certificate failure: check the connection, rebuild the client and retry once
                if (!App.fetchCer(true)) {
                    DataResponse<List<SeasonModel>>().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                } else {
                    AppApi.clearInstance()
                    val result = runCatching { AppApi.getInstance().getRecentMovies(offset) }
                    if (AppHelper.isNetworkAvailable()) DebugLogHelper.recordException(e)
                    result.getOrNull() ?: DataResponse<List<SeasonModel>>().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", ignoreCase = true) == true ||
                e.message?.contains("Coroutine was cancelled", ignoreCase = true) == true ||
                e.message?.contains("was cancelled; job", ignoreCase = true) == true
            ) {
                DataResponse<List<SeasonModel>>().apply {
                    errorCode = 499
                    msg = ""
                }
            } else {
                if (AppHelper.isNetworkAvailable()) DebugLogHelper.recordException(e)
                DataResponse<List<SeasonModel>>().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            }
        }
    }

    /**
     * Same error mapping as getAnime; the data is a list of anime ids from the user's references.
     */
    private suspend fun getUserSubscribedAnimes(): DataResponse<List<Int>> {
        return try {
            AppApi.getInstance().getAnimeUserRefs()
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                // Certificate failure: check the connection, rebuild the client and retry once
                if (!App.fetchCer(true)) {
                    DataResponse<List<Int>>().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                } else {
                    AppApi.clearInstance()
                    val result = runCatching { AppApi.getInstance().getAnimeUserRefs() }
                    if (AppHelper.isNetworkAvailable()) DebugLogHelper.recordException(e)
                    result.getOrNull() ?: DataResponse<List<Int>>().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", ignoreCase = true) == true ||
                e.message?.contains("Coroutine was cancelled", ignoreCase = true) == true ||
                e.message?.contains("was cancelled; job", ignoreCase = true) == true
            ) {
                DataResponse<List<Int>>().apply {
                    errorCode = 499
                    msg = ""
                }
            } else {
                if (AppHelper.isNetworkAvailable()) DebugLogHelper.recordException(e)
                DataResponse<List<Int>>().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            }
        }
    }

    /**
     * Full reload. It stops silently when there is no network, the response failed, or the list is
     * null or empty, so existing rows are never wiped by an empty answer.
     */
    private suspend fun refreshAllAnimeListInternal() {
        if (!AppHelper.isNetworkAvailable()) return
        val dataResponse = getAnime(0)
        if (!dataResponse.success) return
        val data = dataResponse.data
        if (data.isNullOrEmpty()) return
        // Writes over any existing rows for these anime.
        App.database.animeDao().insertOrReplaceAll(data)
        // Subscriptions are refreshed after insertOrReplaceAll so the flags land on the replaced rows.
        refreshAnimeSubscribers()
        // Both timestamps are set even when the subscriber step returned early or failed.
        PreferenceStore.getInstance().setAllAnimeFetchedTime()
        PreferenceStore.getInstance().setAnimeFetchedTime()
    }

    /**
     * Incremental load from an anime id offset. When an auth token exists, the subscription
     * request runs alongside the anime request.
     */
    private suspend fun refreshAnimeListWithOffsetInternal(offset: Int) {
        var subscribedAnimes: Deferred<DataResponse<List<Int>>>? = null
        if (PreferenceStore.getInstance().getAuthToken() != null) {
            subscribedAnimes = GlobalScope.async {
                getUserSubscribedAnimes()
            }
        }
        val dataResponse = getAnime(offset)
        if (dataResponse.isSuccess) {
            val data = dataResponse.data ?: emptyList()
            if (data.isNotEmpty()) {
                // A first page with more than 900 items counts as a full load, so it replaces rows
                // and sets the fetch time. Example: offset 0 with 950 items takes this branch,
                // while offset 0 with 300 items, or offset 5400 with any count, goes to insertAll.
                if (offset == 0 && data.size > 900) {
                    PreferenceStore.getInstance().setAnimeFetchedTime()
                    App.database.animeDao().insertOrReplaceAll(data)
                } else {
                    App.database.animeDao().insertAll(data)
                }
            }
        }
        // Awaited only after the anime rows are written, so the id-based update below acts on the
        // fresh rows.
        if (subscribedAnimes != null) {
            val subResponse = subscribedAnimes.await()
            if (subResponse.errorCode != 503 && subResponse.isSuccess) {
                val subIds = subResponse.data
                if (subIds != null) {
                    updateSubscribedAnimes(subIds)
                }
            }
        }
    }

    /**
     * Only the presence of data decides the outcome; error responses carry no data and so leave
     * the table and timestamp alone.
     */
    private suspend fun refreshMovieListInternal() {
        val moviesResponse = getMoviesVideos()
        val data = moviesResponse.data ?: emptyList()
        if (data.isEmpty()) return
        PreferenceStore.getInstance().setMoviesFetchedTime()
        AppDatabase.instance.seasonDao().insertAll(data)
    }

    /**
     * Uploads unsent watch time, summed per video, and deletes local rows only after the server
     * accepts them.
     */
    private suspend fun sendUserHistoryInternal() {
        if (App.instance.user == null) {
            // Without a logged-in user the local history is only trimmed once it grows too large
            if (AppDatabase.instance.timerDao().getCount() > 2000) {
                AppDatabase.instance.timerDao().deleteAll()
            }
            Timber.d("sendUserHistory#return user not login")
            return
        }
        Timber.d("sendUserHistory")
        val items = App.database.timerDao().getUnsent()
        // Keyed by videoId; LinkedHashMap keeps the upload order the same as the order in which
        // the rows were read.
        val historyItems = LinkedHashMap<Int, HistoryItem>()
        for (item in items) {
            val secs = try {
                // A row is unusable if its stored secs are null (the !! throws inside the try),
                // fail to decrypt, are not numeric, or are zero or negative.
                AesCipher.decrypt(Bdjfldjfkjsoiuer.getDeAPI, item.secs!!)?.toIntOrNull()?.takeIf { it > 0 }
            } catch (e: Exception) {
                DebugLogHelper.recordException(e)
                Timber.e(e)
                null
            }
            if (secs == null) {
                // Unusable rows are deleted at once, so they are never retried.
                App.database.timerDao().deleteById(item.id)
            } else {
                val historyItem = historyItems[item.videoId]
                // Rows for the same video are merged, and the first row supplies the animeId.
                // Example: two rows for video 7 with 30 and 45 seconds become one item with 75.
                if (historyItem != null) historyItem.secs = (historyItem.secs ?: 0) + secs
                else historyItems[item.videoId] = HistoryItem(item.animeId, item.videoId, secs)
            }
        }
        Timber.d("sendUserHistory: size: ${historyItems.size}")
        // Also covers an empty unsent list, so the index below is only reached when items has at
        // least one element.
        if (historyItems.isEmpty()) return
        // Taken from the last row read, which may itself be a deleted invalid row.
        val lastId = items[items.size - 1].id
        val response: BaseResponse = try {
            AppApi.getInstance().addWatchHistory(historyItems.values.toList())
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            // Same certificate, cancellation and generic mapping as getAnime, re-sending the same
            // merged items on the retry.
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                // Certificate failure: check the connection, rebuild the client and retry once
                if (!App.fetchCer(true)) {
                    BaseResponse().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                } else {
                    AppApi.clearInstance()
                    val result = runCatching { AppApi.getInstance().addWatchHistory(historyItems.values.toList()) }
                    if (AppHelper.isNetworkAvailable()) DebugLogHelper.recordException(e)
                    result.getOrNull() ?: BaseResponse().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", ignoreCase = true) == true ||
                e.message?.contains("Coroutine was cancelled", ignoreCase = true) == true ||
                e.message?.contains("was cancelled; job", ignoreCase = true) == true
            ) {
                BaseResponse().apply {
                    errorCode = 499
                    msg = ""
                }
            } else {
                if (AppHelper.isNetworkAvailable()) DebugLogHelper.recordException(e)
                BaseResponse().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            }
        }
        // On failure nothing is deleted, so the same rows are merged and sent again on the next
        // call.
        if (!response.isSuccess) {
            Timber.d("sendUserHistory: Error: ${response.msg}")
            return
        }
        Timber.d("Delete all less than $lastId")
        App.database.timerDao().deleteBefore(lastId)
    }

    /**
     * Guard against re-entry into refreshAnimeSubscribers; reset on both of its exit paths.
     */
    private var isRefreshingSubscribers = false

    /**
     * Deletes every local anime row whose id the server returned.
     */
    private suspend fun updateSubscribedAnimes(ids: List<Int>) {
        AppDatabase.instance.animeDao().deleteByIds(ids)
    }

    /**
     * Fetches the "data" element of the app-actions response. It stores that element as a string
     * with a timestamp, then parses it as a JSONArray. A request failure is logged and gives null
     * with nothing stored. A parse failure also gives null, but the string and timestamp have
     * already been saved.
     */
    suspend fun getCodeActions(): JSONArray? {
        val result = kotlin.runCatching {
            AppApi.getInstance().getAppActions().asJsonObject.get("data")
        }
        result.exceptionOrNull()?.let { Timber.e(it) }
        val response = result.getOrNull() ?: return null
        val responseStr = response.toString()
        PreferenceStore.getInstance().setCodeActions(responseStr)
        PreferenceStore.getInstance().setCodeActionsFetchedTime()
        return kotlin.runCatching {
            JSONArray(responseStr)
        }.getOrNull()
    }

    /**
     * Refreshes the anime list from the server.
     * 
     * @return A [Deferred] representing the refresh operation, or the existing one if it is still running
     */
    fun refreshAnimeListAsync(): Deferred<Unit> {
        // A finished or cancelled job is replaced by a new one, so the reuse applies only while a
        // refresh is running.
        val existingJob = animeListJob
        if (existingJob != null && existingJob.isActive && !existingJob.isCompleted) return existingJob

        // A large local list is topped up from the last stored anime; otherwise the whole list is reloaded
        animeListJob = GlobalScope.async {
            val size = AppDatabase.instance.animeDao().getCount()
            // Example: 1200 stored rows with the full list not stale means an offset refresh, and
            // only if the anime data is stale. With 800 rows, or a stale full list, the whole list
            // is reloaded.
            if (size >= offsetLimit && !PreferenceStore.getInstance().isAllAnimeStale) {
                if (PreferenceStore.getInstance().isAnimeStale) {
                    val lastAnime = AppDatabase.instance.animeDao().getFirstAnime()
                    // Uses the id of the anime returned by getFirstAnime as the offset, or 0 when
                    // the table gives none.
                    refreshAnimeListWithOffsetInternal(lastAnime?.animeId ?: 0)
                }
            } else {
                refreshAllAnimeListInternal()
            }
        }
        return animeListJob!!
    }

    /**
     * Refreshes the list of animes that the user is subscribed to.
     * 
     * Fetches the latest subscription data from the server and updates the local database.
     */
    suspend fun refreshAnimeSubscribers() {
        // Returns at once if another call is already in progress on this instance.
        if (isRefreshingSubscribers) return
        isRefreshingSubscribers = true
        if (PreferenceStore.getInstance().getAuthToken() == null) {
            isRefreshingSubscribers = false
            return
        }
        val subResponse = getUserSubscribedAnimes()
        // A 503 or unsuccessful response leaves the table untouched.
        if (subResponse.errorCode != 503 && subResponse.isSuccess) {
            val subIds = subResponse.data ?: emptyList()
            AppDatabase.instance.animeDao().deleteByIds(subIds)
        }
        isRefreshingSubscribers = false
    }

    /**
     * Starts an asynchronous operation to refresh the movie list from the remote API.
     * 
     * The operation runs on the IO dispatcher to avoid blocking the main thread.
     * 
     * @return A [Deferred] that represents the background coroutine refreshing the movie list
     */
    suspend fun refreshMovieListAsync(): Deferred<Unit> {
        val existingJob = movieListJob
        if (existingJob != null && existingJob.isActive && !existingJob.isCompleted) return existingJob
        // The job runs on the IO dispatcher; the function itself returns without waiting for it.
        movieListJob = GlobalScope.async(Dispatchers.IO) {
            refreshMovieListInternal()
        }
        return movieListJob!!
    }

    /**
     * Sends the locally stored watch history to the server.
     * 
     * The operation runs asynchronously in a coroutine on the IO dispatcher.
     */
    fun sendHistory() {
        // Fire-and-forget: no job is returned, and a call made while an upload is active does
        // nothing.
        val existingJob = historyJob
        if (existingJob != null && existingJob.isActive && !existingJob.isCompleted) return
        historyJob = GlobalScope.async(Dispatchers.IO) {
            sendUserHistoryInternal()
        }
    }

    /**
     * Returns immediately if no refresh was ever started or the last one has finished; otherwise
     * it suspends until that job ends.
     */
    suspend fun awaitAnimeList() {
        val existingJob = animeListJob
        if (existingJob != null && existingJob.isActive && !existingJob.isCompleted) {
            animeListJob?.await()
        }
    }

    suspend fun awaitMovieList() {
        val existingJob = movieListJob
        if (existingJob != null && existingJob.isActive && !existingJob.isCompleted) {
            // The Deferred's await rethrows any exception that ended the job.
            movieListJob?.await()
        }
    }

    /**
     * The companion is itself an AnimeRepository, so calls made through the class name share one
     * set of job fields and one subscriber guard.
     */
    companion object : AnimeRepository()
}
