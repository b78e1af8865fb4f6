// Stand-in for AndroidX Room's InvalidationLiveDataContainer under its shrunk name f.s.f_2:
// b is the database.
package f.s;

public class f_2 {

    public final i_2 b;

    f_2(i_2 database) {
        this.b = database;
    }
}
