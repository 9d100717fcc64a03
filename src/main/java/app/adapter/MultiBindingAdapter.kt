/*
 * Shows a mixed list in which each entry's itemType chooses the row: 0 for content bound through
 * data binding, 2 for an ad passed to AppUpdateHelper.bindAd, 3 for a header whose text comes from
 * the item's header field, and null entries for a loading row. getItemViewType, onCreateViewHolder
 * and onBindViewHolder all rely on these same numbers, so a new type must be added to all three.
 * Content rows get a SectionClickListener built from the adapter and holder, and the companion's
 * onClickItem maps the holder's current position back to an item before calling the registered
 * ItemClickListener. Mutators change items and then send the matching RecyclerView notification.
 */
package app.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppUpdateHelper
import app.databinding.AbstractFrameLayoutBinding
import app.databinding.LayoutHeaderItemBinding
import com.snikpik.android.R
import androidx.viewbinding.ViewBinding

open class MultiBindingAdapter<T : ListItem>(
    private val layoutId: Int,
    private val variableId: Int
) : RecyclerView.Adapter<MultiBindingAdapter<T>.MultiViewHolder>() {

    /**
     * Only content rows (type 0) get click handlers, so only they can reach this listener.
     */
    private var itemClickListener: ItemClickListener<T>? = null

    private var items: MutableList<T?> = mutableListOf()

    /**
     * Sets only the item variable; the type 0 branch then executes pending bindings itself.
     */
    private fun bindItem(holder: MultiViewHolder, item: T) {
        if (holder.binding is ViewDataBinding) {
            (holder.binding as ViewDataBinding).setVariable(variableId, item)
        }
    }

    fun addAll(snapshotList: List<T>) {
        // Each entry gets its own notifyItemInserted: adding 3 items to a list of 2 sends inserts
        // at 2, 3 and 4.
        val itemCount = snapshotList.size
        for (position in 0 until itemCount) {
            items.add(snapshotList[position])
            try {
                notifyItemInserted(items.size - 1)
            } catch (e: Exception) {
                Log.d("BindingBaseMultiAdapter", "add: ${e.message}")
            }

        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // A null entry is the loading placeholder (view type 1)
    override fun getItemViewType(position: Int): Int {
        // An unrecognised itemType passes through unchanged and then gets the loading layout in
        // onCreateViewHolder.
        return items[position]?.itemType ?: 1
    }

    override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {

        val item = items[position] ?: return

        // Any other itemType, including 1, is left unbound.
        when (item.itemType) {
            0 -> {
                bindItem(holder, item)
                if (holder.binding is ViewDataBinding) {
                    (holder.binding as ViewDataBinding).executePendingBindings()
                }
                // Content rows get no long-click handler; only plain clicks reach the listener.
                holder.itemView.setOnClickListener(SectionClickListener(this, holder))

            }
            2 -> {
                // Ad rows are bound only when the binding is AbstractFrameLayoutBinding; otherwise the row
                // is left as inflated.
                if (holder.binding is AbstractFrameLayoutBinding) {
                    val adItem = items[position]
                    if (adItem != null) {
                        AppUpdateHelper.bindAd(
                            (holder.binding as AbstractFrameLayoutBinding).root.context,
                            adItem,
                            (holder.binding as AbstractFrameLayoutBinding)
                        )
                    }
                }
            }

            3 -> {
                // Type 3 rows are inflated from layout_header_item, so the cast matches the
                // binding created for them.
                val headerBinding = holder.binding as LayoutHeaderItemBinding
                headerBinding.headerText.text = item.header
            }
        }
    }

    // View types: 0 item, 1 loading, 2 ad, 3 header
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder {
        return if (viewType == 0) {
            val inflater =
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

            MultiViewHolder(inflater)
        } else if (viewType == 1) {
            val inflater = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_loading_item, parent, false)
            MultiViewHolder(inflater)
        } else if (viewType == 2) {
            val inflater = LayoutInflater.from(parent.context)
                .inflate(R.layout.ad_unified, parent, false)
            MultiViewHolder(inflater)
        } else if (viewType == 3) {
            val inflater = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_header_item, parent, false)
            MultiViewHolder(inflater)
        } else {
            // Any type other than 0 to 3 falls back to the loading layout.
            val inflater = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_loading_item, parent, false)
            MultiViewHolder(inflater)
        }
    }

    fun removeLoadingItem() {
        val position: Int = items.size - 1
        if (position != -1 && items[position] == null) {
            items.removeAt(position)
            // After removal items.size is the index just removed: with 4 entries, index 3 is
            // removed and notifyItemRemoved(3) is sent.
            notifyItemRemoved(items.size)
        }
    }

    fun setOnItemClickListener(tItemClickListener: ItemClickListener<T>) {
        this.itemClickListener = tItemClickListener
    }

    fun addLoadingItem() {
        // A trailing null means a placeholder is already shown, so at most one is added.
        if (items.size > 0) {
            if (items[items.size - 1] == null) {
                return
            }
        }
        items.add(null)
        notifyItemInserted(items.size - 1)
    }

    fun replaceItems(models: List<T>) {
        // The list is copied, so the caller's list and the adapter's stay separate.
        items = ArrayList(models)
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            Log.d("BindingBaseMultiAdapter", "update: ${e.message}")
        }
    }

    inner class MultiViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        val binding: ViewBinding? = DataBindingUtil.bind(rowView)
    }

    interface ItemClickListener<T> {
        /**
         * Receives the row view, the non-null item and the position where it was found.
         */
        fun onItemClick(view: View, item: T, position: Int)
    }

    companion object Sentinel {
        @JvmStatic
        fun <T : ListItem> onClickItem(adapter: MultiBindingAdapter<T>, holder: MultiBindingAdapter<T>.MultiViewHolder, view: View) {
            if (adapter.itemClickListener != null) {
                // The position is read at click time rather than captured at bind, so it reflects
                // any moves made since binding.
                val clickedPosition = holder.adapterPosition
                // A holder with NO_POSITION or a position past the end triggers a full refresh
                // instead of a listener call; a null entry at a valid position is skipped.
                if (clickedPosition < adapter.items.size && clickedPosition != RecyclerView.NO_POSITION) {
                    val clickedItem = adapter.items[clickedPosition]
                    if (clickedItem != null) {
                        adapter.itemClickListener?.onItemClick(holder.itemView, clickedItem, clickedPosition)
                    }
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
