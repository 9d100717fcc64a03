package persistent.map

import app.counter.DeltaCounter

abstract class NodeIterator<out K, out V, out T> : Iterator<T> {
    private var buffer: Array<Any?> = emptyArray()
    private var dataSize = 0
    private var index = 0
    private var counter = DeltaCounter()
    private var expectedCount = 0

    /**
     * Starts over at the first of [dataSize] key/value slots of [buffer]; edits counted on
     * [modCount] after this end the iteration.
     */
    fun reset(buffer: Array<Any?>, dataSize: Int, modCount: DeltaCounter) {
        this.buffer = buffer
        this.dataSize = dataSize
        index = 0
        counter = modCount
        expectedCount = modCount.count
    }

    fun buffer(): Array<Any?> = buffer

    fun index(): Int = index

    fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * The edits made since [reset].
     */
    fun modCount(): Int = counter.count - expectedCount

    override fun hasNext(): Boolean = index < dataSize
}
