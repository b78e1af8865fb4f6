// Stand-in for AndroidX Room's TransactionExecutor under its shrunk name f.s.p (Rule A): holds the
// executor for transactions; nothing here submits work to it.
package f.s;

import java.util.concurrent.Executor;

public final class p {

    public final Executor executor;

    public p(Executor executor) {
        this.executor = executor;
    }
}
