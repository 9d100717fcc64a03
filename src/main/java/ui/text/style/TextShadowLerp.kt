package ui.text.style

import ui.text.interpolate

/**
 * Linearly interpolate between two [TextShadow]s.
 *
 * @param start the beginning value of the interpolation
 * @param stop the end value of the interpolation
 * @param fraction value representing position in the interpolation, 0.0 meaning use the [start]
 * value and 1.0 meaning use the [stop] value
 * @return the [TextShadow] Linearly interpolation w.r.t. fraction between [start] and [stop]
 */
internal fun TextShadowLerp(start: TextShadow, stop: TextShadow, fraction: Float): TextShadow {
    // Only color and offset are interpolated, both with the same fraction, so at 0.5 each sits
    // halfway.
    return TextShadow(
        interpolate(start.color, stop.color, fraction),
        interpolate(start.offset, stop.offset, fraction)
    )
}
