package bottomsheet

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.annotation.StringRes

/**
 * A bottom sheet holding either a custom view or one plain text row per item. A row tap closes the
 * sheet and reports the row with the id it was added under.
 */
class BottomSheetDialog(context: Context, theme: Int = 0) :
    com.google.android.material.bottomsheet.BottomSheetDialog(context, theme) {

    class BottomSheetBuilder(private val context: Context, private val theme: Int = 0) {
        private val ids = ArrayList<Long>()
        private val titles = ArrayList<String>()
        private var customView: View? = null
        private var itemClickListener: AdapterView.OnItemClickListener? = null

        fun addItem(id: Int, title: String): BottomSheetBuilder {
            ids.add(id.toLong())
            titles.add(title)
            return this
        }

        fun addItem(id: Int, @StringRes title: Int) = addItem(id, context.getString(title))

        fun addTextItem(id: Int, title: String) = addItem(id, title)

        fun setCustomView(view: View): BottomSheetBuilder {
            customView = view
            return this
        }

        fun setItemClickListener(listener: AdapterView.OnItemClickListener): BottomSheetBuilder {
            itemClickListener = listener
            return this
        }

        fun build(): BottomSheetDialog {
            val dialog = BottomSheetDialog(context, theme)
            // A custom view replaces the item rows.
            dialog.setContentView(customView ?: ListView(context).apply {
                adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles) {
                    override fun getItemId(position: Int): Long = ids[position]
                }
                setOnItemClickListener { parent, view, position, id ->
                    dialog.dismiss()
                    itemClickListener?.onItemClick(parent, view, position, id)
                }
            })
            return dialog
        }
    }
}
