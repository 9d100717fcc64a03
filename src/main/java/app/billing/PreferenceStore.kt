/*
 * Keeps the app's settings, session values, tokens, timestamps and cached JSON in one private
 * SharedPreferences file named animefan, reached through the lazily built singleton from
 * getInstance. Getters read straight from that file with a default for each key, while setters
 * queue their change on one shared Editor and flush it with apply, which writes in the background,
 * or commit, which writes synchronously on the calling thread. Object values such as the user, the
 * ad list and the app config go through Gson, and the app config also passes through AesCipher
 * before it is stored. Timestamp setters record Date().time, and the staleness checks feed those
 * stamps to AppHelper.minutesSince.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.AppConfigModel
import com.calbetor.animapp.model.UserModel
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import com.calbetor.animapp.response.AdsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.Date

class PreferenceStore(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("animefan", Context.MODE_PRIVATE)
    /**
     * One Editor is created once and reused by every setter, so any change queued on it is written
     * by whichever apply or commit runs next, even one called from a different setter.
     */
    private val editor: SharedPreferences.Editor = preferences.edit()

    init {
        // Nothing has been queued yet at this point, so this apply changes no stored value.
        editor.apply()
    }

    /**
     * Returns an empty string rather than null when nothing was saved, which differs from keys
     * such as sessionId that default to null.
     */
    var sessionCountry: String?
        get() = preferences.getString("session_country", "")
        set(id) { editor.putString("session_country", id).apply() }

    var lisyType: Int
        get() = preferences.getInt("lisyType", 0)
        set(type) {
            editor.putInt("lisyType", type)
            editor.commit()
        }

    /**
     * Falls back to ASC when the key is absent and also if getString yields null, so the property
     * can be non-null.
     */
    var sort: String
        get() = preferences.getString("sort", "ASC") ?: "ASC"
        set(user) {
            editor.putString("sort", user)
            editor.commit()
        }

    var isTheme: Boolean
        get() = preferences.getBoolean("theme", false)
        set(status) {
            // App is updated with the new value first, and only then is the flag committed.
            App.getInstance().setFeatureEnabled(status)
            editor.putBoolean("theme", status)
            editor.commit()
        }

    val adId: String?
        get() = preferences.getString("ad_id", null)

    var isNewAnimeAlert: Boolean
        get() = preferences.getBoolean("new_anime_alert", true)
        set(status) {
            editor.putBoolean("new_anime_alert", status)
            editor.commit()
        }

    var user: UserModel?
        get() = try {
            // With no saved user getString returns null and Gson returns null for null input;
            // malformed JSON throws and the catch also yields null.
            Gson().fromJson(preferences.getString("user", null), UserModel::class.java)
        } catch (e: Exception) {
            null
        }
        set(model) {
            // App receives the model, including null, before it is stored; a null model stores a
            // null string, which SharedPreferences treats as removing the key.
            App.getInstance().setUser(model)
            if (model == null) {
                editor.putString("user", null).commit()
            } else {
                editor.putString("user", Gson().toJson(model)).commit()
            }
        }

    var isNew: Boolean
        get() = preferences.getBoolean("new", true)
        set(status) {
            editor.putBoolean("new", status)
            editor.commit()
        }

    /**
     * Generic read of any key, returning null when absent; it reads back values written by
     * putString or by the ordinal setters such as setFirst.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    var payment: String?
        get() = preferences.getString("payment", "")
        set(id) { editor.putString("payment", id).apply() }

    var videoPos: Long
        get() = preferences.getLong("video_pos", 0L)
        set(id) { editor.putLong("video_pos", id).apply() }

    var referer: String?
        get() = preferences.getString("referer", "")
        set(id) { editor.putString("referer", id).apply() }

    /**
     * Defaults to 720 until a quality is saved.
     */
    var currentVideoQuality: Int
        get() = preferences.getInt("current_video_quality", 720)
        set(id) { editor.putInt("current_video_quality", id).apply() }

    var isSearchRun: Boolean
        get() = preferences.getBoolean("search_run", true)
        set(status) {
            editor.putBoolean("search_run", status)
            editor.commit()
        }

    val sessionId: String?
        get() = preferences.getString("session_id", null)

    val youtubeData: String?
        get() = preferences.getString("youtube_data", null)

    var youtubeUpdateTimer: Long
        get() = preferences.getLong("youtube_update_timer", 0L)
        set(id) { editor.putLong("youtube_update_timer", id).apply() }

    val youtubeToken: String?
        get() = preferences.getString("youtube_token", null)

    /**
     * Each ordinal setter like this one commits a string under its own key, and a null id removes
     * that key.
     */
    fun setEighteenth(id: String?) {
        editor.putString("eighteenth", id)
        editor.commit()
    }

    // The stored value is read but the result is always true.
    var isAnime: Boolean
        get() {
            preferences.getBoolean("is_anime", true)
            return true
        }
        set(id) { editor.putBoolean("is_anime", id).apply() }

    fun setFifth(id: String?) {
        editor.putString("fifth", id)
        editor.commit()
    }

    var isDub: Boolean
        get() = preferences.getBoolean("dub", false)
        set(status) {
            editor.putBoolean("dub", status)
            editor.commit()
        }

    fun setForth(id: String?) {
        editor.putString("forth", id)
        editor.commit()
    }

    var isDubEpisodeAlert: Boolean
        get() = preferences.getBoolean("dub_episode_alert", true)
        set(status) { editor.putBoolean("dub_episode_alert", status).apply() }

    fun setNinth(id: String?) {
        editor.putString("ninth", id)
        editor.commit()
    }

    var isNewEpisodeAlert: Boolean
        get() = preferences.getBoolean("new_episode_alert", true)
        set(status) { editor.putBoolean("new_episode_alert", status).apply() }

    fun setFirst(id: String?) {
        editor.putString("first", id)
        editor.commit()
    }

    /**
     * Uses commit, so the flag is on disk before the setter returns.
     */
    var isToken58: Boolean
        get() = preferences.getBoolean("istoken_58", false)
        set(status) { editor.putBoolean("istoken_58", status).commit() }

    fun setSeventh(id: String?) {
        editor.putString("seventh", id)
        editor.commit()
    }

    var isNextLinkFirstIntro: Boolean
        get() = preferences.getBoolean("next_link_first_intro", true)
        set(id) {
            editor.putBoolean("next_link_first_intro", id)
            editor.commit()
        }

    fun setSixth(id: String?) {
        editor.putString("sixth", id)
        editor.commit()
    }

    var isFirstRun: Boolean
        get() = preferences.getBoolean("is_first_run", true)
        set(id) {
            editor.putBoolean("is_first_run", id)
            editor.commit()
        }

    fun setTenth(id: String?) {
        editor.putString("tenth", id)
        editor.commit()
    }

    var isHmsToken: Boolean
        get() = preferences.getBoolean("is_hms_token", false)
        set(id) { editor.putBoolean("is_hms_token", id).commit() }

    fun setThird(id: String?) {
        editor.putString("third", id)
        editor.commit()
    }

    fun setSecond(id: String?) {
        editor.putString("second", id)
        editor.commit()
    }

    fun setAdId(id: String?) {
        // Pairs with the read-only adId property, which returns null until this runs.
        editor.putString("ad_id", id).apply()
    }

    val isAuto: Boolean
        get() = preferences.getBoolean("auto", true)

    fun setAuto(status: Boolean) {
        editor.putBoolean("auto", status).apply()
    }

    fun putString(key: String, data: String?) {
        // Generic write with a synchronous commit; a null value removes the key.
        editor.putString(key, data).commit()
    }

    fun getLastVideo(): Int {
        return preferences.getInt("last_video", 0)
    }

    fun setLastVideo(last: Int) {
        editor.putInt("last_video", last).apply()
    }

    fun setYoutubeToken(data: String) {
        editor.putString("youtube_token", data).apply()
    }

    fun setSessionId(id: String?) {
        editor.putString("session_id", id).apply()
    }

    fun setYoutubeData(data: String) {
        editor.putString("youtube_data", data).apply()
    }

    val isFirstVideoRun: Boolean
        get() = preferences.getBoolean("first_video_run", true)

    fun setFirstVideoRun(status: Boolean) {
        editor.putBoolean("first_video_run", status)
        editor.commit()
    }

    fun getLoginEmail(): String? {
        return preferences.getString("login_email", "")
    }

    fun setLoginEmail(data: String?) {
        editor.putString("login_email", data).apply()
    }

    fun getAuthToken(): String? {
        return preferences.getString("auth_token", null)
    }

    fun setAuthToken(data: String?) {
        editor.putString("auth_token", data).commit()
    }

    fun getAdTimer(): Long {
        return preferences.getLong("ad_timer", 0L)
    }

    fun setAdTimer() {
        // Stores milliseconds since the epoch; getAdTimer returns 0 until this has run once.
        editor.putLong("ad_timer", Date().time).apply()
    }

    fun getFcmToken(): String? {
        return preferences.getString("fcm_token", null)
    }

    fun setFcmToken(fcmToken: String?) {
        editor.putString("fcm_token", fcmToken).commit()
    }

    fun setRunTime() {
        editor.putLong("run_time", Date().time).commit()
    }

    fun getRunTime(): Long {
        return preferences.getLong("run_time", 0L)
    }

    fun getHmsToken(): String? {
        return preferences.getString("hms_token", null)
    }

    fun getHost2(): String? {
        return preferences.getString("host2", null)
    }

    fun setHost2(host2: String?) {
        editor.putString("host2", host2)
        editor.commit()
    }

    // Where downloadCer fetches the host and its certificate
    fun getCerServer(): String? {
        // Returns the built-in default address until setCerServer stores another; storing null
        // removes the key, so the default is returned again.
        return preferences.getString("cer_server", "https://cer-server.example/cer/animefanz")
    }

    fun setCerServer(cerServer: String?) {
        editor.putString("cer_server", cerServer)
        editor.commit()
    }

    fun isHideLastComment(): Boolean {
        return preferences.getBoolean("hide_last_comment", false)
    }

    fun setHideLastComment(hideLastComment: Boolean) {
        editor.putBoolean("hide_last_comment", hideLastComment).apply()
    }

    fun getCodeActions(): String? {
        return preferences.getString("code_actions", null)
    }

    fun setCodeActions(codeActions: String?) {
        editor.putString("code_actions", codeActions)
        editor.commit()
    }

    fun getFleekAds(): List<AdsResponse.FleekAd> {
        return try {
            // The empty-string default makes Gson return null, which the elvis below turns into an
            // empty list.
            val json = preferences.getString("fleek_ad_content", "")
            // The anonymous TypeToken keeps the generic element type, so Gson builds FleekAd
            // objects rather than maps; malformed JSON throws and the catch returns an empty list.
            Gson().fromJson<List<AdsResponse.FleekAd>>(json, object : TypeToken<List<AdsResponse.FleekAd>>() {}.type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    fun setFleekAds(list: List<AdsResponse.FleekAd>?) {
        try {
            // A null list serialises to the JSON text null, which getFleekAds reads back as an
            // empty list.
            editor.putString("fleek_ad_content", Gson().toJson(list)).apply()
        } catch (e: Exception) {
            // Ignore
        }
    }

    fun getLastAdLoadTime(): Long {
        return preferences.getLong("last_ad_load_time", 0L)
    }

    fun setLastAdLoadTime() {
        editor.putLong("last_ad_load_time", Date().time).apply()
    }

    // True when the code actions were never fetched, were fetched too long ago, or are blank.
    fun isCodeActionsValid(): Boolean {
        val fetchedAt = preferences.getLong("code_actions_fetched", 0L)
        // A stamp of 0 skips straight to true; a stamp for which minutesSince gives 60 is within
        // 10080, so the result then depends only on whether the stored actions are null or blank.
        if (fetchedAt != 0L && AppHelper.minutesSince(fetchedAt) <= 10080) {
            val codeActions = getCodeActions()
            return codeActions == null || codeActions.isBlank()
        }
        return true
    }

    fun setCodeActionsFetchedTime() {
        // Starts the window that isCodeActionsValid measures against its 10080 limit.
        editor.putLong("code_actions_fetched", Date().time).apply()
    }

    fun getAppVersion(): Int {
        return preferences.getInt("app_version", 0)
    }

    fun setAppVersion(appVersion: Int) {
        editor.putInt("app_version", appVersion)
        editor.commit()
    }

    fun getAppConfig(): AppConfigModel? {
        return try {
            // A missing entry returns null without logging. Decryption or JSON failures are logged
            // through Timber.e and also return null.
            val key = preferences.getString("app_config", null) ?: return null
            // Decryption takes only tialKey, and the stored text is whatever AesCipher.encrypt
            // produced in setAppConfig.
            val decrypted = AesCipher.decrypt(Bdjfldjfkjsoiuer.tialKey, key)
            Gson().fromJson(decrypted, AppConfigModel::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun setAppConfig(appConfig: AppConfigModel?) {
        if (appConfig == null) {
            // Clearing the entry makes getAppConfig return null without logging.
            editor.putString("app_config", null).apply()
        } else {
            try {
                // Serialises to JSON, encrypts with tialKey and accessKey, then applies; if
                // encryption throws, nothing is queued and any earlier stored config stays.
                editor.putString("app_config", AesCipher.encrypt(
                    Bdjfldjfkjsoiuer.tialKey,
                    Bdjfldjfkjsoiuer.accessKey,
                    Gson().toJson(appConfig)
                )).apply()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun setSessionIdAlt(sessionId: String?) {
        editor.putString("session_id_alt", sessionId).apply()
    }

    fun getLastAdPackage(): String? {
        return preferences.getString("last_ad_package", "")
    }

    fun setLastAdPackage(lastAdPackage: String?) {
        editor.putString("last_ad_package", lastAdPackage).commit()
    }

    fun getLastProPromptTime(): Long {
        return preferences.getLong("last_pro_prompt_time", 0L)
    }

    fun setLastProPromptTime() {
        editor.putLong("last_pro_prompt_time", Date().time).apply()
    }

    fun getLastSessionTime(): Long {
        return preferences.getLong("last_session_time", 0L)
    }

    fun setLastSessionTime() {
        editor.putLong("last_session_time", Date().time).apply()
    }

    fun setLastAdTime() {
        editor.putLong("last_ad_time", Date().time).commit()
    }

    val isMoviesStale: Boolean
        get() = AppHelper.minutesSince(preferences.getLong("movies_last_fetched", 0L)) > 1440L

    fun setMoviesFetchedTime() {
        editor.putLong("movies_last_fetched", Date().time).apply()
    }

    val isAnimeStale: Boolean
        get() = AppHelper.minutesSince(preferences.getLong("anime_last_fetched", 0L)) > 1440L

    fun setAnimeFetchedTime() {
        editor.putLong("anime_last_fetched", Date().time).apply()
    }

    // Clears the stamp, so isAnimeStale is true until the next setAnimeFetchedTime.
    fun resetPending() {
        editor.remove("anime_last_fetched").apply()
    }

    val isAllAnimeStale: Boolean
        get() = AppHelper.minutesSince(preferences.getLong("all_anime_last_fetched", 0L)) > 4320L

    fun setAllAnimeFetchedTime() {
        editor.putLong("all_anime_last_fetched", Date().time).apply()
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls build a single store
         * from the App context.
         */
        private val instance: Lazy<PreferenceStore> = lazy { PreferenceStore(App.getInstance()) }

        /**
         * The first call needs App.getInstance() to be ready, since the store is built from it.
         */
        fun getInstance(): PreferenceStore = instance.value
    }
}
