package tree

object SemanticsKeys {
    private val CollectionInfo = SemanticsPropertyKey<CollectionInfoValue>()

    private val CollectionItemInfo = SemanticsPropertyKey<CollectionItemValue>()

    private val SelectableGroup = SemanticsPropertyKey<Unit>()

    /**
     * Set on every node that can be selected, true while it is.
     */
    val selected = SemanticsPropertyKey<Boolean>()

    fun collectionInfo(): SemanticsPropertyKey<CollectionInfoValue> = CollectionInfo

    fun collectionItemInfo(): SemanticsPropertyKey<CollectionItemValue> = CollectionItemInfo

    fun selectableGroup(): SemanticsPropertyKey<Unit> = SelectableGroup
}

/**
 * The size of a collection; a negative count means it is not known.
 */
class CollectionInfoValue(private val rows: Int, private val columns: Int) {
    fun rowCount(): Int = rows

    fun columnCount(): Int = columns
}

class CollectionItemValue(
    private val row: Int,
    private val rows: Int,
    private val column: Int,
    private val columns: Int,
) {
    fun rowIndex(): Int = row

    fun rowSpan(): Int = rows

    fun columnIndex(): Int = column

    fun columnSpan(): Int = columns
}
