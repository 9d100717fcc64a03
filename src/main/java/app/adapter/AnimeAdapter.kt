/*
 * Binds paged AnimeModel items into data-bound rows and passes row clicks to an optional listener.
 * Each row is inflated from layoutId and bound once to a ViewDataBinding. On each bind the row
 * receives its item under variableId. DIFF_CALLBACK lets the paging adapter match items by animeId
 * and detect changes in a few displayed fields. handleItemClick forwards to dispatchItemClick,
 * which calls the listener only when one is set and the holder still has a valid adapter position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calbetor.animapp.model.AnimeModel
import androidx.paging.PagedListAdapter

open class AnimeAdapter(private var layoutId:Int, private val variableId:Int):
        PagedListAdapter<AnimeModel, AnimeAdapter.AnimeViewHolder>(DIFF_CALLBACK) {

    private var itemClickListener: OnItemClickListener<AnimeModel>? = null

    companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AnimeModel> = object :
                DiffUtil.ItemCallback<AnimeModel>() {

            override fun areItemsTheSame(
                oldAnime: AnimeModel, newAnime: AnimeModel): Boolean {
                return oldAnime.animeId == newAnime.animeId
            }

            override fun areContentsTheSame(
                oldAnime: AnimeModel, newAnime: AnimeModel ): Boolean {
                // Only title, animeDub and imageTall are compared, so a change in any other field
                // of an item with the same animeId does not rebind its row.
                return (oldAnime.title == newAnime.title
                        && oldAnime.animeDub == newAnime.animeDub
                        && oldAnime.imageTall == newAnime.imageTall)
            }
        }

        @JvmStatic
        fun handleItemClick(adapter: AnimeAdapter, holder: AnimeAdapter.AnimeViewHolder, item: AnimeModel, view: View) =
            dispatchItemClick(adapter, holder, item, view)

        private fun dispatchItemClick(
            adapter: AnimeAdapter,
            holder: AnimeAdapter.AnimeViewHolder,
            item: AnimeModel,
            view: View
        ) {
            if (adapter.itemClickListener != null) {
                // The position is read at click time rather than captured at bind time, because
                // rows can shift after binding. It is NO_POSITION when the holder is not tied to a
                // valid position at that moment.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.itemClickListener!!.onItemClick(holder.itemView, item, position)
                } else {
                    // In that case the click is dropped and every row is rebound instead.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AnimeViewHolder, position: Int) {
        // If no item comes back for this position, the holder is cleared and shown as a placeholder.
        val anime = getItem(position)
        if (anime == null) {
            // Setting null removes the previous item from a recycled holder, and the ?. skips the
            // call when the holder has no binding.
            holder.binding?.setVariable(variableId, null)
            holder.binding?.executePendingBindings()
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.binding?.setVariable(variableId,anime)
        // executePendingBindings applies the new values at once rather than on the next frame, so
        // a recycled row does not briefly show its previous item.
        holder.binding?.executePendingBindings()
        holder.itemView.setOnClickListener(AnimeClickListener(this, holder, anime))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimeViewHolder {
        // The current layoutId is read here, so setLayout only affects holders created after the
        // call.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return AnimeViewHolder(view)
    }

    fun setLayout(layoutId: Int) {
        this.layoutId = layoutId
    }

    fun setOnItemClickListener(listener: OnItemClickListener<AnimeModel>) {
        itemClickListener = listener
    }

    inner class AnimeViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        /**
         * The binding is created once per holder and reused on every later bind.
         */
        val binding: ViewDataBinding? = DataBindingUtil.bind(rowView)
    }

    interface OnItemClickListener<T> {
        fun onItemClick(itemView: View, anime: T, position: Int)
    }
}
