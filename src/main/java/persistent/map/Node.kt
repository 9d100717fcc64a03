package persistent.map

/**
 * A trie node: its key/value pairs, then its child nodes, in one buffer.
 */
class Node<K, V>(val buffer: Array<Any?>)
