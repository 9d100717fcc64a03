package tree

import node.TreeLocation
import node.TreeNode

/**
 * A child of [parent], ordered by where [node] is drawn.
 */
class Candidate(val parent: TreeNode, val node: TreeNode) : Comparable<Candidate> {
    private val location = node.resolveLocation()

    override fun compareTo(other: Candidate): Int {
        if (kind == Kind.Stripe) {
            // A node wholly above the other comes first, a node wholly below comes last.
            if (location.bottom <= other.location.top) return -1
            if (location.top >= other.location.bottom) return 1
        }
        // Left to right, then top to bottom.
        return compareValuesBy(location, other.location, TreeLocation::left, TreeLocation::top)
    }

    enum class Kind { Stripe, Location }

    companion object {
        private var kind = Kind.Stripe

        /**
         * Sets the ordering that later comparisons use.
         */
        fun record(kind: Kind) {
            this.kind = kind
        }
    }
}
