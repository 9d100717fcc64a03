/*
 * Shows one video's details (title, likes, views, age) and below them a paged list of related
 * videos fetched through AppApi. onCreate takes the video from one of three intent extras, sets up
 * the list, then calls loadData(null) for the first page. Reaching the list's end posts a
 * YoutubeInfiniteScrollRunnable on the list. loadMoreFromActivity requests the next page only
 * while neither loading nor lastPageLoaded is set, passing nextPageToken back in. Tapping a
 * related video rebinds the details and replaces videoId, so later pages are requested for the
 * tapped video.
 */
package com.calbetor.animapp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.AppApi
import app.adapter.BindingAdapterMethods
import app.adapter.MultiBindingAdapter
import app.billing.EndlessScrollListener
import app.databinding.ActivityYoutubeVideoPlayerBinding
import app.listeners.YoutubeInfiniteScrollRunnable
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.youtube.YoutubeItem
import com.calbetor.animapp.response.youtube.YoutubeModel
import com.calbetor.animapp.response.youtube.YoutubeResponse
import com.google.gson.Gson
import com.snikpik.android.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import startup.StartupHelper
import java.util.Collections
import java.util.Locale

class YoutubeVideoPlayerActivity : BaseActivity() {
    /**
     * Not private, so the nested InfiniteScrollListener can reach recyclerView.
     */
    lateinit var binding: ActivityYoutubeVideoPlayerBinding

    private var adapter: MultiBindingAdapter<YoutubeItem>? = null

    private var model: YoutubeModel? = null

    private var videoId: String? = null

    /**
     * Token from the latest response, passed back to loadData to fetch the following page; null
     * before the first response.
     */
    private var nextPageToken: String? = null

    /**
     * Set once a response carries no next token; loadMoreFromActivity then makes no further
     * requests.
     */
    private var lastPageLoaded = false

    /**
     * Starts true so no extra page can be requested before the first loadData finishes; cleared at
     * the end of each loadData coroutine.
     */
    private var loading = true

    /**
     * Runs at construction, before onCreate.
     */
    init {
        StartupHelper.initialize(App.instance)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Extras are checked in this order: youtube_item (JSON of a YoutubeItem converted to a
        // YoutubeModel), youtube_model, then a bare video_id. The first two show details at once;
        // video_id alone leaves the progress view up until the first response arrives. With none
        // of them the activity closes.
        if (intent.extras != null && intent.extras!!.containsKey("youtube_item")) {
            model = Gson().fromJson(intent.getStringExtra("youtube_item"), YoutubeItem::class.java).toYoutubeModel()
            videoId = model?.videoId

            bindModel(model!!)
            binding.progress.visibility = View.GONE
            binding.detailLayout.visibility = View.VISIBLE
        } else if (intent.extras != null && intent.extras!!.containsKey("youtube_model")) {
            model = Gson().fromJson(intent.getStringExtra("youtube_model"), YoutubeModel::class.java)
            videoId = model?.videoId

            bindModel(model!!)
            binding.progress.visibility = View.GONE
            binding.detailLayout.visibility = View.VISIBLE
        } else if (intent.extras != null && intent.extras!!.containsKey("video_id")) {
            videoId = intent.getStringExtra("video_id")
            // Closing here, before setupRecyclerView and loadData, keeps loadData from running
            // without a videoId.
            if (TextUtils.isEmpty(videoId)) {
                finish()
                return
            }
        } else {
            finish()
            return
        }

        if (savedInstanceState != null) {
            savedInstanceState.getInt("VIDEO_TIME")
        }

        setupRecyclerView()

        // A null token requests the first page, whose items replace whatever the list holds.
        loadData(null)
    }

    private fun setupRecyclerView() {
        adapter = MultiBindingAdapter<YoutubeItem>(R.layout.layout_video_thumb_item_small, 8)
        adapter!!.setOnItemClickListener(object : MultiBindingAdapter.ItemClickListener<YoutubeItem> {
            override fun onItemClick(view: View, model: YoutubeItem, position: Int) {
                // Only the details and videoId change; the list itself is not reloaded.
                bindItem(model)
            }
        })
        // The same layout manager goes to the scroll listener and the list, so the listener reads
        // positions of the list it watches.
        val layoutManager = LinearLayoutManager(this)


        // Loads the next page once the list is scrolled to its end
        binding.recyclerView.addOnScrollListener(InfiniteScrollListener(this, layoutManager))
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun bindModel(model: YoutubeModel) {
        BindingAdapterMethods.setLikesCount(binding.likeCounter, model.likes)
        BindingAdapterMethods.setViewsCount(binding.views, model.views)
        binding.newsTitle.text = model.title
        BindingAdapterMethods.setYoutubeTimeAgo(binding.newsDate, model.timestamp)
    }

    private fun bindItem(item: YoutubeItem) {
        val snippet = item.snippet
        binding.newsTitle.text = snippet?.title
        val likes = item.likes
        videoId = item.id?.videoId
        BindingAdapterMethods.setLikesCount(binding.likeCounter, likes)
        BindingAdapterMethods.setViewsCount(binding.views, item.views)
        BindingAdapterMethods.setYoutubeTimeAgo(binding.newsDate, item.snippet?.publishedAt)
    }

    /**
     * The parameter is the page token. Null or empty loads the first page and replaces the list;
     * any other value appends the page. Country and language come from the default locale, falling
     * back to US and en when blank.
     */
    fun loadData(videoId: String?) {
        loading = true
        var country = Locale.getDefault().country
        if (TextUtils.isEmpty(country)) country = "US"
        var lang = Locale.getDefault().language
        if (TextUtils.isEmpty(lang)) lang = "en"
        lifecycleScope.launch(Dispatchers.Main) {
            var response:YoutubeResponse? = null
            try {
                // Any failure except cancellation leaves response null, so the list stays as it
                // was, but the loading row and flag are still cleared and a later scroll can
                // retry. Cancellation is rethrown so the coroutine stops when lifecycleScope is
                // cancelled.
                response = AppApi.getInstance().getRelevantVideos(this@YoutubeVideoPlayerActivity.videoId!!, country!!, lang!!,videoId?:"")
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
            }
            binding.progress.visibility = View.GONE
            binding.detailLayout.visibility = View.VISIBLE
            if (response != null) {
                if (TextUtils.isEmpty(videoId)) {
                    nextPageToken = response.nextPageToken
                    if (adapter!!.itemCount > 0) adapter!!.clear()
                    // Shuffling reorders items within this page only; items already in the list
                    // keep their order.
                    Collections.shuffle(response.itemList)
                    adapter!!.replaceItems(response.itemList)
                } else {
                    nextPageToken = response.nextPageToken
                    Collections.shuffle(response.itemList)
                    adapter!!.addAll(response.itemList)
                }
                // A null or empty next token marks the end of the list.
                lastPageLoaded = TextUtils.isEmpty(response.nextPageToken)
            }
            // Runs on success and failure alike, pairing with addLoadingItem in
            // loadMoreFromActivity.
            adapter!!.removeLoadingItem()
            loading = false
        }
    }

    override fun onDestroy() {
        AppHelper.cancelDialog()
        super.onDestroy()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
    }

    /**
     * Scroll listener of the related list. The work is posted because RecyclerView rejects
     * adapter changes made during a scroll callback.
     */
    class InfiniteScrollListener(
        private val activity: YoutubeVideoPlayerActivity,
        layoutManager: LinearLayoutManager
    ) : EndlessScrollListener(layoutManager) {
        /**
         * page and totalItemsCount are ignored; the position comes from nextPageToken.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            activity.binding.recyclerView.post(YoutubeInfiniteScrollRunnable(activity))
        }

        companion object {
            @JvmStatic
            fun loadMoreFromActivity(activity: YoutubeVideoPlayerActivity) {
                // Stops a second request while one is still running, and any request after the last page.
                if (!activity.loading && !activity.lastPageLoaded) {
                    // Set before the coroutine starts, so scroll events arriving in the meantime
                    // are rejected.
                    activity.loading = true
                    // The loading row is removed at the end of loadData.
                    activity.adapter?.addLoadingItem()
                    activity.loadData(activity.nextPageToken)
                }
            }
        }
    }

    companion object {
        /**
         * Stores the item as JSON under youtube_item, the first extra onCreate checks.
         */
        fun createIntent(context: Context, model:YoutubeItem): Intent {
            val intent = Intent(context, YoutubeVideoPlayerActivity::class.java)
            intent.putExtra("youtube_item", Gson().toJson(model))
            return intent
        }
    }

}
