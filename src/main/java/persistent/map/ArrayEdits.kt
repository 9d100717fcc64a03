/*
 * Copy-on-write edits for flat Any? buffers that hold keys and values in adjacent slots, with
 * nodes stored in later slots. Each public function delegates to a private one that returns a new
 * array. indexFragment extracts 5 bits of a key.
 */
package persistent.map

import kotlin.collections.copyInto

/**
 * Inserts and removes the elements from the array buffer.
 */
fun Array<Any?>.insertPair(index: Int, key: Any?, value: Any?): Array<Any?> =
    insertPairInternal(index, key, value)

fun Array<Any?>.removePair(index: Int): Array<Any?> =
    removePairInternal(index)

fun Array<Any?>.removeOne(index: Int): Array<Any?> =
    removeOneInternal(index)

fun Array<Any?>.insertNode(leaf: Int, key: Int, node: Node<*, *>): Array<Any?> =
    insertNodeInternal(leaf, key, node)

fun Array<Any?>.insertEntry(leaf: Int, key: Int, entryKey: Any?, entryValue: Any?): Array<Any?> =
    insertEntryInternal(leaf, key, entryKey, entryValue)

/**
 * The result is always in 0..31. Example: key 100 with leaf 5 gives 100 shr 5 = 3, and 3 and 31 =
 * 3.
 */
fun indexFragment(key: Int, leaf: Int): Int = key.shr(leaf).and(0x1f)

private fun <K, V> Array<Any?>.insertPairInternal(index: Int, key: K, value: V): Array<Any?> {
    // index must lie in 0..size. Example: size 4 with index 2 gives size 6, and the old slots 2
    // and 3 move to 4 and 5.
    val array = arrayOfNulls<Any>(size + 2)
    copyInto(array, 0, 0, index)
    copyInto(array, index + 2, index, size)
    array[index] = key
    array[index + 1] = value
    return array
}

private fun Array<Any?>.removePairInternal(index: Int): Array<Any?> {
    val array = arrayOfNulls<Any>(size - 2)
    copyInto(array, 0, 0, index)
    copyInto(array, index, index + 2, size)
    return array
}

private fun Array<Any?>.removeOneInternal(index: Int): Array<Any?> {
    val array = arrayOfNulls<Any>(size - 1)
    copyInto(array, 0, 0, index)
    copyInto(array, index, index + 1, size)
    return array
}

private fun Array<Any?>.insertNodeInternal(leaf: Int, key: Int, node: Node<*, *>): Array<Any?> {
    // Drops the pair at leaf and places node at key - 2, where slot key lands once the pair is
    // gone; this needs leaf + 2 <= key. Example: size 6, leaf 0, key 4 moves slots 2 and 3 to 0
    // and 1, puts the node at 2, and moves slots 4 and 5 to 3 and 4.
    val nodeIndex = key - 2
    val array = arrayOfNulls<Any>(size - 2 + 1)
    copyInto(array, 0, 0, leaf)
    copyInto(array, leaf, leaf + 2, key)
    array[nodeIndex] = node
    copyInto(array, nodeIndex + 1, key, size)
    return array
}

private fun <K, V> Array<Any?>.insertEntryInternal(
    index: Int,
    offset: Int,
    key: K,
    value: V
): Array<Any?> {
    // copyOf adds one null slot at the end. Needs offset <= index.
    val newArray = this.copyOf(size + 1)
    // Shifting the tail first frees slot index + 1 before the next copy fills it; in reverse
    // order, unmoved data would be lost.
    newArray.copyInto(newArray, index + 2, index + 1, size)
    newArray.copyInto(newArray, offset + 2, offset, index)
    // Example: [a,b,c,d,N] with index 4 and offset 2 becomes [a,b,k,v,c,d], so slot index is
    // replaced and the size grows by one.
    newArray[offset] = key
    newArray[offset + 1] = value
    return newArray
}
