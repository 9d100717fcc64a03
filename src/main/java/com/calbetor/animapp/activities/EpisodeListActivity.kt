/*
 * Shows one season's episode list. In onCreate it reads the anime and season from the local
 * database off the main thread and fills the list from cached episodes, then fetches the season
 * from the server, replaces the cached rows and reloads. Every list load goes through
 * reloadEpisodes and loadEpisodesFromDB, which apply the saved sort order and prepend a header
 * row; a search of two or more characters shows filtered rows instead. Long-pressing an item opens
 * a bottom sheet whose item ids lead to dub or notification API calls, and each API call goes
 * through safeApi, which returns an error response instead of throwing.
 */
package com.calbetor.animapp.activities

import app.adapter.EpisodeAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.AppApi
import bottomsheet.BottomSheetDialog.BottomSheetBuilder
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.helper.ad.AdManager
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.model.ad.AdSize
import com.calbetor.animapp.response.BaseResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.response.showResponseError
import com.snikpik.android.R
import app.databinding.EpisodeListActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.billing.DebugLogHelper
import app.listeners.EpisodeItemClickListener
import app.billing.formatReleaseDate
import app.billing.toast
import java.lang.ref.WeakReference

/**
 * Acts as its own click listener, search text watcher and adapter sorting listener, so all of
 * these callbacks share the fields below.
 */
class EpisodeListActivity : BaseActivity(), View.OnClickListener, TextWatcher,
    EpisodeAdapter.SortingListener {

    private lateinit var binding: EpisodeListActivityBinding
    /**
     * Taken from the "season" extra; it keys every episode query and server call.
     */
    private var seasonId = 0
    /**
     * Taken from the "title" extra and used only to look up the anime model.
     */
    private var titleId = 0
    private var seasonModel: SeasonModel? = null
    private var animeModel: AnimeModel? = null
    private var adapter: EpisodeAdapter? = null
    /**
     * Set only when a header row is added: the first item of the ascending order, which is the
     * last item of the descending order. The play button starts this episode.
     */
    private var selectedEpisode: EpisodeModel? = null

    companion object {

        /**
         * The extra keys must match the ones onCreate reads, and onCreate finishes the activity
         * when "season" is absent.
         */
        fun createIntent(context: Context, seasonId: Int, titleId: Int) =
            Intent(context, EpisodeListActivity::class.java).apply {
                putExtra("season", seasonId)
                putExtra("title", titleId)
            }

        /**
         * Static entry that forwards a bottom-sheet selection to the given activity's private
         * handler.
         */
        @JvmStatic
        fun onMenuItemSelected(
            activity: EpisodeListActivity,
            episode: EpisodeModel,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            itemId: Long
        ) = activity.onMenuItemSelected(episode, parent, view, position, itemId)
    }

    /**
     * The feature flag picks a black theme, or dark red with a white background. If anything
     * throws, the exception is recorded and the colors may be only partly applied.
     */
    private fun applyThemeColors() {
        try {
            if (App.getInstance().isFeatureEnabled) {
                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorThemeBlack
                    )
                )
                binding.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorThemeBlack
                    )
                )
            } else {
                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorThemeDarkRed
                    )
                )
                binding.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
            }
            /*Set StatusBar Color*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (App.getInstance().isFeatureEnabled)
                    window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
                else
                    window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
            }
        } catch (ex: Exception) {
            DebugLogHelper.recordException(ex)
        }
    }

    /**
     * Runs on the IO dispatcher from onCreate. The anime is looked up by the passed id but the
     * season by the field, and the cache reload lets stored episodes show before the server
     * answers.
     */
    private suspend fun fetchDataFromDB(id: Int) {
        val appDB = App.database
        animeModel = appDB.animeDao().getAnime(id)
        seasonModel = appDB.seasonDao().getSeasonById(seasonId)
        reloadEpisodes()
    }

    // Runs an api call and turns any failure into an error response of the expected type
    private suspend inline fun <reified T : BaseResponse> safeApi(call: suspend (AppApi) -> T): T {
        return try {
            call(AppApi.getInstance())
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            // A certificate validation failure calls App.fetchCer(true). If that returns false, a
            // 503 response comes back with no retry.
            if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                if (!App.fetchCer(true)) {
                    // Error responses are built by reflection, so T needs a public no-argument
                    // constructor.
                    T::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                } else {
                    // retry once with a fresh api instance
                    AppApi.clearInstance()
                    // runCatching swallows a second failure, which then falls through to the 503
                    // response below.
                    val result = runCatching { call(AppApi.getInstance()) }
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    result.getOrNull() ?: T::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            } else if (e.message?.contains(" was cancelled", true) == true ||
                e.message?.contains("Coroutine was cancelled", true) == true ||
                e.message?.contains("was cancelled; job", true) == true
            ) {
                // Cancellation, recognised only by message text, maps to code 499 with an empty
                // message and is not recorded.
                T::class.java.newInstance().apply {
                    errorCode = 499
                    msg = ""
                }
            } else {
                // Failures are recorded only while the network is available, so offline errors are
                // not reported.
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

    private suspend fun getEpisodesFromServer() {
        binding.message.visibility = View.GONE
        // The spinner shows only when the list is empty, so a refresh over cached rows shows none.
        if ((adapter?.itemCount ?: 0) < 1)
            binding.progress.visibility = View.VISIBLE
        val resp = safeApi { it.getSeasonEpisodes(seasonId) }
        if (!resp.success) {
            // Only an "Invalid season" reply (any letter case) wipes the cached rows and the
            // adapter; other failures keep the cache and just show the network error.
            if (resp.msg?.equals("Invalid season", true) == true) {
                App.database.episodeDao().deleteEpisodesBySeasonId(seasonId)
                adapter?.clearEpisodes()
            }
            binding.message.setText(R.string.network_error)
            binding.message.visibility = View.VISIBLE
        } else {
            val dao = App.database.episodeDao()
            //Delete all episodes from this season first and insert new list from response
            dao.deleteEpisodesBySeasonId(seasonId)
            dao.insertAll(resp.episodeModels)
            // Re-reads from the database, so the list shows the server rows in the current sort
            // order.
            reloadEpisodes()
        }
        // Runs on both paths, so the spinner never stays visible.
        binding.progress.visibility = View.GONE
    }

    private fun loadBannerAd() {
        if (AdManager.isAdEnabled) {
            // The ad manager gets a weak reference, so holding it does not keep this activity
            // reachable.
            val weakRef = WeakReference<AppCompatActivity>(this)
            if (App.appConfig.episodeBannerWaterfall) {
                AdManager.showMoPubBanner(weakRef, AdSize.BANNER, binding.smallBannerContainer)
            } else {
                AdManager.showBanner(
                    "episode",
                    weakRef,
                    AdSize.BANNER,
                    binding.smallBannerContainer
                )
            }
        }
    }

    /**
     * This can run on the IO dispatcher when called from fetchDataFromDB, so view updates are
     * launched on Main.
     */
    private suspend fun loadEpisodesFromDB(seasonId: Int, isDescending: Boolean, addHeader: Boolean) {
        val dao = App.database.episodeDao()
        val result = if (!isDescending) {
            dao.getSeasonEpisodesAscending(seasonId)
        } else {
            dao.getSeasonEpisodesDescending(seasonId)
        }.toMutableList()
        // An empty result leaves the adapter as it was and only shows the "available soon"
        // message.
        if (result.isEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.message.text = getString(R.string.video_will_be_available_soon)
                binding.message.visibility = View.VISIBLE
            }
            return
        }
        if (addHeader) {
            selectedEpisode = if (isDescending) result.last() else result.first()
            // Header row: postType 1 with the season id; index 0 puts it above every episode.
            val headerModel = EpisodeModel().apply {
                postType = 1
                this.seasonId = selectedEpisode!!.seasonId
            }
            result.add(0, headerModel)
        }

        lifecycleScope.launch(Dispatchers.Main) {
            binding.message.visibility = View.GONE
            adapter?.setEpisodes(result.map { prepareEpisode(it) }.toMutableList())
        }
    }

    /**
     * Mutates the model in place. A missing title or image comes from animeModel, and a date
     * string becomes null when its date is null.
     */
    private fun prepareEpisode(episodeModel: EpisodeModel): EpisodeModel {
        if (episodeModel.animeTitle.isBlank())
            episodeModel.animeTitle = animeModel?.title ?: ""
        if (episodeModel.animeImage.isNullOrBlank())
            episodeModel.animeImage = animeModel?.image
        episodeModel.dubReleaseDateStr = episodeModel.dubReleaseDate?.formatReleaseDate()
        episodeModel.videoReleaseDateStr = episodeModel.videoReleaseDate?.formatReleaseDate()
        return episodeModel
    }

    /**
     * Item ids 0, 1 and 2 must match the branches in onMenuItemSelected. A DUB notification is
     * offered only when videoDub is 1; otherwise "Add DUB Episode" is offered.
     */
    private fun openEpisodeMenuBottomSheet(context: Context, episode: EpisodeModel) {
        val bsb = if (App.getInstance().isFeatureEnabled) {
            BottomSheetBuilder(context, R.style.BottomSheet)
        } else {
            BottomSheetBuilder(context)
        }
        bsb.addItem(0, "Send SUB Notification")
        if (episode.videoDub == 1) {
            bsb.addItem(1, "Send DUB Notification")
        } else {
            bsb.addItem(2, "Add DUB Episode")
        }
        bsb.setItemClickListener(EpisodeItemClickListener(this, episode))
            .build().show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onMenuItemSelected(
        episode: EpisodeModel,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        itemId: Long
    ) {
        // Ids are compared as Long, and any id other than 0, 1 or 2 does nothing.
        when (itemId) {
            2L -> {
                // Episode number 1 is refused with a toast, so no request is sent.
                if (episode.episodeNumber == 1) {
                    toast(
                        "can't make first episode dub from app. Make sure first you added from web and make dub from web.",
                        Toast.LENGTH_LONG
                    )
                } else {
                    lifecycleScope.launch { addDubEpisode(episode) }
                }
            }
            0L, 1L ->
                lifecycleScope.launch { sendNotification(episode, itemId) }
        }
    }

    private suspend fun addDubEpisode(model: EpisodeModel) {
        showLoader(binding.mainLayout, "Updating Dub Episode!")
        val resp = safeApi { it.addDub(model.videoId) }
        // Refreshes from the server whether or not adding the dub succeeded, before the result
        // toast.
        getEpisodesFromServer()
        if (resp.isSuccess) {
            toast("Episode dub added!")
        } else {
            resp.showResponseError()
        }
        hideLoader(binding.mainLayout)
    }

    private suspend fun sendNotification(model: EpisodeModel, type: Long) {
        showLoader(binding.mainLayout, "Sending Notification Please wait!")
        val resp = safeApi {
            // Type 0 sends "sub" and any other type sends "dub", so menu item 1 maps to "dub".
            it.sendNotification(model.videoId, if (type == 0L) {
                "sub"
            } else {
                "dub"
            })
        }
        if (resp.isSuccess) {
            toast("Notification sent!")
        } else {
            resp.showResponseError()
        }
        hideLoader(binding.mainLayout)
    }

    private suspend fun reloadEpisodes() {
        // Only "DESC" in any letter case means descending; any other setting, including an empty
        // one, sorts ascending.
        val descendOrder = App.getInstance().settings.sort.equals("DESC", true)
        loadEpisodesFromDB(seasonId, descendOrder, true)
    }

    private fun filterEpisodes(query: String) {
        // The query is wrapped in % wildcards for a substring match: "ab" becomes "%ab%". Filtered
        // rows get no header, and selectedEpisode keeps its last value.
        val searchQuery = "%$query%"
        lifecycleScope.launch {
            // Nothing happens if the adapter was never set up.
            val episodeAdapter = adapter ?: return@launch
            val episodes = queryEpisodes(searchQuery)
            episodeAdapter.setEpisodes(episodes.map { prepareEpisode(it) }.toMutableList())
        }
    }

    private suspend fun queryEpisodes(searchQuery: String): List<EpisodeModel> {
        return App.database.episodeDao().searchEpisodesBySeasonAndTitle(seasonId, searchQuery)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = EpisodeAdapter(this).apply {
            setSortingListener(this@EpisodeListActivity)
        }
        binding.recyclerView.adapter = adapter
        adapter?.setEpisodeListener(object : EpisodeAdapter.EpisodeListener {
            override fun onEpisodeLongClicked(position: Int, episodeModel: EpisodeModel) {
                val user = App.getInstance().user
                // The menu opens only for a signed-in user whose canAddEpisode returns true.
                if (user != null && user.canAddEpisode()) {
                    openEpisodeMenuBottomSheet(this@EpisodeListActivity, episodeModel)
                }
            }
        })
    }

    override fun afterTextChanged(s: Editable) {
        // Text shorter than two characters, including cleared text, restores the full list with
        // its header. "a" reloads and "ab" filters.
        if (s.toString().length >= 2) filterEpisodes(s.toString())
        else lifecycleScope.launch { reloadEpisodes() }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backButton -> finish()
            R.id.fabPlay -> selectedEpisode?.let {
                VideoPlayerActivity.startWithEpisode(this, it)
            }
            R.id.removeSearch -> {
                binding.searchLayout.visibility = View.GONE
                binding.titleLayout.visibility = View.VISIBLE
                // Clearing the text fires afterTextChanged, which reloads the full list.
                binding.searchText.setText("")
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            R.id.search -> {
                binding.searchLayout.visibility = View.VISIBLE
                binding.titleLayout.visibility = View.GONE
                binding.searchText.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Forces the keyboard open for the focused search field.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EpisodeListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyThemeColors()
        val i = intent
        binding.backButton.setOnClickListener(this)
        binding.fabPlay.setOnClickListener(this)
        binding.search.setOnClickListener(this)
        binding.removeSearch.setOnClickListener(this)
        binding.searchText.addTextChangedListener(this)
        // The listeners are registered before this check, and a missing "season" extra ends the
        // activity before any data loads.
        if (i == null || i.extras == null || !i.extras!!.containsKey("season")) {
            finish()
            return
        }
        loadBannerAd()
        seasonId = i.extras!!.getInt("season")
        // If the "title" extra is missing, getInt yields 0 and animeModel ends up null, so
        // prepareEpisode fills nothing from it.
        titleId = i.extras!!.getInt("title")
        setupRecyclerView()
        lifecycleScope.launch {
            // withContext suspends until the database load finishes, so the titles are set from
            // loaded models before the server fetch starts on the main scope.
            withContext(BaseActivity.ioDispatcher) { fetchDataFromDB(titleId) }
            binding.animeTitle.text = animeModel?.title
            binding.seasonTitle.text = seasonModel?.title
            getEpisodesFromServer()
        }
    }

    override fun onPause() {
        super.onPause()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any keyboard left open by the search field when the activity pauses.
        imm.hideSoftInputFromWindow(binding.mainLayout.windowToken, 0)
    }

    override fun onSortingClicked(v: View) {
        // Clears the list first, then reloadEpisodes reads the sort setting again and reloads with
        // the header.
        adapter?.clearEpisodes()
        lifecycleScope.launch { reloadEpisodes() }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
