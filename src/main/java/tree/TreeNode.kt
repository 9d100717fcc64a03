package tree

import geometry.Offset

/**
 * A node of the semantics tree: its id, its semantics, its center in the root and its children.
 */
class TreeNode(
    private val nodeId: Int,
    private val configuration: SemanticsConfiguration,
    private val center: Offset,
    private val childNodes: List<TreeNode> = emptyList(),
) {
    private var parentNode: TreeNode? = null

    init {
        for (child in childNodes) child.parentNode = this
    }

    fun id(): Int = nodeId

    fun config(): SemanticsConfiguration = configuration

    fun position(): Offset = center

    fun children(): List<TreeNode> = childNodes

    fun parent(): TreeNode? = parentNode
}
