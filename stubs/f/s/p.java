// Stand-in for AndroidX Room's TransactionExecutor under its shrunk name f.s.p: made over
// the executor for transactions; nothing here submits work to it, so it keeps nothing.
package f.s;

import java.util.concurrent.Executor;

/**
 * Takes the executor but keeps and runs nothing, unlike Room's, which runs transaction tasks on it
 * one at a time.
 */
public final class p {

    public p(Executor executor) {
    }
}
