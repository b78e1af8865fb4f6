// Stand-in for AndroidX collection's LruCache under its shrunk name f.e.f_2 (Rule A): a(key) is
// get, a(key, value) put, b(key) remove, forwarded to the served LruCache.
package f.e;

import androidx.collection.LruCache;

public class f_2<K, V> {

    private final LruCache<K, V> cache;

    public f_2(int maxSize) {
        this.cache = new LruCache<>(maxSize);
    }

    public final V a(K key) {
        return cache.get(key);
    }

    public final V a(K key, V value) {
        return cache.put(key, value);
    }

    public final V b(K key) {
        return cache.remove(key);
    }
}
