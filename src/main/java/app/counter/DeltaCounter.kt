package app.counter

/**
 * Delta counter that allows incrementing by an arbitrary amount.
 */
data class DeltaCounter(var count: Int = 0) {
    /**
     * Delta may be negative, and the Int sum wraps on overflow.
     */
    fun increment(delta: Int) { count += delta }
}
