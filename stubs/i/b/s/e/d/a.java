// Stand-in for RxJava 2's SingleCreate under its shrunk name i.b.s.e.d.a (Rule A): through the
// served Single.create.
package i.b.s.e.d;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

public final class a<T> extends i.b.l_2<T> {

    public a(SingleOnSubscribe<T> source) {
        super(Single.create(source));
    }
}
