/*
 * Shows one anime's episode list with a "last watched" resume banner, paging on scroll, a sort
 * order toggle and a season/episode search. The first list comes from the hosting DetailActivity's
 * detailLiveData, later pages come from getAnimeVideos with lastVideoId as the cursor, and a
 * search replaces the list with searchVideos results. The isLoading and isShowingSearch flags
 * decide when the endless scroll listener may fetch another page. Both API calls go through
 * safeApi, which turns exceptions into error responses, and attachAnimeInfo stamps each shown
 * episode with the title and image from the fragment arguments.
 */
package app.latestvideos

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.AppApi
import app.adapter.MultiBindingAdapter
import app.billing.DebugLogHelper
import app.billing.EndlessScrollListener
import app.billing.formatEpisodeDates
import app.billing.setTimeText
import app.billing.toast
import app.databinding.FragmentLatestBinding
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.DetailActivity
import com.calbetor.animapp.activities.VideoPlayerActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.EpisodeModel
import com.calbetor.animapp.model.VideoHistoryItem
import com.calbetor.animapp.response.BaseResponse
import com.snikpik.android.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class LatestVideosFragment : BaseFragment() {
    private var animeId = 0
    /**
     * Paging cursor holding the videoId of the last episode shown, or 0 after a refresh so the
     * next request starts from the top.
     */
    private var lastVideoId = 0
    /**
     * Starts true so scroll paging stays off until onAnimeDetailLoaded delivers the first list.
     */
    private var isLoading: Boolean = true
    /**
     * Sent as the order parameter of getAnimeVideos and changed only by onSortItemSelected, to
     * either "asc" or "desc".
     */
    private var sortOrder: String = "desc"
    private var isShowingSearch = false
    /**
     * Kept so a refresh can cancel a page load that is still running.
     */
    private var loadJob: Job? = null
    private var adapter: MultiBindingAdapter<EpisodeModel>? = null
    private var layoutManager: LinearLayoutManager? = null
    private var binding: FragmentLatestBinding? = null
    private var scrollListener: EndlessScrollListener? = null
    private var animeTitle: String = ""
    private var animeImage: String? = null

    /**
     * Throws IllegalStateException once onDestroyView has cleared binding and before the next
     * onCreateView.
     */
    private fun requireBinding(): FragmentLatestBinding {
        return checkNotNull(binding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLatestBinding.inflate(inflater, container, false)
        val bundle = arguments
        adapter =
            MultiBindingAdapter<EpisodeModel>(R.layout.small_video_item_layout, 6).apply {
                // Tapping an episode opens the player with that episode model.
                setOnItemClickListener(object :
                    MultiBindingAdapter.ItemClickListener<EpisodeModel> {
                    override fun onItemClick(view: View, item: EpisodeModel, position: Int) {
                        VideoPlayerActivity.startWithEpisode(view.context, item)
                    }
                })
            }
        if (App.instance.isFeatureEnabled) {
            requireBinding().dropDown.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        }
        layoutManager = LinearLayoutManager(activity)
        requireBinding().recyclerView.layoutManager = layoutManager
        // layoutManager was assigned just above, so the !! cannot fail here.
        scrollListener = object : EndlessScrollListener(layoutManager!!) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (!isLoading && !isShowingSearch) {
                    // Posting moves loadVideos out of the scroll callback, because lifecycleScope
                    // starts the coroutine at once and RecyclerView rejects adapter changes made
                    // during a scroll callback.
                    requireBinding().recyclerView.post {
                        loadVideos()
                    }
                }
            }
        }
        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.addOnScrollListener(scrollListener!!)
        // Arguments are optional, and a missing key keeps the default, such as animeId 0 or an
        // empty title.
        if (bundle != null) {
            if (bundle.containsKey("anime")) {
                animeId = bundle.getInt("anime")
            }
            if (bundle.containsKey("anime_title")) {
                animeTitle = bundle.getString("anime_title", null)
            }
            if (bundle.containsKey("anime_image")) {
                animeImage = bundle.getString("anime_image", null)
            }
        }
        requireBinding().sorting.setOnClickListener {
            showSortMenu(it)
        }
        requireBinding().searchButton.setOnClickListener {
            onSearchClick(it)
        }
        requireBinding().clearButton.setOnClickListener {
            clearSearch(it)
        }
        // This cast requires the fragment to be hosted by DetailActivity and throws
        // ClassCastException otherwise.
        val detailActivity = activity as DetailActivity
        // Observing with viewLifecycleOwner stops updates once the view is destroyed and binding
        // is null.
        detailActivity.detailLiveData.observe(viewLifecycleOwner) { onAnimeDetailLoaded(it) }
        return requireBinding().root
    }

    private fun clearSearch(view: View) {
        requireBinding().seasonNo.text = null
        requireBinding().episodeNo.text = null
        // A refresh reloads from the first page in the current sort order and clears
        // isShowingSearch, so paging works again.
        loadVideos(true)
    }

    private fun onAnimeDetailLoaded(result: Result<DetailActivity.AnimeDetail>) {
        Timber.d("anime detail data loaded: $result")
        // Cleared on success and on failure alike, which enables scroll paging either way.
        isLoading = false
        result.fold(
            onSuccess = {
                requireBinding().message.visibility = View.GONE
                showEpisodesAndHistory(it.episodes, it.history)
            },
            onFailure = {
                val msg = it.message ?: "Something Went Wrong Please try again later!"
                toast(msg, 1)
                requireBinding().message.text = msg
                requireBinding().message.visibility = View.VISIBLE
            }
        )
    }

    private fun showEpisodesAndHistory(
        episodes: List<EpisodeModel>,
        history: List<VideoHistoryItem>,
    ) {
        if (history.isNotEmpty()) {
            // history is non-empty here, so the first entry is always present, and it is treated
            // as the most recent watch.
            val lastItem = history.firstOrNull()
            if (lastItem != null) {
                requireBinding().topResumeLayout.visibility = View.VISIBLE
                // For example, seasonType 2 with seasonNumber 3 gives "Last watched: Movie 3",
                // while season 1 episode 5 gives "S1 EP5".
                requireBinding().lastWatchTitle.text =
                    if (lastItem.seasonType == 2) {
                        "Last watched: Movie ${lastItem.seasonNumber}"
                    } else {
                        "Last watched: S${lastItem.seasonNumber} EP${lastItem.episodeNumber}"
                    }
                // If the server time cannot be parsed, the timestamp text is left as it was.
                try {
                    requireBinding().lastWatchTimestamp.setTimeText(
                        AppHelper.parseServerDateTime(lastItem.watchHistoryTime).time
                    )
                } catch (_: Exception) {
                }
                requireBinding().topResumeLayout.setOnClickListener {
                    openLastWatched(lastItem, it)
                }
            }
        }
        isShowingSearch = false
        adapter?.clear()
        if (episodes.isNotEmpty()) {
            // Sets the cursor so the next loadVideos continues after the last episode shown.
            lastVideoId = episodes.last().videoId
            episodes.forEach { it.formatEpisodeDates() }
        }
        adapter?.replaceItems(episodes.map(::attachAnimeInfo))
        if (adapter?.itemCount == 0) {
            requireBinding().message.setText(R.string.video_will_be_available_soon)
            requireBinding().message.visibility = View.VISIBLE
        }
        // Restarts the endless listener's page counting for the new list.
        scrollListener?.resetState()
    }

    private fun openLastWatched(lastItem: VideoHistoryItem, view: View) {
        activity?.let {
            VideoPlayerActivity.startWithVideoId(it, lastItem.videoId)
        }
    }

    private fun searchVideo(episode: Int?, season: Int?) {
        // Both flags are set before the request. isShowingSearch stays true until a refresh or new
        // detail data arrives, so scrolling never appends normal pages under search results.
        isLoading = true
        isShowingSearch = true
        adapter?.clear()
        adapter?.addLoadingItem()
        lifecycleScope.launch {
            val response = safeApi { it.searchVideos(animeId, episode, season) }
            adapter?.removeLoadingItem()
            if (response.success) {
                response.data?.forEach { it.formatEpisodeDates() }
                adapter?.replaceItems(response.data?.map(::attachAnimeInfo) ?: emptyList())
            } else {
                toast("Something went wrong please try again later!")
            }
            // Keeps isLoading true for one more second after the results are shown.
            delay(1000)
            isLoading = false
        }
    }

    private fun loadVideos(refresh: Boolean = false) {
        isLoading = true
        // A refresh cancels the running page load so its results cannot be appended to the new
        // list.
        if (refresh) loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            if (refresh) {
                lastVideoId = 0
                isShowingSearch = false
                adapter?.clear()
            }
            adapter?.addLoadingItem()
            val data = safeApi {
                it.getAnimeVideos(
                    animeId = animeId,
                    lastVideoId = lastVideoId,
                    order = sortOrder
                )
            }
            adapter?.removeLoadingItem()
            // On failure the list and the cursor stay unchanged, so the next scroll requests the
            // same page again.
            if (data.success) {
                // An empty page leaves lastVideoId as it was.
                data.episodeModels.lastOrNull()?.let {
                    lastVideoId = it.videoId
                }
                data.episodeModels.forEach { it.formatEpisodeDates() }
                // A refresh replaces the list, while normal paging appends to it.
                if (refresh) {
                    adapter?.replaceItems(data.episodeModels.map(::attachAnimeInfo))
                } else {
                    adapter?.addAll(data.episodeModels.map(::attachAnimeInfo))
                }
            }
            isLoading = false

        }
    }

    /**
     * Runs an API call and maps failures to an error response. On a certificate
     * failure the API client is rebuilt and the call is retried once.
     */
    private suspend inline fun <reified T : BaseResponse> safeApi(call: suspend (AppApi) -> T): T {
        try {
            return call(AppApi.getInstance())
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine ends instead of receiving an error
            // response.
            if (e is CancellationException) throw e
            Timber.e(e, "Extensions#safeApi")
            // Any failure not caused by certificate path validation gets an error response with no
            // retry.
            if (e.message?.contains("java.security.cert.CertPathValidatorException") != true) {
                // Other exceptions whose message reports a cancellation are also treated as
                // cancelled.
                val cancelled = e.message?.contains(" was cancelled", true) == true ||
                    e.message?.contains("Coroutine was cancelled", true) == true ||
                    e.message?.contains("was cancelled; job", true) == true
                // A genuine failure gets code 503 with a message, while a cancellation reported
                // only in the message gets code 499 with an empty message.
                if (!cancelled) {
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    // reified lets T::class be read at runtime, and newInstance needs T to have a
                    // public no-argument constructor.
                    return T::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
                return T::class.java.newInstance().apply {
                    errorCode = 499
                    msg = ""
                }
            }
            // If App.fetchCer(true) returns false, the call is not retried and a 503 response is
            // returned.
            if (!App.fetchCer(true)) {
                return T::class.java.newInstance().apply {
                    errorCode = 503
                    msg = "Error connecting to server!"
                }
            }
            // The cached client is dropped so the retry builds a new one. runCatching turns any
            // exception from the retry into the 503 response below.
            AppApi.clearInstance()
            val retry = runCatching { call(AppApi.getInstance()) }
            if (AppHelper.isNetworkAvailable()) {
                DebugLogHelper.recordException(e)
            }
            return retry.getOrNull() ?: T::class.java.newInstance().apply {
                errorCode = 503
                msg = "Some thing went wrong please try again later!"
            }
        }
    }

    /**
     * Changes the given model in place. The title is always overwritten, but the image is filled
     * only when the episode has none, so an episode's own image is kept.
     */
    private fun attachAnimeInfo(episode: EpisodeModel): EpisodeModel {
        episode.animeTitle = animeTitle
        if (episode.animeImage.isNullOrBlank()) {
            episode.animeImage = animeImage
        }
        return episode
    }

    private fun showSortMenu(view: View) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.sorting_menu, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener {
            onSortItemSelected(it)
        }
    }

    private fun onSortItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ascending -> {
                // Picking the order that is already active does not reload the list, but the label
                // is still set.
                if (sortOrder != "asc") {
                    sortOrder = "asc"
                    loadVideos(true)
                }
                requireBinding().sortingText.text = context?.getString(R.string.ascending)
            }

            R.id.descending -> {
                if (sortOrder != "desc") {
                    sortOrder = "desc"
                    loadVideos(true)
                }
                requireBinding().sortingText.text = context?.getString(R.string.descending)
            }
        }
        // Returning true marks the menu click as handled.
        return true
    }

    private fun onSearchClick(view: View) {
        // Empty or non-numeric input becomes null. For example, season "2" with an empty episode
        // field calls searchVideo(null, 2).
        val seasonNo = requireBinding().seasonNo.text.toString().toIntOrNull()
        val episodeNo = requireBinding().episodeNo.text.toString().toIntOrNull()
        if (seasonNo == null && episodeNo == null) {
            toast("Please enter at least season no or episode no!")
            return
        }
        // searchVideo takes the episode first and the season second.
        searchVideo(episodeNo, seasonNo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references. requireBinding fails from here until the next
        // onCreateView.
        binding = null
    }
}
