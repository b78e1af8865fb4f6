/*
 * Checks the package's toArray functions. The no-argument form must follow the iterator rather
 * than the reported size: it grows past a small hint, trims to the items actually yielded, and
 * returns the shared EMPTY_ARRAY when the hint is zero, even if an item remains, or when nothing
 * is yielded. The array-taking form must fill and return the caller's array when it fits, put null
 * in the slot after the last element, and otherwise allocate an array of the same component type.
 */
package runtime.lang.internals

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionToArrayTest {
    /** A collection whose size is only a hint: it reports [hint] but yields [items]. */
    private class Hinted(private val hint: Int, private val items: List<Any?>) : Collection<Any?> by items {
        override val size get() = hint
    }

    @Test
    fun growsPastAndTrimsToTheSizeHint() {
        val items = (1..10).toList()
        assertArrayEquals(items.toTypedArray<Any?>(), Hinted(2, items).toArray())
        assertArrayEquals(arrayOf<Any?>(1, 2), Hinted(5, listOf(1, 2)).toArray())
        assertSame(EMPTY_ARRAY, Hinted(0, listOf(1)).toArray())
        assertSame(EMPTY_ARRAY, Hinted(3, emptyList()).toArray())
    }

    @Test
    fun reusesTheCallersArrayAndMarksTheEnd() {
        val array = arrayOfNulls<Any?>(4).also { it.fill("x") }
        val result = listOf(1, 2).toArray(array)
        assertSame(array, result)
        assertArrayEquals(arrayOf<Any?>(1, 2, null, "x"), result)

        val small = arrayOfNulls<String>(1) as Array<Any?>
        val grown = listOf("a", "b", "c").toArray(small)
        assertArrayEquals(arrayOf<Any?>("a", "b", "c"), grown)
        assertSame(String::class.java, grown.javaClass.componentType)

        val marked = arrayOf<Any?>("x", "y")
        assertSame(marked, emptyList<Any>().toArray(marked))
        assertNull(marked[0])
    }
}
