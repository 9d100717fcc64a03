package utils

import api.AppApi
import crypto.codec.AppPaths
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client of the movie-database search. Its base URL is the app's stored host (the same root as
 * AppApi), so the search goes wherever the host setting points.
 */
class ApiClient {
    fun create(): AppApi {
        return Retrofit.Builder()
            .baseUrl(AppPaths.getRootPath())
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppApi::class.java)
    }
}
