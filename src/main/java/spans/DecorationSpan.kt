/*
 * Turns underline and strikethrough on or off for the spanned text, replacing earlier values
 * instead of combining with them.
 */
package spans

import android.text.TextPaint
import android.text.style.CharacterStyle

class DecorationSpan(private val underline: Boolean, private val strikeThrough: Boolean) :
    CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underline
        textPaint.isStrikeThruText = strikeThrough
    }
}
