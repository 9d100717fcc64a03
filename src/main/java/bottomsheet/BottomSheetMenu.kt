package bottomsheet

import android.content.Context
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet with one plain text row per item. A tap closes the sheet and reports the row
 * with the id it was added under.
 */
class BottomSheetMenu {

    class BottomSheetBuilder(private val context: Context, private val theme: Int = 0) {
        private val ids = ArrayList<Long>()
        private val titles = ArrayList<String>()
        private var itemClickListener: AdapterView.OnItemClickListener? = null

        fun addItem(id: Int, title: String): BottomSheetBuilder {
            ids.add(id.toLong())
            titles.add(title)
            return this
        }

        fun setItemClickListener(listener: AdapterView.OnItemClickListener): BottomSheetBuilder {
            itemClickListener = listener
            return this
        }

        fun create(): BottomSheetDialog {
            val dialog = BottomSheetDialog(context, theme)
            val list = ListView(context)
            list.adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles) {
                override fun getItemId(position: Int): Long = ids[position]
            }
            list.setOnItemClickListener { parent, view, position, id ->
                dialog.dismiss()
                itemClickListener?.onItemClick(parent, view, position, id)
            }
            dialog.setContentView(list)
            return dialog
        }
    }
}
