/*
 * Shows seasons from the local database as a two-column paged grid, optionally filtered by a
 * search query, and opens a detail screen when one is tapped. onViewCreated starts a background
 * movie-list refresh when needed and calls loadSeasons, which swaps the LiveData observed from
 * SeasonViewModel. onChanged then hands each PagedList to the adapter and, once it is non-empty,
 * waits for the repository before hiding the refresh spinner. setupList has to run before any list
 * arrives, because onChanged uses listAdapter, and the binding only exists between onCreateView
 * and onDestroyView.
 */
package app.fragments.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DiffBindingAdapter
import app.billing.PreferenceStore
import app.databinding.FragmentMoviesBinding
import app.latestvideos.BaseFragment
import timber.log.Timber
import api.repo.AnimeRepository
import com.calbetor.animapp.activities.MovieDetailActivity
import com.calbetor.animapp.model.SeasonModel
import com.calbetor.animapp.room.AppDatabase
import com.snikpik.android.R
import kotlinx.coroutines.launch
import androidx.paging.PagedList

class SeasonListFragment : BaseFragment(), Observer<PagedList<SeasonModel>> {

    private var _binding: FragmentMoviesBinding? = null
    /**
     * Throws if read outside the view's lifetime, so callbacks that may run later use _binding
     * instead.
     */
    private val binding get() = _binding!!

    private val viewModel: SeasonViewModel by viewModels()
    private var searchQuery: String? = null
    /**
     * Kept so the previous query's LiveData can be unobserved before a new one is attached;
     * without this, an older query's results could keep replacing the list.
     */
    private var liveData: LiveData<PagedList<SeasonModel>>? = null
    private lateinit var listAdapter: DiffBindingAdapter<SeasonModel>

    private fun loadSeasons(query: String? = null) {
        if (!isDetached) {
            liveData?.removeObserver(this)
            liveData = viewModel.fetchSeasons(query)
            liveData?.observe(viewLifecycleOwner, this)
        }
    }

    private fun setupList() {
        listAdapter = DiffBindingAdapter(R.layout.season_item_layout, 6, SeasonDiffCallback())
        listAdapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    _binding?.recyclerView?.layoutManager?.scrollToPosition(0)
                }
            },
        )
        val gridLayoutManager = GridLayoutManager(activity, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = listAdapter
        // The spinner stays on until onChanged receives a non-empty list.
        binding.swipeRefresh.isRefreshing = true
        listAdapter.setOnItemClickListener { season ->
            openSeasonDetail(season)
        }
    }

    private fun openSeasonDetail(season: SeasonModel) {
        val context = activity
        val intent =
            context?.let { ctx ->
                val seasonId = season.seasonId
                // Falls back to a numbered title, for example seasonNumber 3 gives "Season 3"; a
                // missing image becomes an empty poster string.
                val title = season.title ?: "Season ${season.seasonNumber}"
                val poster = season.image ?: ""
                MovieDetailActivity.createIntent(
                    ctx,
                    seasonId,
                    title,
                    poster,
                    season.episodes.firstOrNull(),
                )
            }
        // Nothing is started when the fragment has no activity.
        startActivity(intent ?: return)
    }

    override fun onChanged(value: PagedList<SeasonModel>) {
        // An empty list leaves the spinner running and refresh enabled.
        if ((value?.size ?: 0) > 0) {
            // Tied to the view lifecycle, so the wait is cancelled when the view is destroyed,
            // before binding is touched.
            viewLifecycleOwner.lifecycleScope.launch {
                AnimeRepository
                    .awaitMovieList()
                binding.swipeRefresh.isRefreshing = false
                binding.swipeRefresh.isEnabled = false
            }
        }
        listAdapter.submitList(value)
    }

    fun clearSearch() {
        searchQuery = null
        loadSeasons()
    }

    fun search(query: String) {
        // Surrounding whitespace is removed, so "  naruto " is searched as "naruto".
        searchQuery = query.trim().toString()
        loadSeasons(searchQuery)
    }

    fun onRefreshChanged(enabled: Boolean) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMoviesBinding.inflate(inflater, container, false)
        setupList()
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // If the store is not stale and already holds 150 seasons, the count is below 200, so a
        // refresh still runs; only a fresh store with 200 or more rows skips it.
        lifecycleScope.launch {
            // Refresh the movie list when it is stale or fewer than 200 seasons are stored
            val isStale = PreferenceStore.getInstance().isMoviesStale
            if (!isStale) {
                val count =
                    AppDatabase.instance
                        .seasonDao()
                        .getCount()
                if (count >= 200) {
                    return@launch
                }
            }
            AnimeRepository.refreshMovieListAsync()
        }
        // Runs immediately, without waiting for the refresh coroutine.
        loadSeasons()
    }

    private class SeasonDiffCallback : DiffUtil.ItemCallback<SeasonModel>() {
        /**
         * Only title, seasonNumber and seasonDub are compared, so changes to other fields do not
         * rebind a row.
         */
        override fun areContentsTheSame(
            oldItem: SeasonModel,
            newItem: SeasonModel,
        ) = oldItem.title == newItem.title &&
            oldItem.seasonNumber == newItem.seasonNumber &&
            oldItem.seasonDub == newItem.seasonDub

        /**
         * Rows are matched by seasonId, so a season keeps its row when its contents change.
         */
        override fun areItemsTheSame(
            oldItem: SeasonModel,
            newItem: SeasonModel,
        ) = oldItem.seasonId == newItem.seasonId
    }
}
