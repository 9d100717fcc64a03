package geometry

/**
 * A 2D offset: x in the high 32 bits of one Long, y in the low 32 bits.
 */
@JvmInline
value class Offset(private val packed: Long) {
    val x: Float get() = Float.fromBits((packed shr 32).toInt())

    val y: Float get() = Float.fromBits(packed.toInt())

    fun packedValue(): Long = packed

    fun add(other: Offset): Offset = pack(x + other.x, y + other.y)
}

fun pack(x: Float, y: Float): Offset =
    Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
