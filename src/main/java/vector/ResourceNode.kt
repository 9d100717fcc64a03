package vector

/**
 * One element of an inflated XML resource: its tag, its attributes and its child elements.
 */
class ResourceNode(val name: String, val attributes: Map<String, String>) {
    val children = mutableListOf<ResourceNode>()
}
