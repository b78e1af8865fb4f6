/*
 * Concrete database that buildDatabase loads by name. Its invalidation tracker watches the
 * production table, and it creates its DAO at most once. Static helpers give access to inherited
 * fields.
 */
package mah.production.ve.repository.db;

import app.data.production.ProductionDao;
import app.data.production.ProductionDaoImpl;

import java.util.List;

public final class ProDatabase_Impl extends ProDatabase {

    public volatile ProductionDao productionDao;

    // The invalidation tracker watches the production table.
    @Override
    protected f.s.g_2 createInvalidationTracker() {
        return new f.s.g_2(this, "production");
    }

    // static accessors for the inherited database and callback fields
    public static f.u.a.b setDatabase(ProDatabase_Impl impl, f.u.a.b database) {
        impl.a_4 = database;
        return database;
    }

    /**
     * Both accessors return the same inherited h_3 list, which buildDatabase fills from
     * configuration.e.
     */
    public static List getCallbacks(ProDatabase_Impl impl) {
        return impl.h_3;
    }

    public static List getCallbackList(ProDatabase_Impl impl) {
        return impl.h_3;
    }

    @Override
    public ProductionDao getProductionDao() {
        // The volatile read lets later calls skip the lock. The check inside the lock ensures only
        // one ProductionDaoImpl is ever created.
        if (productionDao != null) {
            return productionDao;
        }
        synchronized (this) {
            if (productionDao == null) {
                productionDao = new ProductionDaoImpl(this);
            }
            return productionDao;
        }
    }
}
