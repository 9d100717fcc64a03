/*
 * Base list row holding optional header text and an itemType, which defaults to 0, VIEW_TYPE_ITEM.
 */
package app.adapter

open class ListItem {
    var header: String? = null
    var itemType: Int = 0

    companion object{
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
        const val VIEW_TYPE_AD = 2
        const val VIEW_TYPE_HEADER = 3
    }
}
