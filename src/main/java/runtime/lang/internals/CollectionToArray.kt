/*
 * Copies a collection into an array. size sets only the first capacity, and the iterator decides
 * the final length: the array is trimmed when fewer elements arrive and grown when more do.
 */
package runtime.lang.internals

val EMPTY_ARRAY: Array<Any?> = emptyArray()

internal fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    // Every empty result shares EMPTY_ARRAY instead of allocating a new array.
    if (size == 0) return EMPTY_ARRAY
    val it = iterator()
    if (!it.hasNext()) return EMPTY_ARRAY // collection is empty
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // grow by about half, capped at Int.MAX_VALUE - 2
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            // Fewer elements than size: trims the array to the count actually read.
            if (!it.hasNext()) return result.copyOf(i)
        }
    }
}

internal fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        // A supplied array gets null in slot 0 to mark that no elements follow.
        return if (array.isNotEmpty()) array.apply { set(0, null) } else array
    }
    val it = iterator()
    if (!it.hasNext()) {
        return if (array.isNotEmpty()) array.apply { set(0, null) } else array // collection is empty
    }
    // Reuses the caller's array when it is big enough; otherwise allocates one with the same
    // component type.
    var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // grow by about half, capped at Int.MAX_VALUE - 2
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) return if (result === array) {
                // When the caller's array is longer, null marks the end of the copied elements.
                result[i] = null
                result
            } else result.copyOf(i)
        }
    }
}
