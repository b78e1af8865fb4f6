/*
 * Checks the project's CombinedContext against three elements under distinct keys: lookup by key,
 * removal of one key, folding order, size and equality. The expected results fix its contract. A
 * lookup returns the newest element added under a key. Removing one side of a pair collapses the
 * pair to the surviving element. Equality compares the elements held regardless of nesting order,
 * while a different size or a different instance under the same key makes the contexts unequal.
 */
package runtime.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    class Named(val name: String, key: CoroutineContext.Key<Named>) : AbstractCoroutineContextElement(key) {
        override fun toString() = name
    }

    object A : CoroutineContext.Key<Named>
    object B : CoroutineContext.Key<Named>
    object C : CoroutineContext.Key<Named>

    private val a = Named("a", A)
    private val b = Named("b", B)
    private val c = Named("c", C)
    private val abc = CombinedContext(CombinedContext(a, b), c)

    @Test
    fun getFindsEveryKeyAndNewestWins() {
        assertSame(a, abc[A])
        assertSame(c, abc[C])
        val newer = Named("a2", A)
        assertSame(newer, CombinedContext(abc, newer)[A])
        assertNull(CombinedContext(a, b)[C])
    }

    @Test
    fun minusKeyDropsOnlyThatElement() {
        assertEquals("[a, c]", abc.minusKey(B).toString())
        assertEquals(CombinedContext(a, b), abc.minusKey(C))
        // Removing one side of a two-element pair must yield the bare remaining element, not a
        // one-element CombinedContext.
        assertSame(c, CombinedContext(a, c).minusKey(A))
        // A key that no element holds leaves the context untouched, and the very same instance
        // comes back rather than a rebuilt one.
        assertSame(abc, abc.minusKey(object : CoroutineContext.Key<Named> {}))
        assertSame(EmptyCoroutineContext, a.minusKey(A))
    }

    @Test
    fun foldVisitsOldestFirst() {
        assertEquals("abc", abc.fold("") { acc, e -> acc + e })
        assertEquals(3, abc.size())
    }

    @Test
    fun equalsIgnoresOrderButNotSize() {
        assertEquals(abc, CombinedContext(CombinedContext(c, a), b))
        assertEquals(abc.hashCode(), CombinedContext(CombinedContext(a, b), c).hashCode())
        assertNotEquals(abc, CombinedContext(a, b))
        assertNotEquals(CombinedContext(a, b), abc)
        assertNotEquals(abc, CombinedContext(CombinedContext(a, b), Named("c", C)))
    }
}
