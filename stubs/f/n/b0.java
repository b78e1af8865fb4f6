// Stand-in for AndroidX lifecycle's ViewModelStore under its shrunk name f.n.b0: the
// app reads its map a (mMap) directly, which the served class keeps private.
package f.n;

import java.util.HashMap;

public class b0 {

    public final HashMap<String, z> a = new HashMap<>();
}
