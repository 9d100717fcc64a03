package tree

import node.TreeLocation

/**
 * A location that carries semantics. One that merges its descendants gives its node's bounds.
 */
class TreeItem(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    val mergeDescendants: Boolean = false,
) : TreeLocation(left, top, right, bottom)
