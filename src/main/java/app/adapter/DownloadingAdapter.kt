/*
 * Lists download entries in a RecyclerView, each row pairing an episode's details with the current
 * state of its download. onBindViewHolder fills the fixed fields, then bindStatus picks the label,
 * icon and click action from the download's status. updateDownload, updateItem, removeItem and
 * setItems change the backing list and notify only the rows affected, or all rows for setItems.
 * User actions either go straight to the download client (pause, resume), open
 * VideoPlayerActivity, or pass to the registered DownloadListener for link regeneration and
 * deletion.
 */
package app.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DownloadItemBinding
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.VideoPlayerActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.DownloaderModel
import com.snikpik.android.R
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status

/**
 * The context inflates rows, resolves strings, builds the delete dialog and launches the player.
 */
class DownloadingAdapter(private val context: Context) : RecyclerView.Adapter<DownloadingAdapter.DownloadViewHolder>() {
    /**
     * setItems replaces this with a fresh ArrayList copy, while updateItem and updateDownload
     * change it in place by matching downloadId.
     */
    private var items: MutableList<DownloaderModel> = mutableListOf()
    /**
     * Optional; while it is null, regenerate and delete requests are dropped without effect.
     */
    private var listener: DownloadListener? = null

    /**
     * The position passed here is holder.adapterPosition at the moment of the request, which is
     * RecyclerView.NO_POSITION (-1) if the row is no longer laid out.
     */
    interface DownloadListener {
        fun onRegenerateRequested(model: DownloaderModel, position: Int)
        fun onDeleteRequested(model: DownloaderModel, position: Int)
    }

    inner class DownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: DownloadItemBinding = DownloadItemBinding.bind(itemView)
    }


    /**
     * A model without a downloadItem is shown as an error with the refresh icon and returns early,
     * so the link, progress and status branches below are skipped.
     */
    private fun bindStatus(holder: DownloadViewHolder, model: DownloaderModel) {
        if (model.downloadItem == null) {
            holder.binding.downloadingStatus.text = "Error"
            holder.binding.actionButton.setImageResource(R.drawable.ic_refresh_black_24dp)
            holder.binding.actionButton.setOnClickListener(DownloadHolderClickListener(holder))
            return
        }
        // The link is shown only when a user exists and canAddEpisode returns true; a null user
        // hides it.
        if (App.instance.user?.canAddEpisode() == true) {
            holder.binding.linkTextView.text = model.url
            holder.binding.linkTextView.visibility = View.VISIBLE
        } else {
            holder.binding.linkTextView.visibility = View.GONE
        }
        val download = model.downloadItem!!
        holder.binding.progressBar.progress = download.progress
        // A negative progress value reads as "0%" in the text, while the bar above still receives
        // the raw value.
        if (download.progress < 0) {
            holder.binding.speed.text = String.format("%s%%", "0")
        } else {
            holder.binding.speed.text = String.format("%s%%", download.progress.toString())
        }
        // Each listed status sets its own label, icon and listener. Any other status gets the
        // no-op listener, keeps the "Download" label from onBindViewHolder and keeps whatever icon
        // the recycled row last had.
        when (download.status) {
            Status.COMPLETED -> {
                holder.binding.downloadingStatus.text = "Play"
                holder.binding.actionButton.setImageResource(R.drawable.exo_icon_play)
                holder.binding.actionButton.setOnClickListener(DownloadOpenClickListener(this, model))

            }

            // DOWNLOADING and QUEUED both show the pause icon.
            Status.DOWNLOADING -> {
                holder.binding.downloadingStatus.text = "Downloading"
                holder.binding.actionButton.setImageResource(R.drawable.exo_icon_pause)
                holder.binding.actionButton.setOnClickListener(DownloadCancelClickListener(holder, model))
            }

            // A failed download gets the refresh icon, the same look as a missing downloadItem.
            Status.FAILED -> {
                holder.binding.downloadingStatus.text = "Error"
                holder.binding.actionButton.setImageResource(R.drawable.ic_refresh_black_24dp)
                holder.binding.actionButton.setOnClickListener(DownloadDeleteClickListener(holder, this, model))
            }

            Status.PAUSED -> {
                holder.binding.actionButton.setOnClickListener(DownloadClickListener(model, holder))
                holder.binding.downloadingStatus.text = "Pause"
                holder.binding.actionButton.setImageResource(R.drawable.ic_file_download_black_24dp)
            }

            Status.QUEUED -> {
                holder.binding.downloadingStatus.text = "Queued"
                holder.binding.actionButton.setImageResource(R.drawable.exo_icon_pause)
                holder.binding.actionButton.setOnClickListener(DownloadRetryClickListener(holder, model))
            }

            else -> holder.binding.actionButton.setOnClickListener(NoOpClickListener.INSTANCE)
        }
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val model = items[position]

        // The decoded link is written back into the model, so the link text shown in bindStatus is
        // the decoded form.
        model.url = AppHelper.decryptLink(model.url)
        // This is a default label; bindStatus replaces it for every listed status and for a
        // missing downloadItem.
        holder.binding.downloadingStatus.text = "Download"
        // videoType must be non-null or the !! throws. "dub" in any letter case picks the dub
        // label and background, and every other value picks sub.
        if (model.videoType!!.equals("dub", ignoreCase = true)) {
            holder.binding.languageType.text = context.getString(R.string.language_dub)
            holder.binding.languageType.setBackgroundResource(R.drawable.language_back)
        } else {
            holder.binding.languageType.text = context.getString(R.string.language_sub)
            holder.binding.languageType.setBackgroundResource(R.drawable.sub_language_back)
        }
        // For example, episode 5 with linkTag "HD" gives "5 - HD".
        holder.binding.title.text = "${model.episode} - ${model.linkTag}"
        holder.binding.subtitle.text = model.title
        // This is set before bindStatus, so a progress of 0–100 fills the bar proportionally.
        holder.binding.progressBar.max = 100
        bindStatus(holder, model)
        // The long-press listener is rebuilt on every bind, so it always carries the model now
        // shown in this row.
        holder.binding.rootLayout.setOnLongClickListener(DownloadLongClickListener(this, model, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.downloading_item, parent, false)
        return DownloadViewHolder(view)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Matches by downloadId, removes only the first match and notifies that exact index; with no
     * match nothing changes.
     */
    fun removeItem(item: DownloaderModel) {
        var index = 0
        for (downloadModel in items) {
            if (item.downloadId == downloadModel.downloadId) {
                items.removeAt(index)
                notifyItemRemoved(index)
                break
            }
            index++
        }
    }

    /**
     * Replaces the whole model in the first row whose downloadId equals the given id, which need
     * not be model's own downloadId.
     */
    fun updateItem(model: DownloaderModel, downloadId: Int) {
        for ((index, downloaderModel) in items.withIndex()) {
            if (downloadId == downloaderModel.downloadId) {
                items[index] = model
                notifyItemChanged(index)
                break
            }
        }
    }

    fun setListener(listener: DownloadListener?) {
        this.listener = listener
    }

    /**
     * A null list is ignored and the current items stay. Any exception during the copy or the
     * notify is swallowed, so the caller is never told that it failed.
     */
    fun setItems(currentList: List<DownloaderModel>?) {
        try {
            if (currentList != null) {
                items = ArrayList(currentList)
                notifyDataSetChanged()
            }
        } catch (exc: Exception) {
        }
    }

    /**
     * Deletion itself is left to the listener; this adapter only reports the request.
     */
    private fun deleteItem(model: DownloaderModel, holder: DownloadViewHolder) {
        listener?.onDeleteRequested(model, holder.adapterPosition)
    }

    /**
     * Shows an interim label and the pause icon before informing the listener. The label stays
     * until the row is bound again.
     */
    private fun regenerateLink(
        holder: DownloadViewHolder,
        model: DownloaderModel,
        view: View
    ) {
        holder.binding.downloadingStatus.text = "Generating New Link"
        holder.binding.actionButton.setImageResource(R.drawable.exo_icon_pause)
        listener?.onRegenerateRequested(model, holder.adapterPosition)
    }

    /**
     * Unlike updateItem, this keeps the model and swaps only its downloadItem. For example, an
     * update for download id 42 refreshes only the row whose downloadId is 42.
     */
    fun updateDownload(download: Download) {
        for ((index, downloaderModel) in items.withIndex()) {
            if (download.id == downloaderModel.downloadId) {
                items[index].downloadItem = download
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * The positive button hands the model and holder to DownloadDialogClickListener. The negative
     * button has no listener and just dismisses the dialog. The function always returns false, and
     * onDeleteLongClick passes that value on.
     */
    private fun showDeleteDialog(downloaderModel: DownloaderModel, holder: DownloadViewHolder) : Boolean{
      AlertDialog.Builder(context)
                .setTitle(null)
                .setMessage("Do you want to delete this item?")
                .setIcon(android.R.drawable.ic_delete)
                .setPositiveButton(
                R.string.yes,
                DownloadDialogClickListener(this, downloaderModel, holder),
                )
                .setNegativeButton(android.R.string.no, null)
                .show()
        return false
    }

    private fun openVideoPlayer(item: DownloaderModel, view: View) {
        VideoPlayerActivity.startWithVideoId(context, item.videoId)
    }

    /**
     * Static entry points; each receives the adapter or holder it acts on as an argument.
     */
    companion object {
        @JvmStatic
        fun onHolderClick(holder: DownloadViewHolder, view: View) = showRemovedToast(holder, view)

        @JvmStatic
        fun onItemClick(adapter: DownloadingAdapter, download: DownloaderModel, view: View) = adapter.openVideoPlayer(download, view)

        /**
         * Cancel and retry both run updatePauseState, so either one pauses the download.
         */
        @JvmStatic
        fun onCancelClick(holder: DownloadViewHolder, download: DownloaderModel, view: View) = updatePauseState(holder, download, view)

        @JvmStatic
        fun onRetryClick(holder: DownloadViewHolder, download: DownloaderModel, view: View) = updatePauseState(holder, download, view)

        /**
         * This starts link regeneration through the listener; deletion goes through
         * onDeleteConfirm instead.
         */
        @JvmStatic
        fun onDeleteClick(holder: DownloadViewHolder, adapter: DownloadingAdapter, download: DownloaderModel, view: View) =
            adapter.regenerateLink(holder, download, view)

        @JvmStatic
        fun onResumeClick(download: DownloaderModel, holder: DownloadViewHolder, view: View) = resumeDownload(download, holder, view)

        @JvmStatic
        fun onIgnoreClick(view: View) = ignoreClick(view)

        @JvmStatic
        fun onDeleteLongClick(adapter: DownloadingAdapter, download: DownloaderModel, holder: DownloadViewHolder, view: View): Boolean =
            adapter.showDeleteDialog(download, holder)

        @JvmStatic
        fun onDeleteConfirm(adapter: DownloadingAdapter, download: DownloaderModel, holder: DownloadViewHolder, dialog: DialogInterface, which: Int) =
            adapter.deleteItem(download, holder)

        private fun showRemovedToast(holder: DownloadViewHolder, view: View) {
            Toast.makeText(
                holder.itemView.context,
                "Unable to download removed. Please download it again!",
                Toast.LENGTH_LONG
            ).show()
        }

        /**
         * The row is relabelled before the client is asked to pause the download with the matching
         * downloadId.
         */
        private fun updatePauseState(holder: DownloadViewHolder, model: DownloaderModel, view: View) {
            holder.binding.downloadingStatus.text = "Pause"
            holder.binding.actionButton.setImageResource(R.drawable.ic_file_download_black_24dp)
            App.instance.lazyClient
                .pause(model.downloadId)
        }

        /**
         * Asks the client to resume first, then relabels the row as downloading.
         */
        private fun resumeDownload(model: DownloaderModel, holder: DownloadViewHolder, view: View) {
            App.instance.lazyClient
                .resume(model.downloadId)
            holder.binding.downloadingStatus.text = "Downloading"
            holder.binding.actionButton.setImageResource(R.drawable.exo_icon_pause)
        }

        /**
         * Does nothing, for rows whose status offers no action.
         */
        private fun ignoreClick(view: View) {}
    }
}
