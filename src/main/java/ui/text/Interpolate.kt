/*
 * Blends ARGB colors, and blends offsets one axis at a time.
 */
package ui.text

import androidx.compose.ui.util.lerp
import androidx.core.graphics.ColorUtils
import geometry.Offset
import geometry.pack

/**
 * Blends two ARGB colors channel by channel.
 */
fun interpolate(start: Int, stop: Int, fraction: Float): Int = ColorUtils.blendARGB(start, stop, fraction)

/**
 * Each axis is lerped on its own. For example, x from 0 to 10 at fraction 0.25 gives 2.5, and the
 * result is packed back into an Offset.
 */
fun interpolate(start: Offset, stop: Offset, fraction: Float): Offset =
    pack(lerp(start.x, stop.x, fraction), lerp(start.y, stop.y, fraction))
