/*
 * Extension helpers that walk a TreeNode hierarchy. They provide a depth-first search, a collector
 * that gathers lookup items from expandable descendants in Candidate order, and location
 * resolution with fallbacks.
 */
package tree

import node.TreeLocation
import node.TreeNode

/**
 * Pre-order search: the node itself is tested before its children, children are visited in
 * getChildren order, and the first match wins; the result is null when nothing matches.
 */
fun TreeNode.findNode(predicate: (TreeNode) -> Boolean): TreeNode? {
    if (predicate(this)) return this
    for (child in this.getChildren()) {
        val node = child.findNode(predicate)
        if (node != null) return node
    }
    return null
}

fun TreeNode.collectCandidates(list: MutableList<TreeItem> = ArrayList()): MutableList<TreeItem> {
    if (!isExpandable) return list

    val candidateNodes = this.getChildren()
        .filter { it.isExpandable }
        .map { child -> Candidate(parent = this, node = child) }

    for (child in sortWithFallback(candidateNodes).map { it.node }) {
        // An expandable child that NodeLookup maps to an item is added and not descended into;
        // otherwise its own expandable children are searched.
        NodeLookup.findItem(child)?.let(list::add) ?: child.collectCandidates(list)
    }

    return list
}

private fun sortWithFallback(
    list: List<Candidate>,
): List<Candidate> {
    // If the Stripe ordering makes the sort throw, retry with the Location ordering.
    return try {
        Candidate.record(Candidate.Kind.Stripe)
        // Each attempt sorts a fresh copy, so the input list is never reordered and a failed first
        // sort leaves nothing half-sorted.
        list.toMutableList().apply { sort() }
    } catch (e: IllegalArgumentException) {
        Candidate.record(Candidate.Kind.Location)
        list.toMutableList().apply { sort() }
    }
}

fun TreeNode.resolveLocation(): TreeLocation {
    val direct = NodeLookup.findLocation(this)
    // NodeLookup.findLocation is tried first, then NodeLookup.findItem, and getFallbackLocation
    // only when both return null.
    return direct ?: NodeLookup.findItem(this) ?: this.getFallbackLocation()
}
