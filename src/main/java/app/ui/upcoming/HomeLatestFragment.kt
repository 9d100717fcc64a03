/*
 * Shows a scrolling list of recent episodes, sub or dub depending on the "dub" argument, with
 * swipe-to-refresh and paging on scroll. When the view is created, the list is first filled from
 * the local database and then the first page is requested from the server. A successful first page
 * replaces the list and rewrites the stored rows of its type, while later pages are appended.
 * episodeCount is the offset sent with each request, and refreshing keeps page loads from
 * overlapping: reloadEpisodes and loadMore set it, and the end of each load coroutine clears it.
 */
package app.ui.upcoming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.AppApi
import app.adapter.MultiBindingAdapter
import app.billing.DebugLogHelper
import app.billing.EndlessScrollListener
import app.billing.formatEpisodeDates
import app.billing.toast
import app.databinding.BigVideoItemLayoutBinding
import app.databinding.SwipeRecyclerBinding
import app.latestvideos.AdRecyclerFragment
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.BaseActivity
import com.calbetor.animapp.activities.DetailActivity
import com.calbetor.animapp.activities.VideoPlayerActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.helper.ad.AdManager
import com.calbetor.animapp.model.EpisodeWallModel
import com.calbetor.animapp.response.EpisodesWallResponse
import com.calbetor.animapp.response.showResponseError
import com.snikpik.android.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeLatestFragment : AdRecyclerFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in setupAdapter; null until onCreateView has run.
     */
    private var adapter2: MultiBindingAdapter<EpisodeWallModel>? = null
    private var binding: SwipeRecyclerBinding? = null
    /**
     * Offset for the next server request. A first run resets it to 0 and then sets it to the page
     * size; each appended page adds its size. For example, a first page of 20 gives 20, and a next
     * page of 20 gives 40.
     */
    private var episodeCount = 0
    private var endlessScroll: EndlessScrollListener? = null
    /**
     * True while a loading row is shown and a load is in flight; loadMore does nothing while it is
     * set.
     */
    private var refreshing = false
    /**
     * Set in onDetach and cleared in onAttach; a failed first-run load also resets the scroll
     * state when this is true.
     */
    private var detached = false
    /**
     * Chooses server flag 1 instead of 0 and stored row type 1 instead of 0.
     */
    private var dubMode = false


    inner class EpisodeAdapter(layoutId: Int) :
        MultiBindingAdapter<EpisodeWallModel>(layoutId, 6) {

        private fun onPlayClick(holder: MultiViewHolder, view: View) {
            // A position of -1, or one past the current item count, means the row is stale. In
            // that case the whole list is redrawn instead of opening the player.
            val pos = toOriginalPosition(holder.adapterPosition)
            if (pos < itemCount && pos != -1) {
                val item = getItem(pos)
                if (item != null) {
                    startActivity(
                        VideoPlayerActivity.createEpisodeIntent(
                            requireActivity(),
                            item,
                            dubMode
                        )
                    )
                }
            } else {
                notifyDataSetChanged()
            }

        }

        private fun onDetailClick(holder: MultiViewHolder, view: View) {
            val pos = toOriginalPosition(holder.adapterPosition)
            if (pos == -1 || itemCount <= pos) {
                return
            }
            val item = getItem(pos)
            item ?: return
            // activity may be null once the fragment has left its activity; the
            // click is then dropped.
            lifecycleScope.launch {
                activity?.let {
                    startActivity(DetailActivity.createIntent(it, item.animeId))
                }
            }
        }

        /**
         * Listeners are set again on every bind. Only the large layout has a cardLayout, so only
         * that layout gets the detail click; a tap anywhere else on the row opens the player.
         */
        override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val dataBinding = holder.binding
            if (dataBinding is BigVideoItemLayoutBinding) {
                dataBinding.cardLayout.setOnClickListener {
                    onDetailClick(holder, it)
                }
            }

            holder.itemView.setOnClickListener {
                onPlayClick(holder, it)
            }
        }
    }

    companion object {
    }


    /**
     * Posting runs the reload on a later main-thread pass, not inside the refresh callback.
     */
    private fun scheduleRefresh() {
        Timber.d("setOnRefreshListener")
        binding!!.recyclerView.post { reloadEpisodes() }
    }

    /**
     * Setting refreshing and adding a loading row lets a failed load remove that row again.
     */
    private fun reloadEpisodes() {
        refreshing = true
        adapter2?.addLoadingItem()
        loadEpisodes(true)
    }

    /**
     * Unlike the swipe listener set in setupAdapter, this path neither sets refreshing nor adds a
     * loading row.
     */
    override fun onRefresh() {
        loadEpisodes(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        detached = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_latest_home, container, false)
        // Only the key's presence counts; its value is ignored.
        if (arguments?.containsKey("dub") == true) {
            dubMode = true
        }
        binding = SwipeRecyclerBinding.bind(v)


        setupAdapter()
        // Shows the spinner and the cached rows before the network request. An empty cache leaves
        // the list as it is.
        lifecycleScope.launch {
            binding?.swipeLayout?.isRefreshing = true
            val oldValue = loadFromDb()
            Timber.d("history; " + oldValue.size + ", " + oldValue)
            if (oldValue.isNotEmpty()) {
                oldValue.forEach {
                    it.formatEpisodeDates()
                }
                adapter2?.replaceItems(oldValue)
            }

            loadEpisodes(true)
        }

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        detached = true
    }

    private fun loadEpisodes(isFirstRun: Boolean) {
        // A first run restarts from offset 0 and shows the spinner; a page load keeps the current
        // offset.
        if (isFirstRun) {
            episodeCount = 0
            binding?.swipeLayout?.isRefreshing = true
        }

        lifecycleScope.launch {
            // Every exception is turned into a response carrying an errorCode, so the code below
            // handles errors the same way it handles server failures.
            val apiResponse: EpisodesWallResponse = try {
                AppApi.getInstance()
                    .getRecentVideos(episodeCount, if (dubMode) 1 else 0)
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                    // On a certificate path error, the request is retried once with a fresh client
                    // only when App.fetchCer(true) returns true; otherwise the result is 503.
                    if (!App.fetchCer(true)) {
                        EpisodesWallResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        // certificate failure: reset the api client and retry once
                        AppApi.clearInstance()
                        // If the retry throws, the code falls back to a 503 response.
                        val retryResult = runCatching {
                            AppApi.getInstance()
                                .getRecentVideos(episodeCount, if (dubMode) 1 else 0)
                        }
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        retryResult.getOrNull()
                            ?: EpisodesWallResponse::class.java.newInstance().apply {
                                errorCode = 503
                                msg = "Some thing went wrong please try again later!"
                            }
                    }
                } else if (e.message?.contains(" was cancelled", true) == true ||
                    e.message?.contains("Coroutine was cancelled", true) == true ||
                    e.message?.contains("was cancelled; job", true) == true
                ) {
                    EpisodesWallResponse::class.java.newInstance().apply {
                        errorCode = 499
                        msg = ""
                    }
                } else {
                    // Other failures are recorded only while a network is available, then mapped
                    // to 503.
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    EpisodesWallResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }
            // On failure, the loading row is removed if one was added, and every code except 499
            // shows a toast. The scroll listener is reset for page loads, or when detached, so
            // that scrolling can trigger a new attempt.
            if (apiResponse.success) {
                handleEpisodesResponse(apiResponse, isFirstRun)
            } else {
                if (refreshing) {
                    adapter2?.removeLoadingItem()
                }
                if (apiResponse.errorCode != 499) {
                    this@HomeLatestFragment.toast(App.instance.getString(R.string.network_error))
                }
                if (!isFirstRun || detached) {
                    endlessScroll?.resetState()
                }
            }

            // Runs after either branch, so the spinner stops and the next page load is allowed in
            // every outcome.
            binding?.swipeLayout?.isRefreshing = false
            refreshing = false
        }
    }

    private fun handleEpisodesResponse(
        episodesResponse: EpisodesWallResponse,
        isFirstRun: Boolean
    ) {
        Timber.d("handleEpisodesResponse")
        if (episodesResponse.success) {
            val epsodesList = episodesResponse.episodeModelList
            Timber.d("handleEpisodesResponse: success: epsodesList: ${epsodesList.size}, firstRun: ${isFirstRun}")
            // The first page becomes the whole list. The offset is set to its size, the scroll
            // state is reset, and the adapter is cleared before replaceItems.
            if (isFirstRun) {
                episodeCount = epsodesList.size
                endlessScroll?.resetState()
                if (adapter2!!.itemCount > 0) {
                    adapter2!!.clear()
                }

                // GlobalScope lets the database write finish even if the fragment goes away first.
                // deleteByType runs before insertAll, and dub items get type 1 before they are stored.
                GlobalScope.launch(BaseActivity.ioDispatcher) {
                    Timber.d("start launch IO add episodesWall")
                    // Only rows of the current mode's type are deleted, so sub and dub caches are
                    // kept apart.
                    if (!dubMode) {
                        App.database.episodeWallDao().deleteByType(0)
                    } else {
                        App.database.episodeWallDao().deleteByType(1)
                        for (i in 0 until epsodesList.size) {
                            epsodesList[i].type = 1
                        }
                    }

                    App.database.episodeWallDao().insertAll(epsodesList)
                    Timber.d("start launch IO all inserted: {${epsodesList.size}}")
                }
                // Dates are formatted on the main thread while the database write runs on the IO
                // dispatcher.
                epsodesList.forEach {
                    it.formatEpisodeDates()
                }
                adapter2?.replaceItems(epsodesList)
            } else {
                // For a page load, the loading row is removed before the new items are appended,
                // and the offset grows by the page size.
                epsodesList.forEach {
                    it.formatEpisodeDates()
                }
                adapter2?.removeLoadingItem()
                episodeCount += epsodesList.size
                adapter2?.addAll(epsodesList)
            }
        } else {
            if (refreshing) {
                adapter2?.removeLoadingItem()
            }
            episodesResponse.showResponseError()
            if (!isFirstRun || detached) {
                endlessScroll?.resetState()
            }
        }

    }

    /**
     * Reads the cache for the current mode: dub uses getDubReleasedEpisodes, and sub uses
     * getType0Episodes.
     */
    private suspend fun loadFromDb(): List<EpisodeWallModel> {
        Timber.d("loadFromDB")
        return if (dubMode) App.database.episodeWallDao().getDubReleasedEpisodes()
        else App.database.episodeWallDao().getType0Episodes()
    }

    private fun setupAdapter() {
        // App.isPremiumActive selects the row layout. Only the large layout gets the separate
        // detail click in onBindViewHolder.
        val layoutId = if (App.isPremiumActive) {
            R.layout.big_video_item_layout
        } else {
            R.layout.home_fragment_video_item_no_image
        }
        adapter2 = EpisodeAdapter(layoutId)

        val manager = LinearLayoutManager(activity)

        // A swipe goes through scheduleRefresh, which adds a loading row, rather than through
        // onRefresh.
        binding!!.swipeLayout.setOnRefreshListener {
            scheduleRefresh()
        }
        binding!!.recyclerView.layoutManager = manager
        endlessScroll = LoadMoreListener(manager)
        binding?.recyclerView?.addOnScrollListener(endlessScroll!!)

        // With ads enabled, the recycler and adapter are handed to setupAds; otherwise the adapter
        // is attached directly.
        if (AdManager.isAdEnabled) {
            binding!!.recyclerView.run {
                setupAds(this, adapter2!!)
            }
        } else {
            binding?.recyclerView?.adapter = adapter2
        }

    }

    inner class LoadMoreListener(manager: LinearLayoutManager) :
        EndlessScrollListener(manager) {

        /**
         * A page request starts only if no load is running. It marks refreshing and shows a
         * loading row before calling loadEpisodes(false).
         */
        private fun loadMore() {
            if (!refreshing) {
                refreshing = true
                adapter2?.addLoadingItem()
                loadEpisodes(false)
            }
        }

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // Posting moves the loading-row insertion out of the scroll callback.
            binding?.recyclerView?.post { loadMore() }
        }

    }


}
