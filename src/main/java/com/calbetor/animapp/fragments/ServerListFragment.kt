/*
 * A full-screen dialog that lists server links for one video and chooses which link plays next.
 * loadLinks numbers the links and wraps them with the channel id and type. requestNextLink stores
 * a one-shot LinkCallback and posts updateChannel on the main thread, which picks a link and
 * passes it to playLink. playLink answers the callback once, then clears it. The link list,
 * playingLinkId, skippedLinkIds, linkSortMap and sortCounter are shared between these paths and
 * guarded by synchronized(this). Tapping a row goes through onLinkSelected instead of the
 * callback.
 */
package com.calbetor.animapp.fragments

import app.adapter.BindingAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbetor.animapp.helper.link.LinkModel
import com.snikpik.android.R
import app.databinding.FragmentListBinding
import app.billing.toast
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * isDownload only changes the title text and is passed into the row bindings.
 */
class ServerListFragment(private val isDownload: Boolean = false) : DialogFragment() {
    /**
     * Set by setCompletedState; when true the progress bar hides and updateChannel may answer with
     * a null link once no candidate is left.
     */
    private var completed: Boolean = false
    /**
     * Set by requestNextLink and cleared by playLink and reset, so each request is answered at
     * most once.
     */
    private var linkCallback: LinkCallback? = null
    private val links = CopyOnWriteArrayList<ServerLinkModel>()
    /**
     * Holds the LinkModel id, which loadLinks numbers from 1, so null or 0 means nothing is
     * playing.
     */
    private var playingLinkId: Int? = null
    /**
     * Ids already handed out by the sorted path, so repeated requests walk forward instead of
     * returning the same link; cleared on a row tap and on reset.
     */
    val skippedLinkIds = CopyOnWriteArrayList<Int>()
    /**
     * Maps a link id to the rank it got when it was left, so links left earlier rank lower.
     * Example: link 2 left first gets 10, then link 1 gets 11; untried links stay at 0 and sort
     * first.
     */
    val linkSortMap = ConcurrentHashMap<Int, Int>()
    var sortCounter = 10

    private var channelId: Int? = null
    private var channelType: String? = null

    var isCasting = false
    var onLinkSelected: ((ServerLinkModel) -> Boolean)? = null
    var dismissCallback: (() -> Unit)? = null

    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var bindingAdapter: BindingAdapter<ServerLinkModel>
    lateinit var textViewTitle: TextView

    private var binding: FragmentListBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroy.
     */
    private val requireBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy restored by the system has lost its links, callbacks and isDownload, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        recyclerView = requireBinding.recyclerView
        progressBar = requireBinding.progressBar
        textViewTitle = requireBinding.serverTitle

        requireBinding.backButton.setOnClickListener { dismiss() }

        // setCompletedState may have run before the view existed, so the stored flag is applied
        // here.
        progressBar.visibility = if (completed) View.GONE else View.VISIBLE

        setupLinkList()

        textViewTitle.text = if (isDownload) "Select Download Server Link" else "Select Video Server"

        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun setupLinkList() {
        synchronized(this) {
            // Rebuilds the adapter on every call; returns early before the view exists or when
            // detached, so loadLinks and setPlayingLink can call it at any time.
            if (!this::recyclerView.isInitialized || activity == null || !isAdded) return

            val bindingVariables = listOf(
                3 to isDownload,
                2 to isCasting,
            )
            bindingAdapter =
                BindingAdapter(R.layout.link_list_item, 6, bindingVariables)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = bindingAdapter

            // Only the link whose id matches playingLinkId is marked selected.
            for (serverLink in links) {
                serverLink.linkModel.selected = serverLink.linkModel.id == playingLinkId
            }
            bindingAdapter.replaceItems(links)

            // Before switching, the link being left gets the next rank. If onLinkSelected is null,
            // a tap does nothing more. A true result from it closes the dialog.
            bindingAdapter.setOnItemClickListener { model, _ ->
                if ((playingLinkId ?: 0) > 0) {
                    linkSortMap[playingLinkId!!] = sortCounter++
                }

                onLinkSelected?.let {
                    skippedLinkIds.clear()
                    if (!isCasting || model.linkModel.castSupported) {
                        setPlayingLink(model)
                        if (it(model)) {
                            dismiss()
                        }
                    } else {
                        toast("Casting not supporting for this server!")
                    }
                }
            }
        }
    }

    /**
     * Also reruns the channel update so a pending request can be answered now that loading has
     * finished.
     */
    fun setCompletedState(status: Boolean) {
        completed = status
        if (this::progressBar.isInitialized) {
            progressBar.visibility = if (completed) View.GONE else View.VISIBLE
        }
        launchUpdateChannel(false)
    }

    /**
     * Writes ids 1..n into the passed LinkModel objects: three links get ids 1, 2 and 3.
     * playingLinkId is kept, so it now points at the link in that position of the new list.
     */
    fun loadLinks(id: Int, type: String, links: CopyOnWriteArrayList<LinkModel>) {
        synchronized(this) {
            this.links.clear()

            this.channelId = id
            this.channelType = type
            var linkId = 0
            for ((index, link) in links.withIndex()) {
                linkId = index + 1
                link.id = linkId
                val serverLink = ServerLinkModel(id, type, link)
                this.links.add(serverLink)
            }
            setupLinkList()
            // A request that arrived before any links existed may be answered here.
            launchUpdateChannel(false)
        }
    }

    @Synchronized
    fun reset() {
        Timber.d("clear: #updateChannel linkCallback: ${this.linkCallback != null}, links: ${this.links.size}, completed: $completed")

        skippedLinkIds.clear()

        completed = false
        playingLinkId = null
        linkCallback = null
        links.clear()
        sortCounter = 10
        linkSortMap.clear()
        setupLinkList()
    }

    @Synchronized
    fun findPlayingLink(): ServerLinkModel? {
        return playingLinkId?.let { playingId ->
            links.find { it.linkModel.id == playingId }
        }
    }

    @Synchronized
    fun requestNextLink(putIntoSorted: Boolean, serverLinkCallback: LinkCallback) {
        linkCallback = serverLinkCallback

        Timber.d("getNextPlayableLink: #updateChannel Start => linkCallback: ${linkCallback != null}, links: ${links.size}, completed: $completed")

        launchUpdateChannel(putIntoSorted)
    }

    @Synchronized
    private fun playLink(serverLink: ServerLinkModel?) {
        Timber.d("#updateChannel playLink: $serverLink, linkCallBack: ${linkCallback != null}")

        // The callback is copied before linkCallback is cleared, so the launched coroutine still
        // delivers it. A null serverLink falls back to the channel id and type and sends a null
        // linkModel.
        if (linkCallback != null) {
            setPlayingLink(serverLink)
            val callback = linkCallback
            lifecycleScope.launch(Dispatchers.Main) {
                val videoId = serverLink?.videoId ?: channelId
                val type = serverLink?.type ?: channelType

                if (videoId != null && type != null && callback != null) {
                    callback.onCallbackLink(CallbackLink(videoId, type, serverLink?.linkModel))
                }
            }
            linkCallback = null
        }
    }

    private fun setPlayingLink(serverLink: ServerLinkModel?) {
        playingLinkId = serverLink?.linkModel?.id
        // Refreshes the row highlight only while the dialog is shown.
        if (isVisible) setupLinkList()
    }

    private fun launchUpdateChannel(putIntoSorted: Boolean) {
        // The lock covers only the launch; updateChannel runs later on the main thread and takes
        // the lock itself.
        synchronized(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                updateChannel(putIntoSorted)
            }
        }
    }

    private fun updateChannel(putIntoSorted: Boolean) {
        synchronized(this) {
            // While casting, links without cast support are never offered.
            val filteredLinks =
                if (isCasting) links.filter { it.linkModel.castSupported } else links.toList()
            val filteredLinksList = CopyOnWriteArrayList(filteredLinks)
            Timber.d("updateChannel: Start => linkCallback: ${linkCallback != null}, links: ${links.size}, filteredLinks: ${filteredLinksList.size}, completed: $completed")

            if (linkCallback != null) {
                // Nothing to offer and loading is done, so the callback is answered with the
                // channel only.
                if (filteredLinksList.isEmpty() && completed) {
                    if (channelId != null && channelType != null) playLink(null)
                } else if (filteredLinksList.isNotEmpty()) {
                    // Stays -1 when nothing is playing or the playing link was filtered out, so
                    // playIndex + 1 picks the first entry.
                    var playIndex = -1
                    for ((index, link) in filteredLinksList.withIndex()) {
                        if (playingLinkId != null && link.linkModel.id == playingLinkId) {
                            playIndex = index
                            break
                        }
                    }

                    if (putIntoSorted) {
                        if ((playingLinkId ?: 0) > 0) {
                            linkSortMap[playingLinkId!!] = sortCounter++
                        }
                        // Example: three links with index 1 playing, 2 > 1, so index 2 plays. With
                        // index 2 playing, the fallback to a null link applies only when
                        // completed; otherwise the callback stays pending.
                        if (filteredLinksList.size - 1 > playIndex) {
                            playLink(filteredLinksList[playIndex + 1])
                        } else if (filteredLinksList.size <= 1 && playingLinkId != null) {
                            if (filteredLinksList.size == 1 && playingLinkId != null && completed && channelId != null && channelType != null) {
                                playLink(null)
                            }
                        } else if (completed && channelId != null && channelType != null) {
                            playLink(null)
                        }
                    } else {
                        val sortedLinks = filteredLinksList.toMutableList()
                        // links that were already tried carry a higher sort value and move to the end
                        for (link in sortedLinks) {
                            // Writes the rank into the shared LinkModel.sort that the comparator
                            // reads.
                            link.linkModel.sort = linkSortMap[link.linkModel.id] ?: 0
                        }
                        if (sortedLinks.size > 1) {
                            // The sort is stable, so links with equal rank keep list order.
                            sortedLinks.sortWith(SortComparator())
                        }
                        // Example: links 1, 2 and 3, map {1: 10}, with 1 playing. The order
                        // becomes 2, 3, 1, and 2 is chosen and recorded as skipped. The next call
                        // with 2 playing picks 3.
                        sortedLinks.firstOrNull { link ->
                            (link.linkModel.id != playingLinkId && !skippedLinkIds.contains(link.linkModel.id))
                        }.also { link ->
                            if (link != null) {
                                skippedLinkIds.add(link.linkModel.id)
                                playLink(link)
                            } else if (completed && channelId != null && channelType != null) {
                                playLink(null)
                            }
                        }
                    }
                }
                Timber.d("updateChannel: End => linkCallback: ${linkCallback != null}, links: ${filteredLinks.size}, completed: $completed")
            }
        }
    }

    private class SortComparator : Comparator<ServerLinkModel> {
        override fun compare(p1: ServerLinkModel, p2: ServerLinkModel): Int {
            // Ascending by rank, so untried links (0) come before links that were left.
            return p1.linkModel.sort.compareTo(p2.linkModel.sort)
        }
    }

    interface LinkCallback {
        fun onCallbackLink(link: CallbackLink)
    }

    @Keep
    data class ServerLinkModel(val videoId: Int, val type: String, val linkModel: LinkModel)

    @Keep
    data class CallbackLink(val videoId: Int, val type: String, val linkModel: LinkModel?)

    override fun onDismiss(dialog: DialogInterface) {
        /**
         * The callback runs before the dialog's own dismiss handling.
         */
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window to fill the screen with a white background once it is shown.
        dialog?.window?.apply {
            setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }
}
