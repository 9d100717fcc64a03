package common

import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient

/** Settings every client of the app shares. */
fun OkHttpClient.Builder.applyClientSettings(): OkHttpClient.Builder = retryOnConnectionFailure(true)

/** The job's result, or null when it failed or was cancelled. */
suspend fun <T> Deferred<T>.awaitOrNull(): T? = runCatching { await() }.getOrNull()
