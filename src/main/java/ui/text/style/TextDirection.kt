package ui.text.style

/**
 * Text direction to be used in Paragraph.
 */
@JvmInline
value class TextDirection internal constructor(@Suppress("unused") private val value: Int) {
    /**
     * Any value other than 1 to 5 prints as "Invalid".
     */
    override fun toString(): String {
        return when (value) {
            Ltr.value -> "Ltr"
            Rtl.value -> "Rtl"
            Content.value -> "Content"
            ContentOrLtr.value -> "ContentOrLtr"
            ContentOrRtl.value -> "ContentOrRtl"
            else -> "Invalid"
        }
    }

    /**
     * Each constant needs a distinct value. A duplicate would make toString's when return the
     * first matching name.
     */
    companion object {
        /**
         * The text flows from left to right (e.g., English, French).
         */
        val Ltr = TextDirection(1)

        /**
         * The text flows from right to left (e.g., Arabic, Hebrew).
         */
        val Rtl = TextDirection(2)

        /**
         * The text direction is inferred from the content using the Unicode Bidirectional Algorithm
         * (UBA).
         */
        val Content = TextDirection(3)

        /**
         * The algorithm defaults to left-to-right if the content is neutral or can't be clearly
         * determined.
         */
        val ContentOrLtr = TextDirection(4)

        /**
         * The algorithm defaults to right-to-left if the content is neutral or can't be clearly
         * determined.
         */
        val ContentOrRtl = TextDirection(5)
    }
}
