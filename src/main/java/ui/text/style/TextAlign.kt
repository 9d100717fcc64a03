package ui.text.style

/**
 * Align the text within the lines of the paragraph.
 */
@JvmInline
value class TextAlign internal constructor(@Suppress("unused") private val value: Int) {
    /**
     * Any value other than 1 to 6 prints as "Invalid".
     */
    override fun toString(): String {
        return when (value) {
            Left.value -> "Left"
            Right.value -> "Right"
            Center.value -> "Center"
            Justify.value -> "Justify"
            Start.value -> "Start"
            End.value -> "End"
            else -> "Invalid"
        }
    }

    /**
     * Each constant needs a distinct value. A duplicate would make toString's when match only its
     * first branch.
     */
    companion object {
        /**
         * The text is drawn to the left of the line box.
         */
        val Left = TextAlign(1)

        /**
         * The text is drawn to the right of the line box.
         */
        val Right = TextAlign(2)

        /**
         * The text is drawn horizontally centered in the line box.
         */
        val Center = TextAlign(3)

        /**
         * The text is stretched horizontally to fill the line box.
         */
        val Justify = TextAlign(4)

        /**
         * The text is drawn to the start edge of the line box.
         */
        val Start = TextAlign(5)

        /**
         * The text is drawn to the end edge of the line box.
         */
        val End = TextAlign(6)
    }
}
