package tree

/**
 * A key of a node's semantics; [T] is the type of the value it holds. Keys compare by identity.
 */
class SemanticsPropertyKey<T>

/**
 * The semantics values set on one node, by key.
 */
class SemanticsConfiguration {
    private val values = HashMap<SemanticsPropertyKey<*>, Any?>()

    operator fun <T> set(key: SemanticsPropertyKey<T>, value: T) {
        values[key] = value
    }

    fun contains(key: SemanticsPropertyKey<*>): Boolean = values.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrElse(key: SemanticsPropertyKey<T>, defaultValue: () -> T): T =
        if (contains(key)) values[key] as T else defaultValue()
}

@Suppress("UNCHECKED_CAST")
fun <T> getOrNull(config: SemanticsConfiguration, key: SemanticsPropertyKey<T>): T? =
    config.getOrElse(key as SemanticsPropertyKey<T?>) { null }
