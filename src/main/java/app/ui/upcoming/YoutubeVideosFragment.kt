/*
 * Shows a swipe-to-refresh list of video items, either a trending feed or the episodes for a title
 * passed in the arguments. onCreateView wires the adapter, the endless-scroll listener and the
 * refresh listener, then either restores the cached trending feed or loads the title's first page.
 * loadVideos runs the request in lifecycleScope and hands the outcome to onVideosReceived or
 * onLoadFailed, and both clear the spinner and the loading flag. The companion's loadNextPage
 * reads the same loading flag and nextPageToken to fetch further pages. The trending feed and its
 * token are kept in settings, along with the time of the last trending load, so a later start can
 * reuse them.
 */
package app.ui.upcoming

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import api.AppApi
import app.adapter.MultiBindingAdapter
import app.billing.EndlessScrollListener
import app.databinding.LayoutHeaderItemBinding
import app.databinding.YoutubeItemBinding
import app.databinding.RecyclerSwipeBinding
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.HomeActivity
import com.calbetor.animapp.activities.YoutubeVideoPlayerActivity
import com.calbetor.animapp.model.youtube.YoutubeItem
import com.calbetor.animapp.response.youtube.YoutubeResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.snikpik.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class YoutubeVideosFragment : Fragment() {

    private lateinit var binding: RecyclerSwipeBinding
    /**
     * True from the start of loadVideos until a result or failure arrives; loadNextPage checks it
     * so a second page request is not started while one is running.
     */
    private var loading = false
    private var adapter: MultiBindingAdapter<YoutubeItem>? = null
    private var title: String? = null
    private var animeTitle: String? = null
    /**
     * Replaced by each first-page response, each later-page response and the cache; loadNextPage
     * only asks for more while it is non-null.
     */
    private var nextPageToken: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_youtube_home, container, false)
        binding = RecyclerSwipeBinding.bind(view)

        // The title comes from the arguments bundle built by newInstance.
        if (arguments != null && requireArguments().containsKey(TITLE_KEY)) {
            title = requireArguments().getString(TITLE_KEY)
        }

        adapter = VideoAdapter(this)
        val linearLayoutManager = LinearLayoutManager(activity)
        val scrollListener = FeedScrollListener(linearLayoutManager, this)
        binding.swipeLayout.setOnRefreshListener(SwipeRefreshListener(this))

        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // These two checks are complementary: with no title the cached trending feed is shown
        // (which may itself start a load), otherwise the title's first page is requested.
        if (title.isNullOrEmpty()) {
            loadCachedVideos()
        }

        if (!TextUtils.isEmpty(title)) {
            loadVideos(null, title)
        }
        return view
    }

    private fun loadVideos(pageToken: String?, animeTitle: String?) {
        // An empty token means a first-page load and shows the swipe spinner; later pages use the
        // loading row that loadNextPage adds instead.
        if (TextUtils.isEmpty(pageToken)) {
            binding.swipeLayout?.isRefreshing = true
        }

        loading = true
        var country = Locale.getDefault().country
        var lang = Locale.getDefault().language

        // Falls back to defaults when the device locale has no country or language.
        if (TextUtils.isEmpty(country)) {
            country = "US"
        }

        if (TextUtils.isEmpty(lang)) {
            lang = "en"
        }

        lifecycleScope.launch {
            // runCatching turns any exception from either request into a failure, which goes to
            // onLoadFailed.
            val result = runCatching {
                if (animeTitle.isNullOrEmpty()) {
                    AppApi.getInstance().getTrendVideos(country, lang, pageToken ?: "")
                } else {
                    AppApi.getInstance().getEpisodes(country, animeTitle, lang ?: "", pageToken ?: "")
                }
            }
            if (result.isSuccess) {
                onVideosReceived(result.getOrNull()!!, pageToken, animeTitle)
            } else {
                onLoadFailed(pageToken)
            }
        }
    }

    private fun loadCachedVideos() {
        val data = App.instance.settings.youtubeData
        if (data != null) {
            try {
                // A parse failure is swallowed, leaving the adapter unchanged; the freshness check
                // below then decides whether to reload.
                val items = Gson().fromJson<ArrayList<YoutubeItem>>(data, object : TypeToken<ArrayList<YoutubeItem?>?>() {}.type)
                nextPageToken = App.instance.settings.youtubeToken
                // Shuffled so the cached feed appears in a different order on each start.
                Collections.shuffle(items)
                adapter?.replaceItems(items)
                onDataChanged()
            } catch (e: Exception) {
            }
        }
        if (title.isNullOrEmpty()) {
            // A cache younger than an hour with enough items is shown without reloading
            val isValidForLoading = !data.isNullOrEmpty() && App.instance.settings.youtubeUpdateTimer != 0L && Date().time - App.instance.settings.youtubeUpdateTimer < 3600000 && adapter!!.itemCount >= 10
            if (!isValidForLoading) {
                loadVideos(null, null)
                App.instance.settings.youtubeUpdateTimer = Date().time
            }
        }
    }

    private fun onLoadFailed(pageToken: String?) {
        // A loading row only exists for later pages, added by loadNextPage, so only then is it
        // removed.
        if (!TextUtils.isEmpty(pageToken)) {
            adapter!!.removeLoadingItem()
        }
        loading = false
        binding.swipeLayout.isRefreshing = false
    }

    private fun onVideosReceived(data: YoutubeResponse, pageToken: String?, animeTitle: String?) {
        // First page: the list is replaced and animeTitle is remembered so later pages use the
        // same query.
        if (TextUtils.isEmpty(pageToken)) {
            nextPageToken = data.nextPageToken
            this.animeTitle = animeTitle
            if ((adapter?.itemCount ?: 0) > 0) {
                adapter?.clear()
            }
            // Only the trending feed is cached; the JSON is written before the shuffle, so the
            // cache keeps the server order while the list shows the shuffled order.
            if (animeTitle.isNullOrEmpty()) {
                if (nextPageToken != null) {
                    App.instance.settings.setYoutubeToken(nextPageToken!!)
                }
                App.instance.settings.setYoutubeData(Gson().toJson(data.itemList))
                Collections.shuffle(data.itemList)
            }
            adapter?.replaceItems(data.itemList)
            onDataChanged()
        } else {
            // Later page: the loading row is dropped and the new items are appended.
            nextPageToken = data.nextPageToken
            adapter?.removeLoadingItem()
            adapter?.addAll(data.itemList)
            onDataChanged()
        }
        binding.swipeLayout.isRefreshing = false
        loading = false
    }

    private fun onDataChanged() {}
    override fun onPause() {
        // Hides the home screen's search panel when this fragment leaves the foreground.
        if (activity != null && requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).hideSearchPanel()
        }
        super.onPause()
    }

    internal class VideoAdapter(private val fragment: YoutubeVideosFragment) : MultiBindingAdapter<YoutubeItem>(R.layout.layout_video_thumb_item, 8) {
        override fun onBindViewHolder(holder: MultiViewHolder, i: Int) {
            super.onBindViewHolder(holder, i)
            // Reads the item through the fragment's adapter field, which holds this adapter
            // instance.
            val item = fragment.adapter?.getItem(i)
            // A publishedAt value matching the input pattern, with milliseconds and a trailing
            // literal Z, is shown as weekday, day, month, year and time. A value without
            // milliseconds fails to parse and is shown unchanged. Because the Z is a literal, the
            // value is read in the default time zone.
            if (item != null && item.itemType == 0) {
                var date = item.snippet?.publishedAt
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                val outputFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.getDefault())
                try {
                    if (date != null) {
                        date = outputFormat.format(inputFormat.parse(date))
                    }
                } catch (e: ParseException) {
                    // ignore
                }
                (holder.binding as YoutubeItemBinding).subtitleView.text = date
                (holder.binding as YoutubeItemBinding).containerLayout.setOnClickListener(VideoClickListener(fragment, item))
            } else if (item != null && item.itemType == 3) {

                (holder.binding as LayoutHeaderItemBinding).closeButton.setOnClickListener(HeaderClickListener(fragment))
            }
        }
    }

    internal class VideoClickListener(private val fragment: YoutubeVideosFragment, private val item: YoutubeItem) : View.OnClickListener {
        override fun onClick(v: View) {
            openVideoPlayer(fragment, item, v)
        }
    }

    internal class HeaderClickListener(private val fragment: YoutubeVideosFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            resetFilter(fragment, v)
        }
    }

    internal class SwipeRefreshListener(private val fragment: YoutubeVideosFragment) : OnRefreshListener {
        override fun onRefresh() {
            postLayoutRefresh(fragment)
        }
    }

    /**
     * Loading is posted to the list rather than run inside the scroll callback, because
     * RecyclerView rejects adapter changes made during a scroll callback.
     */
    internal class FeedScrollListener(layoutManager: LinearLayoutManager, private val fragment: YoutubeVideosFragment) : EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            fragment.binding.recyclerView.post(LoadNextPageRunnable(fragment))
        }
    }

    private class LoadNextPageRunnable(private val fragment: YoutubeVideosFragment) : Runnable {
        override fun run() {
            loadNextPage(fragment)
        }
    }

    /**
     * A pull-to-refresh always reloads the trending feed (null title), even when the fragment was
     * opened with a title.
     */
    private class LayoutRefreshRunnable(private val fragment: YoutubeVideosFragment) : Runnable {
        override fun run() {
            loadIfAdapterReady(fragment)
        }
    }

    companion object {
        private const val TITLE_KEY = "title"
        fun newInstance(animeTitle: String): YoutubeVideosFragment {
            val args = Bundle()
            args.putString(TITLE_KEY, animeTitle)
            val fragment = YoutubeVideosFragment()
            fragment.arguments = args
            return fragment
        }


        private fun postLayoutRefresh(fragment: YoutubeVideosFragment) {
            fragment.binding.recyclerView.post(LayoutRefreshRunnable(fragment))
        }

        private fun loadIfAdapterReady(fragment: YoutubeVideosFragment) {
            // Guards against a refresh arriving before onCreateView has created the adapter.
            if (fragment.adapter != null) {
                fragment.loadVideos(null, null)
            }
        }

        private fun loadNextPage(fragment: YoutubeVideosFragment) {
            // A page is requested only when no load is running, a token exists and the list
            // already has items. For example, with loading false, a token and 20 items, it adds a
            // loading row and fetches the next page with the current title.
            if (!fragment.loading && fragment.nextPageToken != null) {
                if ((fragment.adapter?.itemCount ?: 0) > 0) {
                    fragment.loading = true
                    // The loading row is only added for a non-empty token, matching onLoadFailed
                    // and onVideosReceived, which remove it only for non-empty tokens.
                    if (fragment.adapter != null && !TextUtils.isEmpty(fragment.nextPageToken)) {
                        fragment.adapter?.addLoadingItem()
                    }
                    fragment.loadVideos(fragment.nextPageToken, fragment.animeTitle)
                }
            }
        }

        private fun openVideoPlayer(fragment: YoutubeVideosFragment, item: YoutubeItem, v: View) {
            fragment.startActivity(YoutubeVideoPlayerActivity.createIntent(fragment.requireActivity(), item))
        }

        private fun resetFilter(fragment: YoutubeVideosFragment, v: View) {
            // Clearing animeTitle makes later pages follow the trending feed; the reload itself
            // also passes a null title.
            fragment.animeTitle = null
            fragment.loadVideos(null, null)
        }
    }
}
