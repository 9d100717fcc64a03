/*
 * Reads a node's semantics as a TreeItem, and as a location only when that item merges its
 * descendants.
 */
package tree

import node.TreeLocation
import node.TreeNode

object NodeLookup {
    fun findItem(node: TreeNode): TreeItem? = node.semantics as? TreeItem

    fun findLocation(node: TreeNode): TreeLocation? = findItem(node)?.takeIf { it.mergeDescendants }
}
