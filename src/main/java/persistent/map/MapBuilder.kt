package persistent.map

import app.counter.DeltaCounter

/**
 * The map whose entries are iterated; [modCount] counts its edits.
 */
class MapBuilder<K, V> {
    val modCount = DeltaCounter()
}
