/*
 * Shows a paged anime list narrowed by a search text, a genre or one of several filter flags, in a
 * grid or a list layout. Menu clicks go through the apply methods, which clear the other filters,
 * set one flag and call updateList. updateList asks the view model for a fresh LiveData query from
 * the flags and sends each PagedList to submitAnimeList, which feeds the adapter and shows or
 * hides the header and the request message. When the view is created, a coroutine checks the local
 * row count and fetches from the repository when needed. Premium status picks the item layout, the
 * click transition, the visible buttons and the dialog.
 */
package app.latestvideos

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.AnimeAdapter
import app.billing.GridSpacingDecoration
import app.billing.isNotNullOrBlank
import app.billing.toast
import app.databinding.MainListBinding
import timber.log.Timber
import androidx.paging.PagedList
import app.viewmodel.SearchViewModel
import api.repo.AnimeRepository
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.AnimeRequestActivity
import com.calbetor.animapp.activities.DetailActivity
import com.calbetor.animapp.activities.HomeActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.AnimeModel
import com.calbetor.animapp.model.GenreListModel
import com.snikpik.android.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Bound in onCreateView, so every method that touches a view must run after it; the lateinit
     * field throws if read earlier.
     */
    private lateinit var binding: MainListBinding
    /**
     * Created once in setupAdapter and kept, so a layout switch only changes its item layout and
     * the layout manager, not the list it holds.
     */
    private var adapter: AnimeAdapter? = null
    private var dialog: AlertDialog? = null
    /**
     * True only for premium users whose saved lisyType is 1; onClick reads it to choose the other
     * layout.
     */
    private var wideLayout = false

    /**
     * Holds the current query so updateList can remove its observers before it replaces it.
     */
    private var listData: LiveData<PagedList<AnimeModel>>? = null
    private var genreTitle: String? = null
    private var dubOnly = false
    private var sortedAToZ = false
    private var newAddedOnly = false
    private var newReleasedOnly = false
    private var subscribedOnly = false
    /**
     * RecyclerView item decorations pile up, so without this guard each switch back to the grid
     * would add the spacing once more.
     */
    private var itemDecorationAdded = false
    /**
     * Only decides whether an empty result shows the request message; set by search and cleared in
     * onPause.
     */
    private var searchActive = false
    private var searchQuery: String? = null
    /**
     * Read once in onResume and cleared there, where it resets every filter and queries again.
     */
    private var pendingRefresh = false

    private val viewModel: SearchViewModel by viewModels()

    /**
     * Registered while the fragment is constructed, because AndroidX accepts result registrations
     * only before the fragment is created.
     */
    private val animeRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleRequestResult(result)
    }

    private fun setupAdapter() {
        if (adapter == null) {
            adapter = AnimeAdapter(R.layout.anime_item, 6).apply {
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(
                        positionStart: Int,
                        itemCount: Int
                    ) {
                        // Every insertion into the adapter scrolls back to the first item, so a
                        // newly submitted list opens at its top.
                        binding.recyclerView.layoutManager?.scrollToPosition(0)
                        Timber.d("animeAdapterAnime, onItemRangeInserted: positionStart:$positionStart, count:$itemCount")
                    }
                })
            }
        }
        // Users without premium always get the no-image row layout in a single column, and the
        // layout switch button is hidden.
        if (App.isPremiumActive) {
            wideLayout = App.instance.settings.lisyType == 1
            if (wideLayout) {
                binding.switchButton.setImageResource(R.drawable.ic_grid_on_black_24dp)
                adapter?.setLayout(R.layout.anime_item_wide)
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
            } else {
                adapter?.setLayout(R.layout.anime_item)
                if (!itemDecorationAdded) {
                    itemDecorationAdded = true
                    val largePadding = resources.getDimensionPixelSize(R.dimen.spacing)
                    binding.recyclerView.addItemDecoration(GridSpacingDecoration(largePadding))
                }
                // Three columns, with the spacing decoration added above at most once.
                binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
                binding.recyclerView.adapter = adapter
                binding.switchButton.setImageResource(R.drawable.ic_view_list_black_24dp)
            }
        } else {
            binding.switchButton.visibility = View.GONE
            adapter?.setLayout(R.layout.anime_item_wide_no_image)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
        }
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(object : AnimeAdapter.OnItemClickListener<AnimeModel> {
            override fun onItemClick(view: View, model: AnimeModel, position: Int) {
                model?.let { openAnimeDetail(view, it, position) }
            }
        })
    }

    fun setPendingRefresh(value: Boolean) {
        pendingRefresh = value
    }

    /**
     * Clears the query and every filter flag but leaves listData alone; the list is queried again
     * only when refresh is true, so the apply methods can set their own flag first and query once.
     */
    fun resetFilters(refresh: Boolean = false) {
        pendingRefresh = false
        searchActive = false
        searchQuery = null
        genreTitle = null
        dubOnly = false
        sortedAToZ = false
        newAddedOnly = false
        newReleasedOnly = false
        subscribedOnly = false
        binding.message.visibility = View.GONE
        binding.sendMessageButton.visibility = View.GONE
        if (refresh) {
            updateList()
        }
    }

    /**
     * Leaves the filter flags as they are, so the search is combined with whatever filter is
     * active; updateList shows "Search Filtered" ahead of any other header.
     */
    fun search(query: String) {
        searchQuery = query.trim()
        searchActive = true
        binding.genreHeader.visibility = View.GONE
        updateList()
    }

    fun clearSearch() {
        searchActive = false
        searchQuery = null
        updateList()
    }

    /**
     * If A-Z is already on, the state is kept and only queried again; otherwise every filter is
     * cleared and A-Z alone is set. With dub on and a query set, choosing A-Z drops both. The four
     * methods below follow the same pattern.
     */
    private fun applyAToZFilter() {
        if (!sortedAToZ) {
            resetFilters()
            sortedAToZ = true
        }
        updateList()
    }

    private fun applyDubFilter() {
        if (!dubOnly) {
            resetFilters()
            dubOnly = true
        }
        updateList()
    }

    private fun applyNewAddedFilter() {
        if (!newAddedOnly) {
            resetFilters()
            newAddedOnly = true
        }
        updateList()
    }

    private fun applyNewReleasedFilter() {
        if (!newReleasedOnly) {
            resetFilters()
            newReleasedOnly = true
        }
        updateList()
    }

    private fun applySubscribedFilter() {
        if (!subscribedOnly) {
            resetFilters()
            subscribedOnly = true
        }
        updateList()
    }

    /**
     * Clears the query and every flag, so the genre is the only filter left.
     */
    fun applyGenreFilter(model: GenreListModel) {
        resetFilters()
        binding.menu.close(true)
        genreTitle = model.genreTitle
        updateList()
    }

    /**
     * INVISIBLE hides the header but keeps its space; submitAnimeList shows it again once a
     * non-empty list arrives. The caller decides whether to await the returned Deferred.
     */
    private fun fetchAnimeList(showProgress: Boolean): Deferred<Unit> {
        if (showProgress) {
            binding.swipeLayout.isRefreshing = true
        }
        binding.genreHeader.visibility = View.INVISIBLE
        return AnimeRepository.refreshAnimeListAsync()
    }

    /**
     * For premium users the row's image is the shared element of a scene transition under the name
     * "newsImage"; the plain start below has no shared element.
     */
    private fun openAnimeDetail(view: View, model: AnimeModel, position: Int) {
        if (App.isPremiumActive) {
            val imageView = view.findViewById<ImageView>(R.id.image)
            val p = Pair.create<View, String>(imageView, "newsImage")
            val activity = activity ?: return
            val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, p
            )
            startActivity(
                DetailActivity.createIntent(activity, model.animeId),
                activityOptionsCompat.toBundle()
            )
        } else {
            startActivity(
                requireActivity().let { activity ->
                    DetailActivity.createIntent(activity, model.animeId)
                }
            )
        }
    }

    /**
     * Returns early when the fragment is not attached, since the public methods here can be called
     * at any time.
     */
    private fun updateList() {
        if (!isAdded) {
            return
        }
        Timber.d("updateListObserver")
        // Wraps the query as a LIKE pattern: "naruto" becomes "%naruto%"; a null or empty query
        // gives null, so no search is applied.
        val search = if (searchQuery?.isEmpty() ?: true) null else "%$searchQuery%"
        val filter = if (genreTitle?.isEmpty() ?: true) null else genreTitle
        // The header text follows a fixed priority: search, genre, A-Z, new added, dub, new
        // released, subscribed, and "Popular" when nothing is set.
        if (search.isNotNullOrBlank()) {
            binding.genreText.text = "Search Filtered"
        } else if (filter.isNotNullOrBlank()) {
            binding.genreText.text = "Genre: $filter"
        } else if (sortedAToZ) {
            binding.genreText.text = getString(R.string.a_z)
        } else if (newAddedOnly) {
            binding.genreText.text = getString(R.string.new_added)
        } else if (dubOnly) {
            binding.genreText.text = getString(R.string.dub_menu)
        } else if (newReleasedOnly) {
            binding.genreText.text = getString(R.string.anime_search_filter_new_released)
        } else if (subscribedOnly) {
            binding.genreText.text = "Subscribed"
        } else {
            binding.genreText.text = "Popular"
        }
        // Each call builds a fresh query from the current flags. It is observed for the view's
        // lifecycle, so delivery stops when the view is destroyed; the previous query stops
        // delivering, or a later change of the table would show its list again.
        listData?.removeObservers(viewLifecycleOwner)
        listData = viewModel.getAnimeList(
            search,
            filter,
            sortedAToZ,
            newAddedOnly,
            dubOnly,
            newReleasedOnly,
            subscribedOnly
        )
        listData?.let {
            it.observe(viewLifecycleOwner) { list -> submitAnimeList(list) }
        }
    }

    /**
     * The request message shows only for a premium user whose search returns nothing; every other
     * case hides it.
     */
    private fun submitAnimeList(list: PagedList<AnimeModel>) {
        Timber.d("submitAnimeList: ${list.size}")
        if (list.isEmpty() && searchActive) {
            if (!App.isPremiumActive) {
                binding.message.visibility = View.GONE
                binding.sendMessageButton.visibility = View.GONE
            } else {
                binding.message.visibility = View.VISIBLE
                binding.sendMessageButton.visibility = View.VISIBLE
                binding.sendMessageButton.setOnClickListener { openAnimeRequest(it) }
            }
        } else {
            binding.message.visibility = View.GONE
            binding.sendMessageButton.visibility = View.GONE
        }
        if (list.size > 0) {
            binding.genreHeader.visibility = View.VISIBLE
            // Waits until the repository's list load finishes, then stops the spinner and turns
            // pull-to-refresh off again.
            lifecycleScope.launch {
                AnimeRepository.awaitAnimeList()
                binding.swipeLayout.isRefreshing = false
                binding.swipeLayout.isEnabled = false
            }
        }
        adapter?.submitList(list)
    }

    /**
     * Passes the current trimmed search text to the request screen.
     */
    private fun openAnimeRequest(view: View?) {
        val activity = activity ?: return
        animeRequestLauncher.launch(
            AnimeRequestActivity.newIntent(
                activity,
                searchQuery
            )
        )
    }

    private fun handleRequestResult(result: ActivityResult) {
        // Only a successful request removes the search; the host activity must be a HomeActivity
        // or the cast throws.
        if (result.resultCode != Activity.RESULT_OK) return
        (activity as HomeActivity).triggerRemoveSearch()
    }

    /**
     * Fewer than 300 local rows counts as too little data. Offline with too few rows, a toast is
     * shown but the fetch still runs. A fetch happens when rows are short or a user is set.
     * Afterwards the list is queried again if rows were short or the count changed: 120 rows
     * always re-queries, while 500 rows only re-queries if the fetch changed the count, for
     * example to 520.
     */
    private suspend fun checkForLoadingDataFromNetwork() {
        val count = App.database.animeDao().getCount()
        val countLess = count < 300
        if (countLess && !AppHelper.isNetworkAvailable()) {
            toast("Network error please check your internet connection!")
        }
        if (countLess || App.instance.settings.user != null) {
            App.instance.settings.resetPending()
            // Pull-to-refresh is turned on here so the spinner can show while the fetch runs;
            // submitAnimeList turns it off again.
            binding.swipeLayout.isEnabled = true
            fetchAnimeList(true).await()
            val countAfter = App.database.animeDao().getCount()
            if (countLess || count != countAfter) {
                updateList()
            }
        }
    }

    /**
     * The menu icon shrinks to 20% over 50 ms, then grows back over 150 ms with overshoot. The
     * image is swapped when the grow step starts, while the icon is small, and the clear icon is
     * chosen if the menu is open at that moment.
     */
    private fun setupIconToggleAnimation() {
        val animatorSet = AnimatorSet()
        val animScaleDown1 =
            ObjectAnimator.ofFloat(binding.menu.menuIconView, "scaleX", 1f, 0.2f) // scale down X
        val animScaleDown2 =
            ObjectAnimator.ofFloat(binding.menu.menuIconView, "scaleY", 1f, 0.2f) // scale down Y
        val animScaleUp1 =
            ObjectAnimator.ofFloat(binding.menu.menuIconView, "scaleX", 0.2f, 1f) // scale up X
        val animScaleUp2 =
            ObjectAnimator.ofFloat(binding.menu.menuIconView, "scaleY", 0.2f, 1f) // scale up Y
        animScaleDown1.duration = 50
        animScaleDown2.duration = 50
        animScaleUp1.duration = 150
        animScaleUp2.duration = 150
        animScaleUp1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                with(binding.menu.menuIconView) {
                    setImageResource(if (binding.menu.isOpened) R.drawable.ic_clear_black_24dp else R.drawable.ic_filter_list_white)
                }
            }
        })
        animatorSet.play(animScaleDown1).with(animScaleDown2)
        // The grow pair starts only after the shrink has ended; the interpolator set on the
        // AnimatorSet applies to all four animators.
        animatorSet.play(animScaleUp1).with(animScaleUp2).after(animScaleDown1)
        animatorSet.interpolator = OvershootInterpolator(2f)
        binding.menu.iconToggleAnimatorSet = animatorSet
    }

    /**
     * The fetch is not awaited; the spinner started by the pull stops only in submitAnimeList,
     * after a non-empty list arrives and the repository load completes.
     */
    override fun onRefresh() {
        Timber.d("onRefresh")
        fetchAnimeList(false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Saves the other layout type, and setupAdapter reads it back to rebuild the layout.
            R.id.switchButton -> if (wideLayout) {
                App.instance.settings.lisyType = 0
                setupAdapter()
            } else {
                App.instance.settings.lisyType = 1
                setupAdapter()
            }
            R.id.genres -> {
                (activity as HomeActivity).triggerRemoveSearch()
                (activity as HomeActivity).setupGenreList()
            }
            R.id.aToZ -> {
                applyAToZFilter()
                binding.menu.close(true)
            }
            R.id.dub -> {
                binding.menu.close(true)
                applyDubFilter()
            }
            R.id.newOne -> {
                binding.menu.close(true)
                applyNewAddedFilter()
            }
            R.id.newReleased -> {
                binding.menu.close(true)
                applyNewReleasedFilter()
            }
            R.id.popular -> {
                resetFilters()
                (activity as HomeActivity).triggerRemoveSearch()
                binding.menu.close(true)
                // resetFilters does not query by default, so the list is queried here explicitly.
                updateList()
            }
            R.id.subscribed -> {
                binding.menu.close(true)
                applySubscribedFilter()
            }
        }
    }

    /**
     * Bind first, since the icon animation, the adapter and the listeners all use binding.
     * Pull-to-refresh stays off until the network check turns it on. updateList shows the local
     * data right away, while the network check runs in its coroutine.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        binding = MainListBinding.bind(view)
        setupIconToggleAnimation()
        if (App.instance.isFeatureEnabled) {
            activity?.also {
                binding.genreText.setTextColor(ContextCompat.getColor(it, R.color.white))
                binding.switchButton.setColorFilter(ContextCompat.getColor(it, R.color.white))
                binding.message.setTextColor(ContextCompat.getColor(it, R.color.white))
            }
        }
        // A one-shot flag: the dialog shows on this view creation and is cleared so it is not
        // shown again.
        if (App.instance.settings.isSearchRun) {
            showMessageDialog()
            App.instance.settings.isSearchRun = false
        }
        binding.message.visibility = View.GONE
        binding.genresButton.setOnClickListener(this)
        binding.aToZButton.setOnClickListener(this)
        binding.dubButton.setOnClickListener(this)
        binding.popularButton.setOnClickListener(this)
        binding.subscribedButton.setOnClickListener(this)
        binding.newOneButton.setOnClickListener(this)
        binding.newReleasedButton.setOnClickListener(this)
        binding.menu.visibility = View.VISIBLE
        binding.switchButton.setOnClickListener(this)
        binding.swipeLayout.setOnRefreshListener(this)

        //Premium user only
        if (!App.isPremiumActive) {
            binding.dubButton.visibility = View.GONE
        }
        setupAdapter()
        binding.swipeLayout.isEnabled = false
        lifecycleScope.launch(Dispatchers.Main) {
            checkForLoadingDataFromNetwork()
        }
        updateList()
        return view
    }

    override fun onDestroy() {
        // Cancels the dialog so it does not outlive the fragment.
        dialog?.cancel()
        super.onDestroy()
    }

    /**
     * Shown only to premium users. With no activity the builder is null, so dialog stays null and
     * nothing is shown.
     */
    private fun showMessageDialog() {
        if (!App.isPremiumActive) {
            return
        }
        val builder = activity?.let {
            AlertDialog.Builder(it)
        }
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_message, null)
        val closeButton = view.findViewById<View>(R.id.close) as Button
        closeButton.setOnClickListener { dismissDialog(it) }
        builder?.setView(view)
        dialog = builder?.create()
        dialog?.show()
    }

    private fun dismissDialog(view: View) {
        // Reached only from the dialog's own close button, which exists only after dialog has been
        // assigned.
        dialog!!.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // After coming back, an empty list no longer shows the request message until search is
        // called again.
        searchActive = false
    }

    override fun onResume() {
        super.onResume()
        App.instance.reload()
        // Cleared before resetFilters(true), so the reset and the new query run once for each
        // request.
        if (pendingRefresh) {
            pendingRefresh = false
            resetFilters(true)
        }
    }

    override fun onStop() {
        // Dismissed when the fragment stops; onDestroy cancels it again in case it was shown in
        // the meantime.
        dialog?.dismiss()
        super.onStop()
    }

    companion object
}
