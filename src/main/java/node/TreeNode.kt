package node

/**
 * A node of the layout tree. [semantics] is the location that carries its semantics, if any;
 * a node that is not expandable is left out of the tree walks.
 */
class TreeNode(
    private val location: TreeLocation,
    private val childNodes: List<TreeNode> = emptyList(),
    val semantics: TreeLocation? = null,
    val isExpandable: Boolean = true,
) {
    fun getChildren(): List<TreeNode> = childNodes

    fun getFallbackLocation(): TreeLocation = location
}
