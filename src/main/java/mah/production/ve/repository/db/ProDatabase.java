/*
 * Provides one process-wide Room database stored in "production.db", plus a lazily created DAO for
 * Production records. getInstance builds the database once, using double-checked locking on the
 * volatile instance field. buildDatabase performs the builder steps inline: it resolves the
 * journal mode, assembles the configuration, loads the generated _Impl class by name, and wires
 * the open helper, executors and invalidation tracker into it. insertPro gets the DAO through
 * daoLazy, which reaches back into getInstance via ProductionDaoProvider, and runs the insert on
 * the app's scheduler.
 */
package mah.production.ve.repository.db;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;

import app.video.edit.base.rx.InsertObserver;
import app.base.rx.RxSchedulers;
import app.data.production.Production;
import app.data.production.ProductionDao;
import app.data.production.ProductionSchemaCallback;

import f.s.g_2;
import f.s.h_2;
import f.s.i_2;
import f.s.n;
import f.s.p;
import f.u.a.f.d_2;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class ProDatabase extends i_2 {

    public abstract ProductionDao getProductionDao();

    /**
     * Written only inside the synchronized block. Being volatile, any thread that reads a non-null
     * value sees a fully built database.
     */
    public static volatile ProDatabase instance;

    public static final Companion companion = new Companion(null);

    /**
     * The DAO is produced on the first getValue call, which opens the database through the App
     * context.
     */
    public static final Lazy daoLazy = LazyKt.lazy(ProductionDaoProvider.INSTANCE);

    public static final class Companion {

        /**
         * Holds a reference to the delegated productionDao property, built once when the class
         * loads.
         */
        public static final KProperty[] delegates;

        static {
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "productionDao",
                    "getProductionDao()Lmah/production/ve/repository/db/ProductionDao;");
            Reflection.property1(property);
            delegates = new KProperty[]{property};
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first read skips the lock once the database exists. The second read, under the lock,
         * keeps two threads that both saw null from building two databases.
         */
        public final ProDatabase getInstance(Context context) {
            if (context == null) {
                k.n.c.g_2.a("context");
                throw null;
            }
            ProDatabase database = ProDatabase.instance;
            if (database == null) {
                synchronized (this) {
                    database = ProDatabase.instance;
                    if (database == null) {
                        database = ProDatabase.instance = ProDatabase.companion.buildDatabase(context);
                    }
                }
            }
            return database;
        }

        public final ProDatabase buildDatabase(Context context) {
            // Only the application context goes into the configuration.
            Context applicationContext = context.getApplicationContext();
            if ("production.db".trim().length() == 0) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            i_2.b journalMode = i_2.b.AUTOMATIC;
            i_2.c migrationContainer = new i_2.c();
            if (applicationContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            d_2 openHelperFactory = new d_2();
            if (journalMode == null) {
                throw null;
            }
            // resolve the automatic journal mode from the device's memory class
            if (journalMode == i_2.b.AUTOMATIC) {
                ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null && !activityManager.isLowRamDevice()) {
                    journalMode = i_2.b.WRITE_AHEAD_LOGGING;
                } else {
                    journalMode = i_2.b.TRUNCATE;
                }
            }
            // The same IO executor is passed twice. Later, configuration.h and configuration.i
            // feed the database's executors.
            f.s.a configuration = new f.s.a(applicationContext, "production.db", openHelperFactory, migrationContainer,
                    null, false, journalMode, ioExecutor, ioExecutor, false, true, false, null, null, null);

            // the generated implementation is named <EnclosingNames>_Impl in the same package
            String packageName = ProDatabase.class.getPackage().getName();
            String canonicalName = ProDatabase.class.getCanonicalName();
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                    .replace('.', '_') + "_Impl";
            Object implInstance;
            try {
                // Lookup and construction failures are rethrown as RuntimeException naming the
                // database class.
                implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("cannot find implementation for " + ProDatabase.class.getCanonicalName()
                        + ". " + implName + " does not exist");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot access the constructor" + ProDatabase.class.getCanonicalName());
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to create an instance of " + ProDatabase.class.getCanonicalName());
            }
            i_2 database = (i_2) implInstance;
            if (database == null) {
                throw null;
            }
            // The schema callback is built around the concrete implementation.
            ProDatabase_Impl impl = (ProDatabase_Impl) database;
            ProductionSchemaCallback delegate = new ProductionSchemaCallback(impl, 1);
            f.s.j_2 openHelperCallback = new f.s.j_2(configuration, delegate, "7f8f9aa2aa4ab1bff018f2cd9d1449fb",
                    "bf2dabeb9b74e17be079a91b277c554f");
            Context configContext = configuration.b;
            String configName = configuration.c;
            if (configContext == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            f.u.a.c.b helperConfiguration = new f.u.a.c.b(configContext, configName, openHelperCallback);
            // The open-helper factory held by the configuration turns the context, name and
            // callback into the helper. The helper is stored on the database before anything uses
            // it.
            f.u.a.c openHelper = configuration.a.a(helperConfiguration);
            database.d_4 = openHelper;
            if (openHelper instanceof n) {
                ((n) openHelper).f_3 = configuration;
            }
            // Write-ahead logging is switched on in the helper only when the resolved journal mode
            // is WRITE_AHEAD_LOGGING, and the same flag is copied to the database.
            boolean writeAheadLogging = configuration.g == i_2.b.WRITE_AHEAD_LOGGING;
            database.d_4.a(writeAheadLogging);
            database.h_3 = configuration.e;
            database.b_3 = configuration.h;
            Executor transactionExecutor = configuration.i;
            database.c = new p(transactionExecutor);
            database.f_3 = configuration.f;
            database.g = writeAheadLogging;
            // Only when configuration.j is set is an h_2 created around the invalidation tracker
            // and its query executor. No reference to it is kept here.
            if (configuration.j) {
                g_2 invalidationTracker = database.e;
                Context trackerContext = configuration.b;
                String trackerName = configuration.c;
                Executor queryExecutor = invalidationTracker.d.b_3;
                new h_2(trackerContext, trackerName, invalidationTracker, queryExecutor);
            }
            k.n.c.g_2.a(database, "Room.databaseBuilder(\n  \u2026db\"\n            ).build()");
            return (ProDatabase) database;
        }

        public final void insertPro(Production pro) {

            if (pro == null) {
                k.n.c.g_2.a("pro");
                throw null;
            }

            // The first call opens the database through ProductionDaoProvider.
            ProductionDao productionDao = (ProductionDao) daoLazy.getValue();
            KProperty property = delegates[0];

            Completable completable = productionDao.insert(pro);
            Scheduler scheduler = RxSchedulers.getScheduler();
            if (completable == null) {
                throw null;
            }
            // The insert runs on the RxSchedulers scheduler. Its completion or error goes to
            // InsertObserver, not to the caller.
            completable.subscribeOn(scheduler).subscribe(new InsertObserver());
        }
    }
}
