/*
 * Shows an episode list in which a row with postType 1 is a season header with sort controls, and
 * any other row uses the episode layout. getItemViewType returns a layout resource id that
 * onCreateViewHolder inflates directly, and onBindViewHolder casts the data binding to the
 * matching type. Choosing a sort order writes it to App settings and notifies SortingListener.
 * Tapping an episode opens VideoPlayerActivity, and a long press reports to EpisodeListener.
 */
package app.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractVideoItemBinding
import app.databinding.EpisodeBindingBase
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.VideoPlayerActivity
import com.calbetor.animapp.model.EpisodeModel
import com.snikpik.android.R

class EpisodeAdapter(private val context: Context) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {
    private var sortingListener: SortingListener? = null
    private var episodeListener: EpisodeListener? = null
    /**
     * setEpisodes stores the caller's list itself rather than a copy, so the caller's later
     * changes appear after the next notify.
     */
    private var episodes: MutableList<EpisodeModel> = mutableListOf()

    override fun getItemCount(): Int {
        return episodes.size
    }

    /**
     * The view type is the layout id, which lets onCreateViewHolder inflate it without a lookup.
     */
    override fun getItemViewType(position: Int): Int {
        val model = episodes[position]
        return if (model.postType == 1) R.layout.season_detail_view else R.layout.small_video_item_layout
    }

    fun clearEpisodes() {
        episodes.clear()
        notifyDataSetChanged()
    }

    /**
     * Only postType 0 and 1 are bound. Each cast relies on the layout chosen in getItemViewType,
     * and the !! throws if the binding is null.
     */
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        when (episodes[position].postType) {
            0 -> {
                val episodeBindingBase = holder.binding as EpisodeBindingBase?
                holder.bindEpisode(episodeBindingBase!!, episodes[position], position)
            }
            1 -> {
                val binding = holder.binding as AbstractVideoItemBinding?
                holder.bindSeasonHeader(binding!!)
            }
        }
    }

    /**
     * viewType is a layout resource id returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        return EpisodeViewHolder(this, view)
    }

    fun setSortingListener(onSorting: SortingListener) {
        sortingListener = onSorting
    }

    fun setEpisodeListener(listener: EpisodeListener?) {
        episodeListener = listener
    }

    interface SortingListener {
        fun onSortingClicked(view: View)
    }

    interface EpisodeListener {
        fun onEpisodeLongClicked(position: Int, episode: EpisodeModel)
    }

    /**
     * The holder keeps the adapter so that it can read the adapter's private context, episodes and
     * listeners.
     */
    class EpisodeViewHolder(private val adapter: EpisodeAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ViewDataBinding?
        
        fun bindSeasonHeader(binding: AbstractVideoItemBinding) {
            val context = adapter.context
            // When the feature flag is on, the header text and icon are drawn in white.
            if (App.instance.isFeatureEnabled) {
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.imageView.setColorFilter(App.instance.resources.getColor(R.color.white), PorterDuff.Mode.SRC_IN)
            }
            // Any stored sort value other than "ASC", in any letter case, shows the descending
            // label.
            if (App.instance.settings.sort.equals("ASC", ignoreCase = true)) binding.titleText.text = context.getString(R.string.ascending) else binding.titleText.text = context.getString(R.string.descending)
            // The season header row itself is not counted
            binding.subtitleText.text = "${adapter.episodes.size - 1} ${context.getString(R.string.videos)}"
            binding.layoutRoot.setOnClickListener(EpisodeMenuClickListener(adapter, binding))

        }

        /**
         * The position is captured at bind time and passed unchanged to the long-press handler.
         */
        fun bindEpisode(binding: EpisodeBindingBase, episodeModel: EpisodeModel, position: Int) {
            binding.setEpisode(episodeModel)
            binding.root.setOnClickListener(EpisodeClickListener(adapter, episodeModel))
            binding.root.setOnLongClickListener(EpisodeLongClickListener(adapter, position, episodeModel))

        }

        /**
         * DataBindingUtil.bind returns null for a layout without data binding, which the !! casts
         * in onBindViewHolder would then reject.
         */
        init {
            binding = DataBindingUtil.bind(itemView)
        }

        companion object {
            @JvmStatic
            fun onSortingButtonClick(adapter: EpisodeAdapter, binding: AbstractVideoItemBinding, view: View) {
                val popupMenu = PopupMenu(adapter.context, view)
                popupMenu.menuInflater.inflate(R.menu.sorting_menu, popupMenu.menu)
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener(PopupMenuItemClickListener(binding, adapter, view))
            }

            @JvmStatic
            fun onSortingMenuItem(binding: AbstractVideoItemBinding, adapter: EpisodeAdapter, view: View, item: MenuItem): Boolean =
                handleSortingSelection(adapter, binding, view, item)

            /**
             * A recognised item updates both the stored sort and the header title, and an unknown
             * id changes neither. sortingListener is notified in every case, and the function
             * returns false.
             */
            private fun handleSortingSelection(adapter: EpisodeAdapter, binding: AbstractVideoItemBinding, view: View, item: MenuItem): Boolean {
                val context = adapter.context
                when (item.itemId) {
                    R.id.ascending -> {
                        App.instance.settings.sort = "ASC"
                        binding.titleText.text = context.getString(R.string.ascending)
                    }
                    R.id.descending -> {
                        App.instance.settings.sort = "DESC"
                        binding.titleText.text = context.getString(R.string.descending)
                    }
                }
                if (adapter.sortingListener != null) adapter.sortingListener!!.onSortingClicked(view)
                return false
            }

            @JvmStatic
            fun onEpisodeClick(adapter: EpisodeAdapter, episodeModel: EpisodeModel, view: View) {
                VideoPlayerActivity.startWithEpisode(adapter.context, episodeModel)
            }

            @JvmStatic
            fun onEpisodeLongClick(adapter: EpisodeAdapter, position: Int, episodeModel: EpisodeModel, view: View) : Boolean{
                if (adapter.episodeListener != null) {
                    adapter.episodeListener!!.onEpisodeLongClicked(position, episodeModel)
                }
                return true
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, including the header's video count.
     */
    fun setEpisodes(episodes: MutableList<EpisodeModel>) {
        this.episodes = episodes
        notifyDataSetChanged()
    }
}
