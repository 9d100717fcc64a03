package ui.text.style

/**
 * Specifies how much to shift the text vertically from its baseline expressed as a multiple of the
 * text's font size.
 */
@JvmInline
value class BaselineShift(val multiplier: Float) {

    companion object {
        /**
         * Shift is multiplier × font size, so zero leaves text on its baseline.
         */
        private const val NONE_MULTIPLIER = 0.0f

        /**
         * BaselineShift of zero. Features should be applied to text without baseline shift.
         */
        val None = BaselineShift(NONE_MULTIPLIER)
    }
}
