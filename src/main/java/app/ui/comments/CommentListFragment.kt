/*
 * Shows a paged list of video comments and lets a comment's author delete one with a long press;
 * both actions call AppApi inside lifecycleScope. onCreateView binds the views, creates
 * CommentAdapter once, attaches CommentScrollListener and starts the first load; later pages come
 * from the scroll listener, which uses isLoadingMore as a guard and shows a loading row. Loads and
 * deletes send page, lastCommentId and the adapter's last id to the server as cursors. Each result
 * updates the counter here and, when the host is VideoPlayerActivity, the host's total and
 * last-comment display.
 */
package app.ui.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.VideoPlayerActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.CommentModel
import com.calbetor.animapp.response.BaseResponse
import com.calbetor.animapp.response.CommentsResponseData
import com.calbetor.animapp.response.DataResponse
import com.calbetor.animapp.response.isSuccess
import com.snikpik.android.R
import app.adapter.BindingAdapter
import app.billing.EndlessScrollListener
import app.billing.PreferenceStore
import app.billing.DebugLogHelper
import app.billing.formatCount
import app.billing.formatReleaseDate
import app.databinding.CommentItemBinding
import app.databinding.CommentsBinding
import timber.log.Timber
import api.AppApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class CommentListFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in both onDestroyView and onDestroy.
     */
    private var binding: CommentsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * that span.
     */
    private val currentBinding get() = binding!!
    /**
     * These three are assigned from the binding in onCreateView; reading them before the first
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var commentsCounterTextView: TextView

    /**
     * Created only on the first onCreateView and then reused, so its items outlive a view
     * recreation; the public methods below check isInitialized before touching it.
     */
    lateinit var adapter: CommentAdapter

    /**
     * Sent unchanged with every get and delete request; within this class it is only reset to 0 by
     * resetList.
     */
    var page = 0
    private var totalComments = 0
    /**
     * Paging cursor: 0 for a fresh load, then the id of the first comment in the last non-empty
     * page received.
     */
    private var lastCommentId = 0

    /**
     * Id of the adapter's last item, or 0 when the adapter does not exist yet, the list is empty
     * or the last item is null.
     */
    val lastCommentAdapterId: Int
        get() = if (::adapter.isInitialized) adapter.items.lastOrNull()?.commentId ?: 0 else 0

    /**
     * A new response is built on each read, with code 499 and an empty message, and is used when
     * an exception message looks like a cancellation.
     */
    private val errorResponse: DataResponse<CommentsResponseData>
        get() = failureResponse(499, "")

    /**
     * Creates the DataResponse through its no-argument constructor by reflection, then sets
     * errorCode and msg through BaseResponse; no data is set here.
     */
    private fun failureResponse(
        errorCode: Int,
        msg: String
    ): DataResponse<CommentsResponseData> {
        val response =
            DataResponse::class.java.newInstance() as DataResponse<CommentsResponseData>
        (response as BaseResponse).apply {
            this.errorCode = errorCode
            this.msg = msg
        }
        return response
    }

    /**
     * Does nothing when no user is logged in. On success the comment is removed locally by id,
     * then the server's new total, last comment and any returned comments are applied; on failure
     * a toast is shown.
     */
    private fun deleteVideoComment(commentId: Int) {
        App.getInstance().user ?: return
        lifecycleScope.launch {
            val response = try {
                AppApi.getInstance().deleteVideoComment(page, commentId, lastCommentAdapterId)
            } catch (e: Exception) {
                // Rethrown so a cancelled coroutine stops instead of being turned into an error
                // response.
                if (e is CancellationException) throw e
                Timber.e(e, "Extensions#safeApi")
                val certPathValidatorException = "java.security.cert.CertPathValidatorException"
                // On a certificate error the certificate is fetched again and the API rebuilt,
                // then the request is retried once; runCatching turns a failed retry into a 503
                // response. The first exception is recorded only while the network is available.
                if (e.message != null && e.message!!.contains(certPathValidatorException)) {
                    // Refresh the certificate and retry the request once
                    if (App.fetchCer(true)) {
                        AppApi.initApi()
                        val result = runCatching {
                            AppApi.getInstance().deleteVideoComment(page, commentId, lastCommentAdapterId)
                        }
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        result.getOrNull()
                            ?: failureResponse(503, "Some thing went wrong please try again later!")
                    } else {
                        failureResponse(503, "Error connecting to server!")
                    }
                } else if (e.message != null && e.message!!.contains(" was cancelled", ignoreCase = true) || e.message != null && e.message!!.contains(
                        "Coroutine was cancelled",
                        ignoreCase = true
                    ) || e.message != null && e.message!!.contains("was cancelled; job", ignoreCase = true)) {
                    // Messages that read like a cancellation become the 499 response and are not
                    // recorded.
                    errorResponse
                } else {
                    // Any other failure is recorded only while the network is available and
                    // becomes a 503 response.
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    failureResponse(503, "Some thing went wrong please try again later!")
                }
            }

            if (response.success) {
                // Searched by id because the list may have changed since the long press; an index
                // of -1 skips the removal.
                val index = adapter.items.indexOfFirst { it?.commentId == commentId }
                if (index >= 0) {
                    adapter.removeItem(index)
                }
                if (response.data != null) {
                    val videoPlayerActivity = activity
                    if (videoPlayerActivity is VideoPlayerActivity) {
                        videoPlayerActivity.setTotalComments(response.data!!.totalComments)
                        response.data!!.lastComment?.let { videoPlayerActivity.showLastComment(it) }
                    }
                    setTotalComments(response.data!!.totalComments)
                    if (!response.data!!.comments.isEmpty()) {
                        // Returned comments are inserted at the top through addComments.
                        addComments(response.data!!.comments)
                    }
                }
            } else {
                AppHelper.showToast(getString(R.string.faile_to_delete))
            }
        }
    }

    /**
     * Set by the scroll listener before a load-more and cleared at the end of every load and by
     * resetList, so only one load-more and one loading row are pending at a time.
     */
    private var isLoadingMore = false
    /**
     * The !! throws if no layout manager is passed; onCreateView always passes one.
     */
    private inner class CommentScrollListener(linearLayoutManager: LinearLayoutManager?) :
        EndlessScrollListener(linearLayoutManager!!) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {

            // Posted so the adapter changes on a later frame, not inside RecyclerView's scroll
            // callback.
            recyclerView.post { this.loadMoreComments() }
        }

        private fun loadMoreComments() {

            if (!isLoadingMore) {
                isLoadingMore = true
                adapter.addLoadingItem()
                loadCommentsFromServer(true)
            }
        }
    }

    /**
     * Invoked by a tap on the comment input, at most once per resume; the host sets it.
     */
    var retryAction: (() -> Unit)? = null

    /**
     * Invoked by the close button; the host sets it.
     */
    var reloadAction: (() -> Unit)? = null

    /**
     * Starts true, becomes false in onResume and true again after one retry tap.
     */
    private var isPaused = true

    /**
     * A fresh load resets the cursor, shows the progress bar and replaces the items; a load-more
     * keeps the cursor and appends.
     */
    private fun loadCommentsFromServer(loadMore: Boolean = false) {
        if (!loadMore) {
            lastCommentId = 0
        }

        lifecycleScope.launch {
            if (!loadMore) {
                progressBar.visibility = View.VISIBLE
            }
            val response = try {
                AppApi.getInstance().getComments(page, lastCommentId)
            } catch (e: Exception) {
                // Exceptions are mapped to failure responses in the same way as in
                // deleteVideoComment.
                Timber.e(e, "Extensions#safeApi")

                if (e.message != null && e.message!!.contains("java.security.cert.CertPathValidatorException")) {
                    // Refresh the certificate and retry the request once
                    if (App.fetchCer(true)) {
                        AppApi.initApi()
                        val result = runCatching {
                            AppApi.getInstance().getComments(page, lastCommentId)
                        }
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(e)
                        }
                        result.getOrNull()
                            ?: failureResponse(503, "Some thing went wrong please try again later!")
                    } else {
                        failureResponse(503, "Error connecting to server!")
                    }
                } else if (e.message != null && e.message!!.contains(" was cancelled", ignoreCase = true) || e.message != null && e.message!!.contains(
                        "Coroutine was cancelled",
                        ignoreCase = true
                    ) || e.message != null && e.message!!.contains("was cancelled; job", ignoreCase = true)) {
                    errorResponse
                } else {
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    failureResponse(503, "Some thing went wrong please try again later!")
                }
            }

            // Removed whatever the result; a fresh load may have no loading row to remove.
            adapter.removeLoadingItem()

            if (response.isSuccess && response.data != null) {
                // The cursor becomes the id of the first comment in this page. An empty page keeps it.
                lastCommentId = response.data!!.comments
                    ?.let { it.firstOrNull()?.commentId } ?: lastCommentId
                // Each comment's display timestamp is set on the object itself; a null timestamp
                // leaves a null string.
                val comments = response.data!!.comments.map {
                    it.commentTimestampStr = it.commentTimestamp?.let { timestamp -> timestamp.formatReleaseDate() }
                    it
                }

                // For example, a page of 20 after 40 shown items gives 60 on load-more, but
                // exactly 20 on a fresh load.
                if (loadMore) {
                    adapter.addAll(comments)
                } else {
                    adapter.replaceItems(comments)
                }

                setTotalComments(response.data!!.totalComments)
                val videoPlayerActivity = activity
                if (videoPlayerActivity is VideoPlayerActivity) {
                    videoPlayerActivity.setTotalComments(response.data!!.totalComments)
                    // The host shows the page's last comment only after a fresh load.
                    if (!loadMore) {
                        response.data!!.comments
                            .lastOrNull()
                            ?.also(videoPlayerActivity::showLastComment)
                    }
                }
            }

            // Reached on success and failure alike, so the spinner and the load-more guard never
            // stay set.
            progressBar.visibility = View.GONE
            isLoadingMore = false
        }
    }


    /**
     * The count is stored even before the view exists; onCreateView shows the stored value.
     */
    fun setTotalComments(totalComments: Int) {
        this.totalComments = totalComments

        if (!::commentsCounterTextView.isInitialized) {
            return
        }
        commentsCounterTextView.text = totalComments.formatCount()
    }

    /**
     * Does nothing before the adapter exists.
     */
    fun addComments(newComments: List<CommentModel>) {
        if (!::adapter.isInitialized) {
            return
        }
        for (comment in newComments) {
            // Each comment goes to index 0, so the batch ends up reversed: [a, b] gives b, a above
            // the old items.
            adapter.addItemAt(comment,0)
        }
    }

    /**
     * Clears the items and all paging state but does not start a new load.
     */
    fun resetList() {
        if (::adapter.isInitialized) {
            adapter.clear()
        }
        page = 0
        totalComments = 0
        isLoadingMore = false
        lastCommentId = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with a themed context, so the layout uses the theme chosen in
        // preferences rather than the activity's theme.
        val theme =
            if (PreferenceStore.getInstance().isTheme) R.style.AppThemeEnable else R.style.AppTheme
        val contextThemeWrapper = ContextThemeWrapper(activity, theme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val rootView = localInflater
            .inflate(R.layout.fragment_item_list_dialog_list_dialog, container, false)

        // Binds to the view that was already inflated with the themed inflater.
        binding = CommentsBinding.bind(rootView)

        currentBinding.closeButton.setOnClickListener { handleReloadClick() }

        currentBinding.commentInputLayout.setOnClickListener { handleRetryClick() }
        progressBar = currentBinding.progressBar
        recyclerView = currentBinding.commentList
        commentsCounterTextView = currentBinding.commentsCounter
        commentsCounterTextView.text = totalComments.formatCount()

        // The adapter is kept when the view is recreated.
        when {
            !::adapter.isInitialized -> adapter = CommentAdapter()
        }

        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Each view creation attaches a new listener to its new RecyclerView.
        recyclerView.addOnScrollListener(CommentScrollListener(layoutManager))

        // Every view creation starts a fresh load from cursor 0.
        loadCommentsFromServer()

        return rootView
    }
    /**
     * Ignored until onResume; afterwards the first tap blocks further taps until the next resume.
     */
    private fun handleRetryClick() {
        if (isPaused) {
            return
        }
        isPaused = true
        retryAction?.invoke()
    }

    private fun handleReloadClick() {
        reloadAction?.invoke()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    /**
     * The adapter outlives the view, so it is detached before the binding is dropped.
     */
    override fun onDestroyView() {
        recyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Binds comment_item layouts through BindingAdapter with the variable id 7, and attaches the
     * long-press handler on each bind.
     */
    inner class CommentAdapter : BindingAdapter<CommentModel>(R.layout.comment_item, 7) {
        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if (holder.binding !is CommentItemBinding) {
                return
            }
            (holder.binding as CommentItemBinding).mainLayout.setOnLongClickListener {
                // adapterPosition is negative while a holder is being removed, so out-of-range
                // positions are ignored.
                if (holder.adapterPosition >= 0 && holder.adapterPosition < itemCount) {
                    val comment = getItem(holder.adapterPosition) ?: return@setOnLongClickListener true
                    val app = App.getInstance()
                    // Only the author of a comment may delete it
                    if (app.user != null && comment.userId == app.user?.userId) {
                        androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                            .setTitle(R.string.delete_comment)
                            .setMessage(R.string.do_you_really_want_to_delete)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(
                                R.string.yes
                            ) { _, _ ->
                                deleteVideoComment(comment.commentId)
                            }
                            .setNegativeButton(android.R.string.no, null).show()
                    }
                }
                // The long press is consumed in every case.
                true
            }
        }
    }

    companion object {

        /**
         * Creates a fragment with no arguments; all state starts at its defaults.
         */
        fun newInstance(): CommentListFragment {
            return CommentListFragment()
        }
    }
}
