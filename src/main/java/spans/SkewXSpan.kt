/*
 * Adds its skew to the paint's current horizontal skew, so nested skew spans add up. Measuring
 * uses the same skew as drawing.
 */
package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class SkewXSpan(private val skew: Float) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX = skew + textPaint.textSkewX
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX = skew + textPaint.textSkewX
    }
}
