/*
 * Walks a flat buffer two slots at a time and returns each key and value as a MapEntry tied to the
 * builder.
 */
package persistent.map

import app.counter.ModCount

class EntryIterator<out K, out V>(private val parentIterator: MapBuilder<K, V>) :
    NodeIterator<K, V, Map.Entry<K, V>>() {
    override fun next(): Map.Entry<K, V> {
        // The check runs before the index moves.
        ModCount.check(modCount())
        // Example: index 0 becomes 2, and the entry is read from slots 0 and 1.
        setIndex(index() + 2)
        @Suppress("UNCHECKED_CAST")
        return MapEntry(parentIterator, buffer()[index() - 2] as K, buffer()[index() - 1] as V)
    }
}
