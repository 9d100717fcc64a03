/*
 * Moves text up or down by a fraction of the font ascent, adding to any shift already applied.
 * Ascent is negative, so a ratio of 0.5 with an ascent of -20 adds ceil(-10) = -10, which raises
 * the text.
 */
package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

open class BaselineShiftSpan(private val ratio: Float) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += ceil(textPaint.ascent() * ratio).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += ceil(textPaint.ascent() * ratio).toInt()
    }
}
