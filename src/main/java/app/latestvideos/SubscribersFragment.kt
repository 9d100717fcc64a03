/*
 * Shows a signed-in user's subscribed recent videos in a vertical list with pull-to-refresh and
 * endless scrolling, above a horizontal row of collection anime supplied by a view model. When the
 * view is created, the list is first filled from locally stored type-2 episodes and then refreshed
 * from the API. Later pages pass the current episodeCount as the paging argument. A successful
 * reset fetch replaces the list and rewrites the stored type-2 rows. The isLoading flag allows one
 * fetch at a time, and isEmptyAnimeState decides whether the action button opens login or asks
 * HomeActivity to show search.
 */
package app.latestvideos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.DetailActivity
import com.calbetor.animapp.activities.HomeActivity
import com.calbetor.animapp.activities.LoginActivity
import com.calbetor.animapp.activities.VideoPlayerActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.EpisodeWallModel
import com.calbetor.animapp.response.EpisodesWallResponse
import com.calbetor.animapp.response.isSuccess
import com.calbetor.animapp.response.showResponseError
import com.snikpik.android.R
import api.AppApi
import app.adapter.BindingAdapter
import app.billing.DebugLogHelper
import app.billing.EndlessScrollListener
import app.billing.formatEpisodeDates
import app.billing.toast
import app.databinding.BigVideoItemLayoutBinding
import app.databinding.FragmentSubscriberBinding
import app.databinding.ProgressBindingBase
import timber.log.Timber
import app.viewmodel.CollectionViewModel
import kotlinx.coroutines.launch

class SubscribersFragment : BaseFragment(),     View.OnClickListener {

    // region Fields
    private val viewModel: CollectionViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroy; getEpisodes checks it for null before touching
     * any view.
     */
    private var binding: FragmentSubscriberBinding? = null
    private var episodeAdapter: EpisodeAdapter? = null
    private var animeAdapter: BindingAdapter<AnimeModel>? = null

    // endregion
    private var isLoading: Boolean = false
    /**
     * Set to true only when updateViewState finds both lists empty for a signed-in user; onClick
     * reads it.
     */
    private var isEmptyAnimeState:Boolean = false
    /**
     * Number of episodes in the list, sent to the API when fetching. A reset sets it to the size
     * of the new page, and a load-more adds the page size to it.
     */
    private var episodeCount: Int = 0

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. After a successful login it re-observes the anime row for
     * the new user and reloads the first page.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            observeAnimes()
            lifecycleScope.launch {
                getEpisodes(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscriberBinding.inflate(inflater, container, false)

        animeAdapter = BindingAdapter(R.layout.subscriber_layout_item, 6)
        animeAdapter!!.setOnItemClickListener { item: AnimeModel, view: View? ->
            val p = Pair.create<View, String>(view!!.findViewById(R.id.image), "newsImage")
            activity?.let { activity ->
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, p
                ).apply {
                    this@SubscribersFragment.startActivity(
                        DetailActivity.Companion.createIntent(activity,item.animeId), toBundle()
                    )
                }
            }
        }

        val prefs = App.instance
        if (prefs.isFeatureEnabled) {
            binding!!.recyclerViewSL
                .setBackgroundResource(R.color.colorText)

            if (activity!=null)
                binding!!.messageText
                .setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.white
                    )
                )
        }
        // EpisodeAdapter.onBindViewHolder also sets a click listener on each row's container, and
        // that listener opens DetailActivity.
        episodeAdapter = EpisodeAdapter(this@SubscribersFragment).apply {
            setOnItemClickListener { item: EpisodeWallModel, _ ->
                activity?.let { activity: Activity ->
                    activity.startActivity(
                        VideoPlayerActivity.createIntent(
                            activity,
                            item, false
                        )
                    )
                }
            }
        }

        binding!!.actionButton.setOnClickListener(this)
        val manager = LinearLayoutManager(activity)
       binding!!.recyclerView.layoutManager = manager
        // The listener holds this fragment so it can read isLoading and episodeAdapter and call
        // getEpisodes.
        val endlessScrollListener =
            LoadMoreScrollListener(manager, this@SubscribersFragment)
        binding!!.swipeLayout.setOnRefreshListener {
            lifecycleScope.launch {
                getEpisodes(true)
            }
        }
       binding!!.recyclerView.adapter = episodeAdapter
        binding!!.recyclerView.addOnScrollListener(endlessScrollListener)
        binding!!.recyclerViewSL.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding!!.recyclerViewSL.adapter = animeAdapter
        // Showing the spinner at once keeps an early onResume call to updateViewState from showing
        // the empty-state message before the first load ends.
        binding!!.swipeLayout.isRefreshing = true
        // Suspends until the fragment is at least STARTED. Cached rows appear before any network
        // call; getEpisodes(true) then resets episodeCount to 0 for the fetch.
        lifecycleScope.launchWhenStarted {
            val episodeDB = App.database.episodeWallDao()
            val allEpisodes = episodeDB.getType2Episodes()
            if (allEpisodes.isNotEmpty()) {
                allEpisodes.forEach {  it.formatEpisodeDates() }
                episodeAdapter?.replaceItems(allEpisodes)
                episodeCount = allEpisodes.size
            }
            // Only warns the user; the fetch below is still attempted.
            if (!AppHelper.isNetworkAvailable()) {
                toast("Internet connection error!", 1)
            }
            getEpisodes(true)
            updateViewState()
        }

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once cleared, getEpisodes returns without doing anything.
        binding = null
    }

    /**
     * A reset loads from the start, and a non-reset call appends the next page. The call returns
     * without changing any state if there is no view, a fetch is already running, or no user is
     * signed in. For example, with 20 episodes shown, a reset sends 0; if it fails, episodeCount
     * goes back to 20 so the next load-more continues after the rows still on screen.
     */
    private suspend fun getEpisodes(reset: Boolean) {
        if (binding == null) return
        if (isLoading) return
        val user = App.instance.user
        if (user == null) return
        val previousCount = episodeCount
        isLoading = true
        if (reset) {
            episodeCount = 0
            binding!!.swipeLayout.isRefreshing = true
        }

        // Try the primary fetch, retrying after a certificate validation failure
        val response = fetchEpisodeWall()
        if (!response.isSuccess) {
            if (reset) episodeCount = previousCount
            response.showResponseError()
        } else {
            handleLoadedEpisodes(response, reset)
        }

        // isLoading is still true here, so a non-reset call removes the placeholder row that
        // loadMoreEpisodes added, whether or not the fetch succeeded.
        if (isLoading && !reset) { episodeAdapter?.removeLoadingItem() }
        // Safe call, because the view may have been destroyed while the fetch was suspended.
        binding?.swipeLayout?.isRefreshing = false
        isLoading = false
    }

    /**
     * Fetches [EpisodesWallResponse]; on a certificate validation failure it fetches the
     * certificate, re-initialises the API and retries once.
     * Returns a synthesized error response if all attempts fail.
     */
    private suspend fun fetchEpisodeWall(): EpisodesWallResponse {
        // Exceptions are sorted only by their message text. Certificate failures get one retry,
        // messages that look like cancellation return code 499 with an empty message, and anything
        // else returns code 503.
        return try {
            AppApi.getInstance().getSubscribedRecentVideos(episodeCount)
        } catch (e: Exception) {
            Timber.e(e, "Extensions#safeApi")
            val message = e.message.orEmpty()
            if (message.contains("java.security.cert.CertPathValidatorException")) {
                // Refetches the certificate; if that fails, the call returns without retrying.
                if (!App.fetchCer(true)) {
                    return EpisodesWallResponse().apply {
                        errorCode = 503
                        msg = "Error connecting to server!"
                    }
                }
                AppApi.initApi()
                // Any Throwable from the single retry becomes null, which falls through to the 503
                // response.
                val retried = try {
                    AppApi.getInstance().getSubscribedRecentVideos(episodeCount)
                } catch (_: Throwable) {
                    null
                }
                // The original exception is recorded only when a network is available, and it is
                // recorded even if the retry succeeded.
                if (AppHelper.isNetworkAvailable()) {
                    DebugLogHelper.recordException(e)
                }
                retried ?: EpisodesWallResponse().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            } else {
                // Case-insensitive substring checks on the message are the only way cancellation
                // is detected here.
                val cancelled = message.contains(
                    " was cancelled",
                    true
                ) || message.contains("Coroutine was cancelled", true)
                    || message.contains("was cancelled; job", true)
                if (cancelled) EpisodesWallResponse().apply {
                    errorCode = 499
                    msg = ""
                } else {
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    EpisodesWallResponse().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }
        }
    }

    /**
     * Applies a successful [EpisodesWallResponse] to the UI.
     * Appends to existing adapter items when [reset] is false;
     * replaces all items and updates the local database when [reset] is true.
     */
    private suspend fun handleLoadedEpisodes(response: EpisodesWallResponse, reset: Boolean) {
        // For example, with 20 episodes loaded and a page of 10, the append path sets episodeCount
        // to 30.
        val newEpisodes = response.episodeModelList
        if (!reset) {
            episodeAdapter?.removeLoadingItem()
            episodeCount += newEpisodes.size
            newEpisodes.forEach { it.formatEpisodeDates() }
            episodeAdapter?.addAll(newEpisodes)
            return
        }

        episodeCount = newEpisodes.size
        // The list is emptied before the new page is put in, so no stale rows remain after a
        // refresh.
        if (episodeAdapter!!.itemCount > 0) {
            episodeAdapter?.clear()
        }
        newEpisodes.forEach { it.formatEpisodeDates() }
        episodeAdapter!!.replaceItems(newEpisodes)

        // Persist to local database as type 2
        App.database.episodeWallDao().deleteByType(2)
        newEpisodes.forEach { episode ->
            episode.type = 2
        }
        App.database.episodeWallDao().insertAll(newEpisodes)
    }

    /**
     * A null list is ignored, so the row keeps its previous items.
     */
    private fun applyAnimeList(collectionAnimes: List<AnimeModel>?) {
        if (collectionAnimes!=null)
        animeAdapter?.replaceItems(collectionAnimes)
    }

    /**
     * Chooses one of three views: a sign-in prompt, an empty-state prompt to add anime, or the
     * lists. It returns early if the fragment is not attached to an activity.
     */
    private fun updateViewState() {
        if (activity == null) return
        if (!isAdded) return
        // Without a user the lists are hidden. isEmptyAnimeState is set to false so the button
        // starts login.
        if (App.instance.user == null) {
           binding!!.messageText.visibility = View.VISIBLE
            binding!!.messageText.setText(R.string.need_to_login)
            binding!!.actionButton.setText(R.string.sigh_in)
            binding!!.actionButton.visibility = View.VISIBLE
            isEmptyAnimeState = false
            binding!!.swipeLayout.visibility = View.GONE
            return
        }
        // The empty prompt appears only when both adapters are empty and no refresh is running;
        // otherwise the lists are shown.
        if(episodeAdapter?.itemCount==0&&animeAdapter?.itemCount==0&&
            binding!!.swipeLayout.isRefreshing==false) {
            binding!!.swipeLayout.visibility = View.VISIBLE
            binding!!.actionButton.setText(getString(R.string.animes))
            binding!!.actionButton.visibility = View.VISIBLE
           binding!!.messageText.visibility = View.VISIBLE
            binding!!.messageText.setText(R.string.add_item)
            isEmptyAnimeState = true
        }else{
            binding!!.swipeLayout.visibility = View.VISIBLE
            binding!!.messageText.visibility = View.GONE
            binding!!.actionButton.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        updateViewState()
    }

    /**
     * Adds a row click that opens anime details; the position is captured when the row is bound.
     */
    class EpisodeAdapter(private val fragment: SubscribersFragment) :
        BindingAdapter<EpisodeWallModel>(R.layout.big_video_item_layout, 6
        ) {
        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Placeholder rows added by addLoadingItem use a progress binding and get no click
            // listener.
            if (holder.binding is ProgressBindingBase) return
            val viewBinding = holder.binding as BigVideoItemLayoutBinding
            viewBinding.container.setOnClickListener { _: View -> openAnimeDetail(position, fragment) }
        }

        private fun openAnimeDetail(position: Int, fragment: SubscribersFragment) {
            // If getItem returns null for the position, the click does nothing.
            val item = getItem(position) ?: return

            fragment.activity?.let { activity ->
                fragment.startActivity(DetailActivity.createIntent(activity,item.animeId))
            }
        }
    }

    /**
     * Signed-out users are observed with id -1. The shared observer is removed from the returned
     * LiveData before observing, so calling this again after login does not register it twice on
     * that LiveData.
     */
    private fun observeAnimes() {
        val user = App.instance.user
        viewModel.animesFor(user?.userId ?: -1).apply {
            removeObserver(viewModelObserver)
            observe(viewLifecycleOwner, viewModelObserver)
        }
    }

    private val viewModelObserver = Observer<List<AnimeModel>> { list ->
        applyAnimeList(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing happens here because viewLifecycleOwner is available only once the view
        // exists.
        observeAnimes()
    }

    class LoadMoreScrollListener(
        layoutManager: LinearLayoutManager?,
        private val fragment: SubscribersFragment
    ) : EndlessScrollListener(layoutManager!!) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            val binding = fragment.binding
            // Posting defers the load until after RecyclerView finishes dispatching the scroll,
            // because adapter changes are not allowed during that callback.
            binding!!.recyclerView.post { loadMoreEpisodes() }
        }

        private fun loadMoreEpisodes() {
            // Checking isLoading first stops a second placeholder row and a second fetch while one
            // is running.
            if (fragment.isLoading) {
                return
            }
            val adapter = fragment.episodeAdapter
            adapter?.addLoadingItem()
            fragment.lifecycleScope.launch {
                fragment.getEpisodes(false)
            }
            Timber.d("onLoadMore: ")
        }
    }

    override fun onClick(v: View) {
        // Starts login for the sign-in or normal state; in the empty state it shows search, but
        // only when hosted by HomeActivity.
        if(!isEmptyAnimeState)
            loginLauncher.launch(Intent(context,LoginActivity::class.java))
        else{
            val activity = activity
            if(activity is HomeActivity)
                activity.showSearchFragment()
        }
    }
}
