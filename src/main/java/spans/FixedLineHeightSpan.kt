package spans

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

class FixedLineHeightSpan(private val height: Int) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        val actual = fm.descent - fm.ascent
        // Zero or inverted metrics would divide by zero or flip signs, so they are left as they
        // are.
        if (actual <= 0) return
        // Scale the descent proportionally so that descent - ascent equals the target height
        fm.descent = ceil(fm.descent.toDouble() * (height * 1f / actual)).toInt()
        // For example, with ascent -16, descent 4 and height 30, descent becomes 6 and ascent -24.
        fm.ascent = fm.descent - height
    }
}
