package ui.text.style

import androidx.compose.ui.util.lerp

/**
 * Linearly interpolate between two [TextGeometricTransform]s.
 *
 * @param start the beginning value of the interpolation
 * @param stop the end value of the interpolation
 * @param fraction value representing position in the interpolation, 0.0 meaning use the [start]
 * value and 1.0 meaning use the [stop] value
 * @return the [TextGeometricTransform] Linearly interpolation w.r.t. fraction between [start] and [stop]
 */
internal fun TextGeometricTransformLerp(
    start: TextGeometricTransform,
    stop: TextGeometricTransform,
    fraction: Float
): TextGeometricTransform {
    // Each field is interpolated separately as start + (stop - start) × fraction. For example,
    // scaleX 1 to 2 at 0.25 gives 1.25. Fraction is not clamped.
    return TextGeometricTransform(
        lerp(start.scaleX, stop.scaleX, fraction),
        lerp(start.skewX, stop.skewX, fraction)
    )
}
