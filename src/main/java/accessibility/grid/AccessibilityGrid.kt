/*
 * Fills Android accessibility collection info and collection item info for a tree node, preferring
 * explicit values from the node's semantics configuration. When those are absent and the node, or
 * its parent, is a selectable group, a one-row or one-column grid is inferred from the children
 * that carry the selected key. isRegularSpacing picks the orientation from their summed position
 * offsets. Both functions filter children the same way and call it on the same list, so an item's
 * index matches the container's row or column count.
 */
package accessibility.grid

import geometry.pack
import kotlin.math.abs
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import tree.CollectionInfoValue
import tree.CollectionItemValue
import tree.SemanticsKeys
import tree.TreeNode
import tree.getOrNull

/**
 * Sums the offsets between consecutive children and compares the two components of the total.
 */
private fun isRegularSpacing(children: List<TreeNode>): Boolean {
    // With zero or one child there is no offset to compare, so the result is true, which callers
    // treat as a single row.
    if (children.size < 2) return true
    // Each delta packs the absolute x and y distance between neighbouring children.
    val deltas = children.zipWithNext { a, b ->
        pack(
            abs(
                a.position().packedValue().unpackX() -
                    b.position().packedValue().unpackX(),
            ),
            abs(
                a.position().packedValue().unpackY() -
                    b.position().packedValue().unpackY(),
            ),
        )
    }
    // Example: children at (0,0), (100,5) and (200,8) give deltas (100,5) and (100,3), for a total
    // of (200,8). Since 8 < 200 the result is true, a single row. reduce never sees an empty list
    // here because size is at least 2.
    val totalDelta = deltas.reduce { a, b ->
        a.add(b)
    }
    // A tie, such as children all at one position, gives false, which means a single column.
    return totalDelta.y < totalDelta.x
}

/**
 * True when either declared count is negative; applyCollectionItemInfo then skips inference.
 */
private fun hasNegativeOffset(b: CollectionInfoValue): Boolean = b.rowCount() < 0 || b.columnCount() < 0

/**
 * Sets collection info on [info] from the node's own collection info, or from its selected children
 * when the node is a selectable group.
 */
fun applyCollectionInfo(node: TreeNode, info: AccessibilityNodeInfoCompat) {
    val configuration = node.config()
    val inferredInfo = getOrNull(configuration, SemanticsKeys.collectionInfo())
    // Explicit info wins, and selectable-group inference does not run.
    if (inferredInfo != null) {
        info.setCollectionInfo(inferredInfo.toRangeInfo())
    } else {
        val selectableChildren = mutableListOf<TreeNode>()
        if (getOrNull(configuration, SemanticsKeys.selectableGroup()) != null) {
            // contains only checks that the key is set, so children whose selected value is false
            // are still counted.
            for (child in node.children()) if (child.config().contains(SemanticsKeys.selected)) selectableChildren.add(child)
        }
        if (selectableChildren.isNotEmpty()) {
            val useColumns = isRegularSpacing(selectableChildren)
            // Arguments are row count, column count, not hierarchical, and selection mode 0.
            info.setCollectionInfo(
                CollectionInfoCompat.obtain(
                    if (useColumns) 1 else selectableChildren.size,
                    if (useColumns) selectableChildren.size else 1,
                    false,
                    0,
                ),
            )
        }
    }
}

/**
 * Sets collection item info on [info] from the node's own item info, or from its position among
 * the selected children of a selectable-group parent.
 */
fun applyCollectionItemInfo(node: TreeNode, info: AccessibilityNodeInfoCompat) {
    val configuration = node.config()
    val inferredItemInfo = getOrNull(configuration, SemanticsKeys.collectionItemInfo())
    if (inferredItemInfo != null) {
        // The function does not return here, so inferred info below can replace this explicit item
        // info.
        info.setCollectionItemInfo(inferredItemInfo.toSpanInfo(node))
    }

    // A node without a parent gets no inferred item info.
    val parent = node.parent() ?: return
    if (getOrNull(parent.config(), SemanticsKeys.selectableGroup()) == null) return

    getOrNull(parent.config(), SemanticsKeys.collectionInfo())?.let {
        // An explicit parent collection with a negative count stops inference.
        if (hasNegativeOffset(it)) return
    }

    // The node itself must carry the selected key to be placed in the grid.
    if (!configuration.contains(SemanticsKeys.selected)) return

    val selectableChildren = mutableListOf<TreeNode>()
    for (child in parent.children()) if (child.config().contains(SemanticsKeys.selected)) selectableChildren.add(child)
    if (selectableChildren.isEmpty()) return

    val useColumns = isRegularSpacing(selectableChildren)
    // The node is found by id, so its index is its order among the parent's selected children.
    // Example: the third one in a row layout gets row 0, column 2.
    for ((childIndex, child) in selectableChildren.withIndex()) {
        if (child.id() == node.id()) {
            CollectionItemInfoCompat.obtain(
                if (useColumns) 0 else childIndex,
                1,
                if (useColumns) childIndex else 0,
                1,
                false,
                child.config().getOrElse(SemanticsKeys.selected) { false },
            )?.let { info.setCollectionItemInfo(it) }
        }
    }
}

private fun CollectionInfoValue.toRangeInfo() = CollectionInfoCompat.obtain(rowCount(), columnCount(), false, 0)

private fun CollectionItemValue.toSpanInfo(treeNode: TreeNode) = CollectionItemInfoCompat.obtain(
    rowIndex(), rowSpan(), columnIndex(), columnSpan(),
    false,
    treeNode.config().getOrElse(SemanticsKeys.selected) { false },
)
