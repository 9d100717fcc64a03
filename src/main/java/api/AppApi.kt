/*
 * Declares the app's HTTP endpoints as a Retrofit interface and keeps one lazily built client for
 * them. Every relative path resolves against AppPaths.getRootPath(), and the Gson converter parses
 * each response into the declared model type. Suspend methods return the parsed body directly,
 * while searchMulti returns a Call that the caller must execute or enqueue. The companion object
 * caches the built interface in instance. getInstance may call App.fetchCer before building,
 * retries once after App.fetchCer(true), and as a last step builds with initApi(true).
 * clearInstance drops the cache so the next getInstance goes through these steps again.
 */
package api

import android.util.Base64

import com.calbetor.animapp.App
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.AnimeRequestedModel
import com.calbetor.animapp.model.AppConfigModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.HistoryItem
import com.calbetor.animapp.model.LinksWrapperModel
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.model.payment.UserPaymentSession
import com.calbetor.animapp.response.AdsResponse
import com.calbetor.animapp.response.BaseResponse
import com.calbetor.animapp.response.CommentsResponseData
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.EpisodesResponse
import com.calbetor.animapp.response.EpisodesWallResponse
import com.calbetor.animapp.response.GenreResponse
import com.calbetor.animapp.response.LeaderBoardResponse
import com.calbetor.animapp.response.LoginResponse
import com.calbetor.animapp.response.NewAnimeResponse
import com.calbetor.animapp.response.ProfileResponse
import com.calbetor.animapp.response.SeasonResponse
import com.calbetor.animapp.response.StringDataResponse
import com.calbetor.animapp.response.UpcomingResponse
import com.calbetor.animapp.response.VideoDetailResponse
import com.calbetor.animapp.response.youtube.YoutubeResponse

import crypto.codec.AppPaths

import app.billing.PreferenceStore

import retrofit2.Call
import retrofit2.converter.gson.GsonConverterFactory

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import okhttp3.RequestBody

import com.google.gson.JsonElement

import java.security.MessageDigest
import java.security.cert.Certificate

@JvmSuppressWildcards
interface AppApi {
    /**
     * All fields are non-null Strings sent form-encoded in the request body, so a caller with no
     * value for image or socialId has to pass some string rather than null.
     */
    @POST("mobile/auth/login")
    @FormUrlEncoded
    suspend fun login(
        @Field("email") email: String,
        @Field("name") name: String,
        @Field("image") image: String,
        @Field("login_type") loginType: String,
        @Field("socialId") socialId: String,
        @Field("device_info") deviceInfo: String,
        @Field("device_version") deviceVersion: String,
        @Field("device_id") deviceId: String,
        @Field("ad_id") adId: String
    ): LoginResponse

    @POST("mobile/auth/login_session")
    @FormUrlEncoded
    suspend fun loginSession(@Field("fcm") fcm: String): StringDataResponse

    @GET("mobile/user/get_profile")
    suspend fun getProfile(@Query("potential_user_id") potentialUserId: Int): DataResponse<ProfileResponse>

    @GET("3/search/multi?include_adult=false")
    @Headers("Accept-Encoding: identity", "Content-Type: application/json")
    fun searchMulti(
        @Query("page") page: Int,
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("api_key") apiKey: String
    ): Call<NewAnimeResponse>

    @GET("mobile/payment/portal")
    suspend fun getPortalBasic(@Query("p_country") country: String): DataResponse<String>

    @POST("mobile/payment/ephemeral_keys")
    @FormUrlEncoded
    suspend fun getEphemeralKeys(
        @Field("api_version") apiVersion: String,
        @Field("p_country") country: String
    ): DataResponse<UserPaymentSession>

    /**
     * id travels in the form body while country goes in the URL query string; when country is null
     * Retrofit leaves p_country out of the URL.
     */
    @POST("mobile/payment/subscription")
    @FormUrlEncoded
    suspend fun getSubscription(
        @Field("id") id: String,
        @Query("p_country") country: String?
    ): DataResponse<String>

    /**
     * A null airDate is dropped from the form body by Retrofit rather than sent as an empty field.
     */
    @FormUrlEncoded
    @POST("mobile/anime/anime_request")
    suspend fun animeRequest(
        @Field("device_id") deviceId: String,
        @Field("tmdb_id") tmdbId: Int,
        @Field("media_type") mediaType: String,
        @Field("title") title: String,
        @Field("image") image: String,
        @Field("airDate") airDate: String?
    ): BaseResponse

    @FormUrlEncoded
    @POST("mobile/anime/subscribe_anime")
    suspend fun subscribeAnime(
        @Field("anime_id") animeId: Int,
        @Field("type") type: Int
    ): DataResponse<List<Int>>

    @GET("mobile/anime/get_anime_user_refs")
    suspend fun getAnimeUserRefs(): DataResponse<List<Int>>

    @GET("mobile/anime/get_anime_requests")
    suspend fun getAnimeRequests(@Query("offset") offset: Int): DataResponse<List<AnimeRequestedModel>>

    @POST("mobile/anime/on_video_view")
    @FormUrlEncoded
    suspend fun onVideoView(@Field("video_id") videoId: Int): BaseResponse

    /**
     * The Gson converter serializes the list into a JSON array body, so a single entry still goes
     * out as a one-element array.
     */
    @POST("mobile/history/add_watch_history")
    @Headers("Content-Type: application/json")
    suspend fun addWatchHistory(@Body item: List<HistoryItem>): BaseResponse

    @GET("mobile/history/get_leaderboard")
    suspend fun getLeaderboard() : LeaderBoardResponse

    @POST("mobile/video/report_video_error")
    @FormUrlEncoded
    suspend fun reportVideoError(
        @Field("video_id") videoId: Int,
        @Field("report_value") reportValue: Int
    ): BaseResponse

    @GET("mobile/video/get")
    suspend fun getVideo(@Query("video_id") videoId: Int): DataResponse<EpisodeModel>

    @POST("mobile/video/update_duration")
    @FormUrlEncoded
    suspend fun updateDuration(
        @Field("video_id") videoId: Int,
        @Field("duration") duration: Int
    ): BaseResponse


    /**
     * lastCommentId is sent as given. The add and delete calls below send the same parameter and
     * return the same CommentsResponseData type, so a caller can refresh its comment list from any
     * of the three.
     */
    @GET("mobile/video/get_comments")
    suspend fun getComments(
        @Query("video_id") videoId: Int,
        @Query("lastCommentId") lastComment_id: Int
    ): DataResponse<CommentsResponseData>

    @POST("mobile/video/add_video_comment")
    @FormUrlEncoded
    suspend fun addVideoComment(
        @Field("video_id") videoId: Int,
        @Field("comment") comment: String,
        @Field("lastCommentId") lastComment_id: Int
    ): DataResponse<CommentsResponseData>

    @POST("mobile/video/delete_video_comment")
    @FormUrlEncoded
    suspend fun deleteVideoComment(
        @Field("video_id") videoId: Int,
        @Field("comment_id") commentId: Int,
        @Field("lastCommentId") lastComment_id: Int
    ): DataResponse<CommentsResponseData>

    @GET("mobile/anime/get_recent_videos")
    suspend fun getRecentVideos(@Query("offset") offset: Int, @Query("dub_filter") dubFilter: Int) : EpisodesWallResponse

    @GET("mobile/anime/get_subscribed_recent_videos")
    suspend fun getSubscribedRecentVideos(@Query("offset") offset: Int) : EpisodesWallResponse

    @GET("mobile/anime/get_recent_movies")
    suspend fun getRecentMovies(@Query("offset") offset: Int) : DataResponse<List<SeasonModel>>

    @GET("mobile/anime/get_anime_videos")
    suspend fun getAnimeVideos(@Query("anime_id") animeId: Int, @Query("last_video_id") lastVideoId: Int, @Query("order") order: String) : EpisodesResponse

    @GET("mobile/anime/get_season_episodes")
    suspend fun getSeasonEpisodes(@Query("season_id") seasonId: Int) : EpisodesResponse

    @GET("mobile/anime/get")
    suspend fun getAnime(@Query("anime_id") animeId: Int): DataResponse<AnimeModel>

    /**
     * When hide_comment is null the query parameter is omitted.
     */
    @GET("mobile/anime/get_video_detail")
    suspend fun getVideoDetail(
        @Query("video_id") videoId: Int,
        @Query("hide_comment") hide_comment: Int?
    ): DataResponse<VideoDetailResponse>

    @FormUrlEncoded
    @POST("mobile/video/send_notification")
    suspend fun sendNotification(@Field("video_id") videoId: Int, @Field("type") type: String): BaseResponse

    @GET("mobile/anime/get_seasons")
    suspend fun getSeasons(@Query("anime_id") animeId: Int): DataResponse<SeasonResponse>

    @GET("mobile/genre/get_list")
    suspend fun getGenreList(): GenreResponse

    @GET("mobile/history/get_history")
    suspend fun getHistory(): EpisodesResponse

    @POST("mobile/user/set_fcm_token")
    @FormUrlEncoded
    suspend fun setFcmToken(@Field("fcm_token") fcmToken: String): BaseResponse

    @FormUrlEncoded
    @POST("mobile/log/debug_log")
    suspend fun debugLog(
        @Field("video_id") videoId: Int,
        @Field("device_info") deviceInfo: String,
        @Field("device_version") deviceVersion: String,
        @Field("logs") logs: String
    ): BaseResponse

    @FormUrlEncoded
    @POST("mobile/user/set_hms_token")
    suspend fun setHmsToken(@Field("hms_token") hmsToken: String): BaseResponse

    @GET("mobile/app/get_ads")
    suspend fun getAds(): AdsResponse

    @GET("mobile/anime/get_list")
    suspend fun getAnimeList(@Query("offset") offset: Int): DataResponse<List<AnimeModel>>

    @GET("mobile/app/get_app_config")
    suspend fun getAppConfig(): DataResponse<AppConfigModel>

    @POST("mobile/device/check_device")
    @FormUrlEncoded
    suspend fun checkDevice(
        @Field("device_id") deviceId: String,
        @Field("country_code") countryCode: String,
        @Field("session_id") sessionId: String,
        @Field("referrer") referrer: String,
        @Field("ad_id") adId: String
    ): BaseResponse

    /**
     * Each map key becomes a multipart part name, and its RequestBody is sent with the media type
     * it was built with; updateCoverImage below takes the same map form.
     */
    @Multipart
    @POST("mobile/user/update_image")
    suspend fun updateImage(@PartMap parts: Map<String, RequestBody>): LoginResponse

    @Multipart
    @POST("mobile/user/update_cover_image")
    suspend fun updateCoverImage(@PartMap parts: Map<String, RequestBody>): LoginResponse

    @POST("mobile/user/update_name")
    @FormUrlEncoded
    suspend fun updateUserName(@Field("name") name: String): BaseResponse

    @POST("mobile/video/update_share_link")
    @FormUrlEncoded
    suspend fun updateShareLink(
        @Field("video_id") videoId: Int,
        @Field("share_link") shareLink: String
    ): BaseResponse

    @POST("mobile/video/report_video_error_auto")
    @FormUrlEncoded
    suspend fun reportVideoErrorAuto(
        @Field("video_id") videoId: Int,
        @Field("type") type: String
    ): DataResponse<LinksWrapperModel>

    /**
     * A null pageToken is left out of the query, as in getEpisodes and getTrendVideos below.
     */
    @GET("mobile/trend/get_relevant_videos")
    suspend fun getRelevantVideos(
        @Query("video_id") videoId: String,
        @Query("region") region: String,
        @Query("language") language: String,
        @Query("page_token") pageToken: String?,
    ): YoutubeResponse

    @GET("mobile/trend/get_episodes")
    suspend fun getEpisodes(
        @Query("region") region: String,
        @Query("anime_name") animeName: String,
        @Query("language") language: String,
        @Query("page_token") pageToken: String?,
    ): YoutubeResponse

    @GET("mobile/trend/get_videos")
    suspend fun getTrendVideos(
        @Query("region") region: String,
        @Query("language") language: String,
        @Query("page_token") pageToken: String?
    ): YoutubeResponse

    @GET("mobile/upcoming/get_videos")
    suspend fun getUpcomingVideos(
        @Query("offset") offset: Int,
    ): UpcomingResponse

    /**
     * episodeNo and seasonNo are optional filters, and each null one is omitted from the query.
     */
    @GET("mobile/video/search")
    suspend fun searchVideos(
        @Query("anime_id") animeId: Int,
        @Query("episode_no") episodeNo: Int?,
        @Query("season_no") seasonNo: Int?
    ): DataResponse<List<EpisodeModel>>

    /**
     * Returns the raw JSON tree with no model mapping, so the caller must read fields from it by
     * name.
     */
    @GET("mobile/app/actions")
    suspend fun getAppActions(): JsonElement

    /**
     * encoded = true inserts path without percent-encoding, so slashes create nested segments:
     * path "video/get" yields mobile/video/get. Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("mobile/{path}")
    suspend fun postPath(
        @Path("path", encoded = true) path: String,
        @FieldMap params: Map<String, String>
    ): JsonElement

    /**
     * Uses the same path rule as postPath, but the map entries become URL query parameters.
     */
    @GET("mobile/{path}")
    suspend fun getPath(
        @Path("path", encoded = true) path: String,
        @QueryMap params: Map<String, String>
    ): JsonElement

    /**
     * The Kotlin parameter is named animeId, yet its value is sent as the season_id field.
     */
    @FormUrlEncoded
    @POST("mobile/video/add_episodes")
    suspend fun addEpisodes(@Field("season_id") animeId: Int): BaseResponse

    @FormUrlEncoded
    @POST("mobile/video/add_single_episode")
    suspend fun addSingleEpisode(
        @Field("season_id") seasonId: Int,
        @Field("episode_number") episodeNumber: Int,
        @Field("is_today") isToday: Int,
        @Field("notify") notify: Int
    ): BaseResponse

    @FormUrlEncoded
    @POST("mobile/video/add_dub")
    suspend fun addDub(@Field("video_id") videoId: Int): BaseResponse

    @FormUrlEncoded
    @POST("mobile/video/on_impression")
    suspend fun onImpression(
        @Field("video_id") videoId: Int, @Field(
            "type"
        ) type: Int
    ): DataResponse<Int>

    companion object {
        // Cached interface. It is null until an initApi call succeeds and again after
        // clearInstance, and each successful initApi replaces it with a freshly built client.
        private var instance: AppApi? = null

        // Hashes the certificate's encoded public key with SHA-256 and Base64-encodes the 32-byte
        // digest, giving a string of the form "sha256/<base64>". Any exception thrown along the
        // way yields null instead.
        fun getPublicKeyPin(certificate: Certificate): String? {
            return runCatching {
                val publicKey = certificate.publicKey.encoded
                val digest = MessageDigest.getInstance("SHA-256").digest(publicKey)
                val sha256 = Base64.encode(digest, Base64.DEFAULT)
                "sha256/${String(sha256, Charsets.UTF_8)}"
            }.getOrNull()
        }

        suspend fun getInstance(): AppApi {
            // Once the interface is built, it is returned without touching certificates or
            // preferences.
            if (instance != null) return instance!!
            with(App) {
                // Certificates are fetched before the first build only when App reports no
                // certificate bytes or the stored second host is null or blank.
                if (!hasCerBytes() || PreferenceStore.getInstance().getHost2().isNullOrBlank()) fetchCer()
            }
            // If building fails, App.fetchCer(true) runs and the build is tried once more. That
            // second result is not checked here because the null test below covers it.
            if (!initApi()) {
                App.fetchCer(true)
                initApi()
            }
            // As a final step, initApi is called with bypass = true, which passes true to
            // App.createSslClient. If that build also fails, instance!! throws
            // NullPointerException.
            if (instance == null) initApi(true)
            return instance!!
        }

        // Synchronized on the companion object so that concurrent builds and clearInstance do not
        // interleave. runCatching turns any exception into false, whether it comes from reading
        // the root path, building the client or Retrofit's builder (for example a base URL not
        // ending in "/"). In that case the previous instance is left unchanged because the
        // assignment never completes.
        fun initApi(bypass: Boolean = false): Boolean = synchronized(this) {
            runCatching {
                instance = Retrofit.Builder()
                    .baseUrl(AppPaths.getRootPath())
                    .client(App.createSslClient(bypass).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(AppApi::class.java)
                true
            }.getOrElse { false }
        }

        // After this, the next getInstance call rebuilds the client and may fetch certificates
        // again.
        fun clearInstance() {
            synchronized(this) {
                instance = null
            }
        }
    }
}
