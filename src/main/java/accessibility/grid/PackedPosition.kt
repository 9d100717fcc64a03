/*
 * Reads the x and y floats of an Offset packed into a Long.
 */
package accessibility.grid

import geometry.Offset

internal fun Long.unpackX(): Float = Offset(this).x

internal fun Long.unpackY(): Float = Offset(this).y
