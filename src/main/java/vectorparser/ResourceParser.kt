package vectorparser

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import vector.ResourceNode

object ResourceParser {
    @JvmStatic
    fun createBuilder(
        parser: XmlResourceParser,
        res: Resources,
        theme: Resources.Theme?,
        attrs: AttributeSet,
    ): Builder = Builder()

    @JvmStatic
    fun isAtEnd(parser: XmlPullParser): Boolean =
        parser.eventType == XmlPullParser.END_DOCUMENT ||
            (parser.depth < 1 && parser.eventType == XmlPullParser.END_TAG)

    /**
     * Adds the element the parser is at to the tree. [depth] is the number of elements open
     * before this one; the depth after it is returned.
     */
    @JvmStatic
    fun parseElement(
        parser: XmlResourceParser,
        res: Resources,
        attrs: AttributeSet,
        theme: Resources.Theme?,
        pool: Builder,
        depth: Int,
    ): Int = when (parser.eventType) {
        XmlPullParser.START_TAG -> {
            val node = ResourceNode(
                parser.name,
                (0 until attrs.attributeCount).associate { attrs.getAttributeName(it) to attrs.getAttributeValue(it) },
            )
            pool.open(node, depth)
            depth + 1
        }
        XmlPullParser.END_TAG -> depth - 1
        else -> depth
    }

    /**
     * Holds the open elements, outermost first; the first one is the root.
     */
    class Builder {
        private val open = mutableListOf<ResourceNode>()

        internal fun open(node: ResourceNode, depth: Int) {
            if (depth > 0) open[depth - 1].children.add(node)
            while (open.size > depth) open.removeAt(open.size - 1)
            open.add(node)
        }

        fun finish(): ResourceNode = open.first()
    }
}
