/*
 * Shows one anime's detail screen. It finds the anime in the local database or, failing that,
 * through the API, then builds a tabbed pager of overview, video, season and movie fragments and a
 * subscribe button. onCreate drives the flow: it reads the "anime_id" extra, stores the model in
 * the shared `anime` field, and only then calls setupViews. setupViews in turn starts
 * fetchSeasonData and addTabs when premium is active. Season data from the API is written to Room
 * and posted to two LiveData fields, while addTabs reads counts back from Room to decide which
 * extra tabs to add; subscription changes reload `anime` and repaint the button.
 */
package com.calbetor.animapp.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.VideoHistoryItem
import com.calbetor.animapp.response.BaseResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.room.AppDatabase
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.snikpik.android.R
import app.adapter.TabPageAdapter
import api.AppApi
import app.databinding.DetailBinding
import app.latestvideos.CollectionFragment
import app.latestvideos.LatestVideosFragment
import app.latestvideos.OverviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import app.billing.DebugLogHelper
import app.listeners.DetailBackClick
import app.listeners.DetailFavoriteClick
import app.listeners.DetailPlayClick
import app.listeners.DetailResultHandler
import app.listeners.DetailShareClick
import app.billing.toast

/**
 * Implements View.OnClickListener so setupViews can register the activity itself on the rating
 * view, and onClick routes the tap by view id.
 */
class DetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Static entry points that let callers build the launch intent or forward clicks and results
     * to the private instance handlers; each forwarder only delegates.
     */
    companion object {
        @JvmStatic
        fun createIntent(fromContext: Context, animeId: Int): Intent {
            val detailActivityIntent = Intent(fromContext, DetailActivity::class.java)
            try {
                // Stored under "anime_id", the key onCreate checks with containsKey; without it
                // onCreate finishes the activity.
                detailActivityIntent.putExtra("anime_id", animeId)
            } catch (e: Exception) {
                // Any exception is only logged, with an empty string when it has no message, and
                // the intent is returned either way.
                AppHelper.logMessage(e.message ?: "")
            }
            return detailActivityIntent
        }

        /**
         * Returns Unit and does nothing, for a click that must have no effect.
         */
        @JvmStatic
        fun onIgnoreClick(view: View) = Unit

        @JvmStatic
        fun onCancelClick(activity: DetailActivity, view: View) = activity.dismissLoginDialog(view)

        @JvmStatic
        fun onLoginClick(activity: DetailActivity, view: View) = activity.openLogin(view)

        @JvmStatic
        fun onLoginResult(activity: DetailActivity, result: ActivityResult) = activity.handleLoginResult(result)

        @JvmStatic
        fun onBackClick(activity: DetailActivity, view: View) = activity.goBack(view)
    }

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailBinding
    /**
     * Null until onCreate resolves it; it is reloaded from the database in onResume,
     * handleLoginResult and subscribe.
     */
    private var anime: AnimeModel? = null
    /**
     * The four fragments are created in setupViews and receive their argument bundles there before
     * the pager is attached.
     */
    private var overviewFragment: OverviewFragment? = null;
    private var seasonsFragment: CollectionFragment? = null;
    private var moviesFragment: CollectionFragment? = null;
    private var videosFragment: LatestVideosFragment? = null
    /**
     * Set only by updateSubscribeButton, from subscribedUserId > 0; toggleSubscription reads it to
     * choose subscribe(0) or subscribe(1).
     */
    private var subscribed = false
    private var pagerAdapter: TabPageAdapter? = null
    /**
     * Make sure each collection fragment is added to the pager at most once, because addTabs runs
     * both from setupViews and after each season fetch.
     */
    private var seasonsPaged = false
    private var moviesPaged = false

    /**
     * Created in onClick only when no user is signed in; openLogin and dismissLoginDialog use it
     * with !!, so they depend on that dialog existing.
     */
    private var loginDialog: AlertDialog? = null

    /**
     * Posted only by fetchSeasonData: success carries episodes and recent history, failure carries
     * the server message or a fallback text.
     */
    val detailLiveData = MutableLiveData<Result<AnimeDetail>>()
    /**
     * Posted alongside detailLiveData with the description text or the same failure.
     */
    val descriptionLiveData = MutableLiveData<Result<String?>>()

    /**
     * Set when the intent carries "back_to_home"; onBackPressed then starts HomeActivity before
     * finishing.
     */
    private var backToHome = false

    @Keep
    data class AnimeDetail(
        val episodes: List<EpisodeModel>,
        val history: List<VideoHistoryItem>
    )

    /**
     * Reads per-type season counts from Room and adds the seasons or movies page only when its
     * type has at least one row. For example, counts of 3 and 0 add only the seasons tab. Any
     * database exception abandons the whole pass and leaves the tabs unchanged.
     */
    private fun addTabs() {
        AppHelper.logMessage("DetailActivity#addMovieTab")
        lifecycleScope.launch {
            if (anime == null) return@launch
            // Season type 1 holds seasons, type 2 holds movies
            val hasData: Boolean
            val hasDataMovie: Boolean
            try {
                // `?: 0` turns a missing anime into a count of zero, so the flag comes out false.
                hasData = (anime?.let {
                    App.database.seasonDao().getCountByType(it.animeId, 1)
                } ?: 0) > 0
                hasDataMovie = (anime?.let {
                    App.database.seasonDao().getCountByType(it.animeId, 2)
                } ?: 0) > 0
            } catch (e: Exception) {
                return@launch
            }

            if (hasData) {
                // A null fragment is skipped. A fragment that is
                // already added is never paged twice.
                if (seasonsFragment != null && !seasonsPaged) {
                    seasonsPaged = true
                    AppHelper.logMessage("DetailActivity#addSeasonFragment")
                    pagerAdapter?.addPage(getString(R.string.seasons), seasonsFragment!!)
                }
            }
            if (hasDataMovie) {
                if (moviesFragment != null && !moviesPaged) {
                    moviesPaged = true
                    AppHelper.logMessage("DetailActivity#addMovieFragment")
                    pagerAdapter?.addPage(getString(R.string.movies), moviesFragment!!)
                }
            }

            // Runs even when no page was added in this pass.
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the loader, fetches seasons, replaces the stored seasons for this anime, posts the
     * results to both LiveData fields and then runs addTabs.
     */
    private fun fetchSeasonData() {
        showLoading()
        // The elvis operator binds tighter than `<`, so this reads (animeId ?: 0) < 1: a null
        // anime gives 0 < 1 and goes back; an id of 5 continues.
        if (anime?.animeId ?: 0 < 1) {
            onBackPressed();
            return
        }

        lifecycleScope.launch {
            // safeApi turns thrown exceptions into an error response, so the block below always
            // receives a response to inspect.
            safeApi {
                AppApi.getInstance().getSeasons(anime?.animeId ?: 0)
            }.let {
                // Checked again after the network suspension before `anime!!` is used.
                if (anime == null) {
                    finish()
                    return@launch
                }
                if (!it.isSuccess || it.data == null) {
                    val msg = it.msg
                    // The server message "Invalid Anime" purges the anime and its episodes from
                    // local storage and closes the screen; any other failure posts the message, or
                    // a fallback text when msg is null, to both LiveData fields.
                    if (msg.equals("Invalid Anime", ignoreCase = true)) {
                        App.database.episodeDao().deleteEpisodesByAnimeId(anime!!.animeId)
                        App.database.animeDao().deleteById(anime!!.animeId)
                        toast("Invalid Anime!")
                        finish()
                        hideLoading()
                    } else {
                        detailLiveData.postValue(
                            Result.failure(
                                Exception(msg ?: "Something went wrong please try again later!")
                            )
                        )
                        descriptionLiveData.postValue(
                            Result.failure(
                                Exception(msg ?: "Something went wrong please try again later!")
                            )
                        )
                        hideLoading()
                    }
                } else {
                    // Old rows for this anime are deleted first, so the insert replaces rather
                    // than accumulates; the delete happens even when the new list is empty.
                    App.database.seasonDao().deleteByAnimeId(anime!!.animeId)
                    val seasons = it.data?.seasonModels ?: listOf()
                    if (seasons.isNotEmpty()) {
                        App.database.seasonDao().insertAll(seasons)
                        for (season in seasons) {
                            // Only type 2 (movie) seasons have their embedded episodes stored.
                            if (season.type == 2) {
                                App.database.episodeDao().insertAll(season.episodes)
                            }
                        }
                    }
                    detailLiveData.postValue(
                        Result.success(
                            AnimeDetail(
                                it.data?.episodeModels ?: listOf(),
                                it.data?.recentList ?: listOf()
                            )
                        )
                    )
                    descriptionLiveData.postValue(Result.success(it.data?.description))
                    // Runs after the new rows are written, so its counts see this response.
                    addTabs()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Chooses black or dark red chrome from the same feature flag that chose the theme in
     * onCreate; the pager and header image get a black or white background to match.
     */
    private fun applyTheme() {
        //Applying Theme
        if (App.instance.isFeatureEnabled) {
            // Window.statusBarColor only exists from API 21, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            }
            binding.tabLayout.setBackgroundResource(R.color.colorThemeBlack)
            binding.collapsingToolbar.setContentScrimResource(R.color.colorThemeBlack)
            binding.viewPager.setBackgroundColor(
                ContextCompat.getColor(this@DetailActivity, R.color.colorThemeBlack)
            )
            binding.image.setBackgroundColor(
                ContextCompat.getColor(this@DetailActivity, R.color.colorThemeBlack)
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
            }
            binding.tabLayout.setBackgroundResource(R.color.colorThemeDarkRed)
            binding.collapsingToolbar.setContentScrimResource(R.color.colorThemeDarkRed)
            binding.viewPager.setBackgroundColor(
                ContextCompat.getColor(this@DetailActivity, R.color.white)
            )
            binding.image.setBackgroundColor(
                ContextCompat.getColor(this@DetailActivity, R.color.white)
            )
        }
    }

    /**
     * Swaps the progress bar for the rating button; showLoading does the reverse.
     */
    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        binding.rating.visibility = View.VISIBLE
    }

    /**
     * Starts LoginActivity with a DetailResultHandler as the result callback, then dismisses the
     * login dialog.
     */
    private fun openLogin(view: View) {
        startForResult(
            Intent(
                this@DetailActivity,
                LoginActivity::class.java
            ),
            DetailResultHandler(this@DetailActivity) as ActivityResultCallback<ActivityResult>
        )
        loginDialog!!.dismiss()
    }


    //  calling on complete login
    private fun handleLoginResult(result: ActivityResult) {
        // shouldSubscribe captures the state before reloading: subscribing runs only if the user
        // was unsubscribed when they tapped and the reloaded record still says unsubscribed, so a
        // login that already carries a subscription does not toggle it off.
        if (result.resultCode == RESULT_OK) {
            val shouldSubscribe = !subscribed
            lifecycleScope.launch {
                if (anime != null) {
                    App.database.animeDao().getAnime(anime!!.animeId)?.let {
                        anime = it
                    }
                }
                updateSubscribeButton()
                if (shouldSubscribe && !subscribed) {
                    toggleSubscription()
                }
            }
        }
    }

    private fun dismissLoginDialog(view: View) {
        loginDialog!!.dismiss()
    }

    /**
     * The int is the desired state sent to the API: 0 unsubscribes, 1 subscribes.
     */
    private fun toggleSubscription() {
        if (subscribed) {
            subscribe(0)
        } else {
            subscribe(1)
        }
    }

    private fun setupViews() {
        //Applying Theme
        applyTheme()
        updateSubscribeButton()

        binding.rating.setOnClickListener(this)

        overviewFragment = OverviewFragment()
        seasonsFragment = CollectionFragment()
        moviesFragment = CollectionFragment()
        videosFragment = LatestVideosFragment()

        // Runs before the null check below; fetchSeasonData itself goes back when anime is
        // missing.
        if (App.isPremiumActive) {
            fetchSeasonData()
        }

        if (anime == null) {
            finish()
        } else {
            val image = anime?.image
            // Both listener callbacks hide the spinner and return false, so Glide still puts the
            // result or error drawable into the view.
            if (!image.isNullOrEmpty())
                AppHelper.loadDrawableInto(binding.image, image, object :
                    RequestListener<Drawable> {

                    override fun onLoadFailed(
                        e: GlideException?, model: Any,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.imageProgress.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.imageProgress.visibility = View.GONE
                        return false
                    }
                })
            // Without premium the tabs are hidden and a lock layout is shown instead; onCreate has
            // already hidden the pager.
            if (!App.isPremiumActive) {
                binding.tabLayout.visibility = View.GONE
                binding.lockLayout.visibility = View.VISIBLE
                binding.lockLayout.setOnClickListener(DetailBackClick.instance)
            }
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            binding.backButton.setOnClickListener(DetailShareClick(this))
            binding.collapsingToolbar.title = ""
            binding.collapsingToolbar.setExpandedTitleColor(
                ContextCompat.getColor(
                    this@DetailActivity,
                    R.color.colorBlack
                )
            )
            val mFragmentManager: FragmentManager = supportFragmentManager
            // The overview page is always first; the videos, seasons and movies pages are appended
            // later.
            pagerAdapter = TabPageAdapter(mFragmentManager)
            pagerAdapter?.addPage(getString(R.string.overview), overviewFragment!!)
            // Seasons get the anime id, movies also get a "movie" marker, videos get id, title,
            // image and isLatest, and overview gets the whole model as JSON under "anime_id".
            val arguments = Bundle()
            val arguments2 = Bundle()
            val arguments3 = Bundle()
            val livLatest = Bundle()
            livLatest.putInt("anime", anime!!.animeId)
            livLatest.putString("anime_title", anime!!.title)
            livLatest.putString("anime_image", anime!!.image)
            livLatest.putBoolean("isLatest", true)
            arguments2.putString("movie", "movie")
            arguments2.putInt("anime", anime!!.animeId)
            arguments3.putInt("anime", anime!!.animeId)
            arguments.putString("anime_id", Gson().toJson(anime))
            videosFragment!!.arguments = livLatest
            overviewFragment!!.arguments = arguments
            seasonsFragment!!.arguments = arguments3
            moviesFragment!!.arguments = arguments2
            // Attached before the premium pages are added, so the later additions are followed by
            // notifyDataSetChanged.
            binding.viewPager.adapter = pagerAdapter
            if (App.isPremiumActive) {
                pagerAdapter?.addPage(getString(R.string.videos), videosFragment!!)
                pagerAdapter?.notifyDataSetChanged()
                // This call counts rows already stored before fetchSeasonData finishes; the paged
                // flags stop the later call from adding a page twice.
                addTabs()
            }
        }
    }

    private fun ignoreClick(view: View) {}

    private fun goBack(view: View) {
        onBackPressed()
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.rating.visibility = View.GONE
    }

    /**
     * Shows a blocking loader and runs the request on GlobalScope, so it continues if the activity
     * stops; UI updates go back through launchWhenStarted, which waits until the activity is
     * started again.
     */
    private fun subscribe(i: Int) {
        showLoader(
            binding.coordinatorLayout,
            (if (i == 0) getString(R.string.unSubscribing) else getString(R.string.subscribing))
        )
        // Read once before launching so the background block does not read the mutable field.
        val animeId = anime!!.animeId
        GlobalScope.launch {
            safeApi {
                AppApi.getInstance().subscribeAnime(animeId, i)
            }.let {
                if (it.isSuccess && it.data != null) {
                    // On success the ids in the response are passed to deleteByIds, then the anime
                    // is read again and the button is repainted from that row.
                    AppDatabase.instance.animeDao().deleteByIds(it.data!!)
                    val updated = App.database.animeDao().getAnime(animeId)
                    lifecycleScope.launchWhenStarted {
                        anime = updated
                        updateSubscribeButton()
                    }
                }
            }
            // The loader is hidden whether or not the call succeeded.
            lifecycleScope.launchWhenStarted { hideLoader(binding.coordinatorLayout) }
        }
    }

    /**
     * Returns early when anime is null. Otherwise (subscribedUserId ?: 0) > 0 decides the state:
     * null or 0 shows subscribe, 42 shows unsubscribe.
     */
    private fun updateSubscribeButton() {
        anime ?: return
        if (anime!!.subscribedUserId ?: 0 > 0) {
            subscribed = true
            binding.rating.setText(R.string.unsub)
            binding.rating.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDivider))
            binding.rating.setTextColor(ContextCompat.getColor(this, R.color.colorGoogle))
        } else {
            subscribed = false
            binding.rating.setText(R.string.sub)
            binding.rating.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGoogle))
            binding.rating.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    /**
     * With backToHome set, HomeActivity is started first; the activity finishes in both cases.
     */
    override fun onBackPressed() {
        if (backToHome) {
            startActivity(
                Intent(this@DetailActivity, HomeActivity::class.java)
            )
        }
        finish()
    }

    /**
     * Only the rating view is handled. With no signed-in user it shows a login dialog instead of
     * changing the subscription.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rating -> {
                if (App.instance.user == null) {
                    val builder = AlertDialog.Builder(this)
                    val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_login, null)
                    val btnLogin = inflate.findViewById<View>(R.id.login) as Button
                    val btnClose = inflate.findViewById<View>(R.id.close) as Button
                    btnLogin.setOnClickListener(DetailPlayClick(this@DetailActivity))
                    btnClose.setOnClickListener(DetailFavoriteClick(this@DetailActivity))
                    builder.setView(inflate)
                    loginDialog = builder.create()
                    loginDialog?.show()
                } else {
                    toggleSubscription()
                }
            }
        }
    }

    /**
     * The theme is set after super.onCreate but before the layout is inflated, so the views pick
     * up the chosen style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (App.instance.isFeatureEnabled) {
            setTheme(R.style.AppThemeEnable)
        } else {
            setTheme(R.style.AppTheme)
        }
        binding = DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!App.isPremiumActive) {
            binding.viewPager.visibility = View.GONE
        }
        // Main.immediate runs the block at once up to its first suspension, so setupViews runs
        // inside onCreate when the anime is already cached.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Intents with no extras fall through to setupViews with anime still null, and
            // setupViews then finishes the activity.
            intent?.extras?.let {
                if (it.containsKey("back_to_home")) {
                    backToHome = true
                }
                if (it.containsKey("anime_id")) {
                    val animeId = it.getInt("anime_id")
                    anime = App.database.animeDao().getAnime(animeId)
                    // Not in the database, so the anime is fetched from the API behind a loader
                    // that cannot be dismissed; a failed fetch closes the screen.
                    if (anime == null) {
                        showLoader(binding.coordinatorLayout, "Loading Anime Please wait!", false, "Loading")
                        safeApi {
                            AppApi.getInstance().getAnime(animeId)
                        }.let { response ->
                            if (response.isSuccess && response.data != null) {
                                anime = response.data
                                // Cached on GlobalScope so the insert is not cancelled with the
                                // activity.
                                GlobalScope.launch {
                                    anime?.let { model ->
                                        AppDatabase.instance.animeDao().insertAnime(model)
                                    }
                                }
                            }
                        }
                        hideLoader(binding.coordinatorLayout)
                        if (anime == null) {
                            finish()
                            return@launch
                        }
                    }
                    binding.actionBarName.text = anime!!.title
                    AppHelper.logMessage("DetailActivity#oncreate: ${anime?.title}")
                    setupViews()
                } else {
                    finish()
                }
            } ?: setupViews()
        }
    }

    /**
     * Reloads the anime so a subscription changed elsewhere shows here; the result is assigned
     * directly, so a missing row makes anime null and the button update returns early.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (anime != null) {
                anime = App.database.animeDao().getAnime(anime!!.animeId)
                updateSubscribeButton()
            }

            // Without premium fetchSeasonData never runs, so this is where the rating button is
            // revealed.
            if (!App.isPremiumActive) {
                hideLoading()
            }
        }
    }
}

// Runs an API call; on failure returns a new response of type T carrying an error code and message,
// retrying once with a fresh API instance after a certificate validation error.
private suspend inline fun <reified T : BaseResponse> safeApi(call: () -> T): T {
    // T must have a public no-argument constructor, because every error path builds T by
    // reflection and sets errorCode and msg on it.
    return try {
        call()
    } catch (e: Exception) {
        Timber.e(e, "Extensions#safeApi")
        // A certificate path failure refetches certificates and clears the cached API instance;
        // because each caller here calls AppApi.getInstance() inside its lambda, the single retry
        // builds a fresh instance.
        if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
            if (App.fetchCer(true)) {
                AppApi.clearInstance()
                val result = runCatching { call() }
                if (AppHelper.isNetworkAvailable()) {
                    DebugLogHelper.recordException(e)
                }
                // A retry that throws or returns null gives errorCode 503.
                result.getOrNull() ?: T::class.java.newInstance().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            } else {
                T::class.java.newInstance().apply {
                    errorCode = 503
                    msg = "Error connecting to server!"
                }
            }
        } else if (e.message?.contains(" was cancelled", true) == true ||
            e.message?.contains("Coroutine was cancelled", true) == true ||
            e.message?.contains("was cancelled; job", true) == true
        ) {
            // Cancellation messages give errorCode 499 with an empty msg and are not recorded.
            T::class.java.newInstance().apply {
                errorCode = 499
                msg = ""
            }
        } else {
            // Other exceptions are recorded only when the network is available, then returned as a
            // 503 response.
            if (AppHelper.isNetworkAvailable()) {
                DebugLogHelper.recordException(e)
            }
            T::class.java.newInstance().apply {
                errorCode = 503
                msg = "Some thing went wrong please try again later!"
            }
        }
    }
}
