/*
 * Binds rows from a paged list through data binding, while the DiffUtil callback given to
 * PagedListAdapter decides which rows change when a new list is submitted. Each bound item goes
 * into variableId and gets click and long-click handlers, and the companion functions pass those
 * events to the stored listeners. Null items, which paging returns for positions not yet loaded,
 * are bound with no data and no handlers.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class DiffBindingAdapter<T : Any>(
    private var layoutId: Int,
    private val variableId: Int,
    diffCallBack: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, DiffBindingAdapter<T>.DiffViewHolder>(diffCallBack) {

    private var onItemClickListener: ((T) -> Unit)? = null
    private var onItemLongClickListener: ((T) -> Unit)? = null

    fun setOnItemClickListener(listener: (T) -> Unit) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: DiffViewHolder, position: Int) {
        // A null item clears the holder's data and listeners.
        val item = getItem(position)
        if (item == null) {
            holder.binding?.setVariable(variableId, null)
            // Executing at once means a recycled row stops showing its previous item's data before
            // the next frame.
            holder.binding?.executePendingBindings()
            holder.itemView.setOnClickListener(null)
            holder.itemView.setOnLongClickListener(null)
            return
        }
        holder.binding?.setVariable(variableId, item)
        holder.binding?.executePendingBindings()
        holder.itemView.setOnClickListener(TagClickListener(this, item))
        holder.itemView.setOnLongClickListener(TagLongClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiffViewHolder {
        // Every row uses the same layout; viewType is not consulted.
        val inflater = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return DiffViewHolder(inflater)
    }

    companion object Sentinel {
        @JvmStatic
        fun <T : Any> onClickItem(adapter: DiffBindingAdapter<T>, item: T, view: View) {
            // Does nothing until setOnItemClickListener has stored a listener.
            adapter.onItemClickListener?.invoke(item)
        }

        @JvmStatic
        fun <T : Any> onLongClickItem(adapter: DiffBindingAdapter<T>, item: T, view: View): Boolean {
            adapter.onItemLongClickListener?.invoke(item)
            // Returns true so the long press counts as handled whether or not a listener is set.
            return true
        }
    }

    inner class DiffViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        val binding: ViewDataBinding? = DataBindingUtil.bind(rowView)
    }
}
