// Stand-in for kotlin.Lazy under its shrunk name k.b (Rule A): a kotlin.Lazy that hands on to the
// one kotlin.LazyKt.lazy made (see i.b.o.a.a).
package k;

import kotlin.Lazy;

public final class b<T> implements Lazy<T> {

    private final Lazy<T> lazy;

    public b(Lazy<T> lazy) {
        this.lazy = lazy;
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
