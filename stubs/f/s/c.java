// Stand-in for AndroidX Room's EntityInsertionAdapter under its shrunk name f.s.c: a
// shared statement whose a(statement, entity) binds one entity.
package f.s;

public abstract class c<T> extends o {

    public c(i_2 database) {
        super(database);
    }

    public abstract void a(f.u.a.f.f_2 statement, T entity);
}
