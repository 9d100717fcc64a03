package node

/**
 * Where a layout node is drawn: its bounds in the root, in px.
 */
open class TreeLocation(val left: Float, val top: Float, val right: Float, val bottom: Float)
