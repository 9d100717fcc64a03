/*
 * Hands out the given values in turn, wrapping back to the first.
 */
package app.billing

class RoundRobin<T>(vararg t: T) {

    private var index = 0
    private val items = mutableListOf<T>()

    init {
        items.addAll(t)
    }

    fun next(): T {
        return items[index++ % items.size]
    }

}
