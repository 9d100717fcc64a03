/*
 * Builds a ResourceNode from an XML resource. It creates a builder from the parser, resources,
 * theme and attribute view, then passes each element to parseElement while the parser advances. At
 * the end it returns the builder's finished result.
 */
package app.resources2

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import org.xmlpull.v1.XmlPullParserException
import vector.ResourceNode
import vectorparser.ResourceParser

object ResourceInflater {
    @JvmStatic
    @Throws(XmlPullParserException::class)
    fun inflate(theme: Resources.Theme?, res: Resources, parser: XmlResourceParser): ResourceNode {
        val attrs = Xml.asAttributeSet(parser)
        val pool = ResourceParser.createBuilder(parser, res, theme, attrs)
        // Parse node by node until the end of the document, carrying the parser state along.
        var tempDepth = 0
        while (!ResourceParser.isAtEnd(parser)) {
            tempDepth = ResourceParser.parseElement(parser, res, attrs, theme, pool, tempDepth)
            // The parser advances only after parseElement, so each call sees the current element
            // first.
            parser.next()
        }
        return pool.finish()
    }
}
