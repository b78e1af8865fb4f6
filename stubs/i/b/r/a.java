// Stand-in for RxJava 2's io.reactivex.functions.Action under its shrunk name i.b.r.a (Rule A):
// the first commit implements it with the real name run.
package i.b.r;

import io.reactivex.functions.Action;

public interface a extends Action {
}
