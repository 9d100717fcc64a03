/*
 * Holds a horizontal scale and skew for text, defaulting to no change (scale 1, skew 0). Equality
 * and hashing compare both values, so Default equals a transform built with no arguments.
 */
package ui.text.style

class TextGeometricTransform(
    val scaleX: Float = 1f,
    val skewX: Float = 0f
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        if (scaleX != other.scaleX) return false
        return skewX == other.skewX
    }

    override fun hashCode(): Int {
        return scaleX.hashCode() * 31 + skewX.hashCode()
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {
        val Default: TextGeometricTransform = TextGeometricTransform(1f, 0f)
    }
}
