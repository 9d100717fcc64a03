package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class EmLetterSpacingSpan(private val spacingEm: Float) : MetricAffectingSpan() {
    // Letter spacing is relative to the scaled text size, so divide by it
    private fun applyEmSpacing(paint: TextPaint) {
        val textWidth = paint.textSize * paint.textScaleX
        // A zero size would give an infinite spacing, so the paint is left unchanged.
        if (textWidth == 0F) return
        // For example, 2f at text size 20 and scale 1 gives 0.1.
        paint.letterSpacing = spacingEm / textWidth
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyEmSpacing(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyEmSpacing(textPaint)
    }
}
