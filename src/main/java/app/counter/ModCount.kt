package app.counter

object ModCount {
    /**
     * Throws when the map was edited since its iterator started.
     */
    fun check(modCount: Int) {
        if (modCount != 0) throw ConcurrentModificationException()
    }
}
