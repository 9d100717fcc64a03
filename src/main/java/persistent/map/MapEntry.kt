package persistent.map

/**
 * An entry read from [parent]'s buffer.
 */
class MapEntry<out K, out V>(
    private val parent: MapBuilder<*, *>,
    override val key: K,
    override val value: V,
) : Map.Entry<K, V>
