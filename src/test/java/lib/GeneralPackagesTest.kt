/*
 * These tests call small library-style functions directly and check exact outputs, so the expected
 * values double as worked examples. They cover array helpers of a persistent map that return
 * edited copies, an entry iterator that checks a modification count, two linear interpolations of
 * text styles, the collection info that a selectable group gives to accessibility, and the order
 * in which tree nodes are collected as candidates.
 */
package lib

import accessibility.grid.applyCollectionInfo
import accessibility.grid.applyCollectionItemInfo
import android.app.Application
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import geometry.Offset
import geometry.pack
import node.TreeLocation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import persistent.map.EntryIterator
import persistent.map.MapBuilder
import persistent.map.Node
import persistent.map.insertEntry
import persistent.map.insertNode
import persistent.map.insertPair
import persistent.map.removePair
import tree.SemanticsConfiguration
import tree.SemanticsKeys
import tree.TreeItem
import tree.TreeNode
import tree.collectCandidates
import ui.text.style.TextGeometricTransform
import ui.text.style.TextGeometricTransformLerp
import ui.text.style.TextShadow
import ui.text.style.TextShadowLerp

/** The general-purpose pieces through their own public calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeneralPackagesTest {

    @Test
    fun persistentMapEditsCopyTheBufferAndTheIteratorReadsThePairs() {
        val buffer = arrayOf<Any?>("a", 1, "c", 3)
        // The index counts array slots, not pairs: slot 2 is where "c" stood, so "b", 2 lands
        // between the two pairs. The next assertion shows the source array is left unchanged.
        val inserted = buffer.insertPair(2, "b", 2)
        assertArrayEquals(arrayOf<Any?>("a", 1, "b", 2, "c", 3), inserted)
        assertArrayEquals(arrayOf<Any?>("a", 1, "c", 3), buffer)
        // Removing the pair that starts at slot 2 gives the original four slots back.
        assertArrayEquals(arrayOf<Any?>("a", 1, "c", 3), inserted.removePair(2))

        val node = Node<String, Int>(arrayOf("x", 9))
        // As the expected array shows, the pair at slot 0 ("a", 1) is dropped and the node is
        // placed at the end. [a,1,b,2,c,3] becomes [b,2,c,3,node].
        val withNode = inserted.insertNode(0, 6, node)
        assertArrayEquals(arrayOf<Any?>("b", 2, "c", 3, node), withNode)
        // The element at slot 4 (the node) is removed and the pair "a", 1 goes in at slot 0,
        // giving back the six-slot array.
        assertArrayEquals(arrayOf<Any?>("a", 1, "b", 2, "c", 3), withNode.insertEntry(4, 0, "a", 1))

        val builder = MapBuilder<String, Int>()
        // The iterator reads only the first 4 slots, so it yields the two pairs and never reaches
        // the node at slot 4.
        val entries = EntryIterator(builder).apply { reset(withNode, 4, builder.modCount) }
        assertEquals(listOf("b" to 2, "c" to 3), entries.asSequence().map { it.key to it.value }.toList())
    }

    @Test(expected = ConcurrentModificationException::class)
    fun anEditDuringIterationEndsIt() {
        val builder = MapBuilder<String, Int>()
        val entries = EntryIterator(builder).apply { reset(arrayOf("a", 1, "b", 2), 4, builder.modCount) }
        entries.next()
        // The iterator kept the count from reset; changing the builder's count afterwards makes
        // the next call to next() throw.
        builder.modCount.increment(1)
        entries.next()
    }

    @Test
    fun lerpsMoveEachFieldByTheFraction() {
        val transform = TextGeometricTransformLerp(TextGeometricTransform(1f, 0f), TextGeometricTransform(2f, -0.5f), 0.25f)
        // Each field moves a quarter of the way: 1 + (2 - 1) * 0.25 = 1.25 and 0 + (-0.5 - 0) *
        // 0.25 = -0.125.
        assertEquals(TextGeometricTransform(1.25f, -0.125f), transform)

        val shadow = TextShadowLerp(TextShadow(0xFF000000.toInt(), pack(0f, 0f)), TextShadow(0xFFFFFFFF.toInt(), pack(4f, 8f)), 0.5f)
        assertEquals(2f, shadow.offset.x)
        assertEquals(4f, shadow.offset.y)
        // Halfway, the offset goes from (0, 0) to (4, 8) and lands at (2, 4). Each colour channel
        // goes from 0x00 to 0xFF and lands on 0x7F, so the half step is not rounded up to 0x80.
        assertEquals(0xFF7F7F7F.toInt(), shadow.color)
    }

    private fun selectableGroup(centers: List<Offset>): TreeNode {
        val children = centers.mapIndexed { i, center ->
            TreeNode(i + 1, SemanticsConfiguration().apply { this[SemanticsKeys.selected] = i == 1 }, center)
        }
        val config = SemanticsConfiguration().apply { this[SemanticsKeys.selectableGroup()] = Unit }
        return TreeNode(0, config, pack(0f, 0f), children)
    }

    @Test
    fun aRowOfTabsIsOneRowAndAColumnOfRadiosOneColumn() {
        val tabs = selectableGroup(listOf(pack(20f, 10f), pack(70f, 11f), pack(120f, 10f)))
        val tabsInfo = AccessibilityNodeInfoCompat.obtain().also { applyCollectionInfo(tabs, it) }
        // The tab centres differ by 1 in y (10, 11, 10) and spread 20 to 120 in x. The group still
        // counts as one row of three columns.
        assertEquals(1 to 3, tabsInfo.collectionInfo.let { it.rowCount to it.columnCount })
        val tab = AccessibilityNodeInfoCompat.obtain().also { applyCollectionItemInfo(tabs.children()[1], it) }
        assertEquals(0 to 1, tab.collectionItemInfo.let { it.rowIndex to it.columnIndex })
        assertEquals(true, tab.collectionItemInfo.isSelected)

        val radios = selectableGroup(listOf(pack(10f, 20f), pack(12f, 60f), pack(10f, 100f)))
        val radiosInfo = AccessibilityNodeInfoCompat.obtain().also { applyCollectionInfo(radios, it) }
        // Here the centres differ by 2 in x and spread 20 to 100 in y, so the group is three rows
        // of one column.
        assertEquals(3 to 1, radiosInfo.collectionInfo.let { it.rowCount to it.columnCount })
        val radio = AccessibilityNodeInfoCompat.obtain().also { applyCollectionItemInfo(radios.children()[2], it) }
        assertEquals(2 to 0, radio.collectionItemInfo.let { it.rowIndex to it.columnIndex })
    }

    @Test
    fun candidatesComeTopStripeFirstThenLeftToRight() {
        fun child(left: Float, top: Float) = TreeItem(left, top, left + 40f, top + 40f).let {
            node.TreeNode(TreeLocation(left, top, left + 40f, top + 40f), semantics = it) to it
        }
        val bottomLeft = child(0f, 100f)
        val topRight = child(100f, 0f)
        val topLeft = child(0f, 5f)
        val root = node.TreeNode(TreeLocation(0f, 0f, 200f, 200f), listOf(bottomLeft.first, topRight.first, topLeft.first))
        // The children are given in the order bottom-left, top-right, top-left. topLeft (top 5)
        // and topRight (top 0) overlap vertically, so they share the first stripe and are ordered
        // by left edge; bottomLeft (top 100) forms a later stripe.
        assertEquals(listOf(topLeft.second, topRight.second, bottomLeft.second), root.collectCandidates())
    }
}
