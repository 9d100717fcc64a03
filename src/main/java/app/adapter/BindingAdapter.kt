/*
 * Drives a RecyclerView from a mutable list where real items bind through data binding and null
 * entries stand for a loading row inflated from a fixed layout. Each mutator pairs its list change
 * with the matching RecyclerView notification so positions stay in step with the data. On bind,
 * the item goes into variableId, then each extra (id, value) pair from bindValues, and click and
 * long-click handlers are attached; the companion functions hand these events to the stored
 * listeners. The loading placeholder lives only at the tail: addLoadingItem will not stack a
 * second one, and removeLoadingItem drops only a trailing null.
 */
package app.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.snikpik.android.R
import androidx.viewbinding.ViewBinding

open class BindingAdapter<T>(
    private val layoutId: Int,
    private val variableId: Int,
    private val bindValues: List<Pair<Int, Any>> = listOf()
) : RecyclerView.Adapter<BindingAdapter<T>.BindingViewHolder>() {

    /**
     * Receives the item and the row's itemView; read only by the companion's onClickItem.
     */
    private var onItemClickListener: ((T, View) -> Unit)? = null
    /**
     * Receives the item and its current adapter position instead of a view.
     */
    private var onItemLongClickListener: ((T, Int) -> Unit)? = null

    /**
     * Callers can read it, but replaceItems swaps in a new list, so a reference taken earlier
     * stops matching the adapter.
     */
    var items: MutableList<T?> = mutableListOf()
        private set

    fun addItem(item: T?) {
        // A null item is ignored, so this path never adds a loading placeholder.
        item?.let {
            items.add(it)
            try {
                notifyItemInserted(items.size - 1)
            } catch (e: Exception) {
                Log.d("BindingBaseAdapter", "add: ${e.message}")
            }
        }
    }

    fun addItemAt(item: T?, p: Int) {
        item?.let {
            items.add(p, it)
            try {
                // Inserting mid-list shifts every later position, and here the whole list is
                // refreshed. A p outside 0..size throws from add before any notification.
                notifyDataSetChanged()
            } catch (e: Exception) {
                Log.d("BindingBaseAdapter", "add: ${e.message}")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // A null entry is the loading placeholder (view type 1)
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) 1 else 0
    }

    fun addAll(snapshotList: List<T>) {
        // Start of the new range, read before the append: with 3 existing items and 2 new ones
        // this notifies range (3, 2).
        val itemCount = items.size
        if (!snapshotList.isEmpty()) {
            items.addAll(snapshotList)

            try {
                notifyItemRangeInserted(itemCount, snapshotList.size)
            } catch (e: Exception) {
                Log.d("BindingBaseAdapter", "add: ${e.message}")
            }
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? {
        // Positions at or past the end yield null instead of throwing, the same value a loading
        // placeholder gives.
        return if (items.size > position) {
            items[position]
        } else {
            null
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Loading rows stop here, so they keep their inflated layout and get no click handlers.
        val item = items[position] ?: return
        if (holder.binding is ViewDataBinding) {
            (holder.binding as ViewDataBinding).setVariable(variableId, item)
            // Extras are set after the item variable on every bind, so each row receives the same
            // values.
            for (bindValue in bindValues) {
                (holder.binding as ViewDataBinding).setVariable(bindValue.first, bindValue.second)
            }
            (holder.binding as ViewDataBinding).executePendingBindings()
        }

        // Handlers are rebuilt on every bind, so a recycled row does not keep its previous item.
        holder.itemView.setOnClickListener(ItemClickListener(this, item, holder))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this, item, holder))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Type 0 uses the caller's layout; any other type gets the loading layout.
        return if (viewType == 0) {
            val inflater =
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

            BindingViewHolder(inflater)
        } else {
            val inflater = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_loading_item, parent, false)
            BindingViewHolder(inflater)
        }
    }

    fun removeItem(p: Int) {
        try {
            if (items.size > p) {
                items.removeAt(p)
                notifyItemRemoved(p)
            }
        } catch (e: Exception) {
            Log.d("BindingBaseAdapter", "remove: ${e.message}")
        }
    }

    fun removeLoadingItem() {
        val position: Int = items.size - 1
        if (position != -1 && items[position] == null) {
            items.removeAt(position)
            // After removal items.size equals the old last index: with 5 entries, index 4 is
            // removed and notifyItemRemoved(4) is sent.
            notifyItemRemoved(items.size)
        }
    }

    fun setOnItemClickListener(listener: (T, View) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (T, Int) -> Unit) {
        onItemLongClickListener = listener
    }

    fun addLoadingItem() {
        // A list already ending in a placeholder returns early, so repeated calls add at most one.
        if (items.size > 0) {
            if (items[items.size - 1] == null) {
                return
            }
        }
        items.add(null)
        notifyItemInserted(items.size - 1)
    }

    fun replaceItems(models: List<T>) {
        // The list is copied, so later changes to models do not reach the adapter.
        items = ArrayList(models)
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            Log.d("BindingBaseAdapter", "update: ${e.message}")
        }
    }

    inner class BindingViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        /**
         * Nullable; onBindViewHolder sets variables only when it is a ViewDataBinding.
         */
        val binding: ViewBinding? = DataBindingUtil.bind(rowView)
    }

    companion object Sentinel {
        @JvmStatic
        fun <T> onClickItem(adapter: BindingAdapter<T>, item: T, holder: BindingAdapter<T>.BindingViewHolder, view: View) {
            // The listener gets the holder's itemView, not the view argument.
            adapter.onItemClickListener?.invoke(item, holder.itemView)
        }

        @JvmStatic
        fun <T> onLongClickItem(adapter: BindingAdapter<T>, item: T, holder: BindingAdapter<T>.BindingViewHolder, view: View): Boolean {
            adapter.onItemLongClickListener?.invoke(item, holder.adapterPosition)
            // Returning true marks the long press as handled even when no listener is set.
            return true
        }
    }
}
