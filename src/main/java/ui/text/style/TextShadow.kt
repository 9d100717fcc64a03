package ui.text.style

import geometry.Offset

/**
 * A shadow under text: an ARGB color drawn at an offset in px.
 */
class TextShadow(val color: Int, val offset: Offset)
