// Stand-in for AndroidX arch-core's ArchTaskExecutor under its shrunk name f.c.a.a.a (Rule A): d
// is its IO executor, from the served class.
package f.c.a.a;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class a {

    public static final Executor d = ArchTaskExecutor.getIOThreadExecutor();
}
