/*
 * Tests the production table through its DAO. Two rows with different update times are inserted
 * and read back newest first, both through the LiveData stream and through the Rx single. They are
 * then removed one by path and then all at once. The live stream is observed forever and held in a
 * field, and awaitRows polls it until the expected list arrives. A last case writes a version 1
 * production.db whose table has no duration column and expects opening it to fail the schema
 * check.
 */
package mah.production.ve.repository.db;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import app.data.production.Production;
import app.data.production.ProductionDao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class ProDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * older has type 0, every optional column null and a last value of 1000. newer has type 1, all
     * columns set and 2000. Newest-first order therefore puts newer ahead.
     */
    private final Production older = new Production("a", "/exports/a.mp4", 0, null, null, null, null, 1000L);
    private final Production newer = new Production("b", "/exports/b.gif", 1, 320, 240, 90, 1500, 2000L);

    // Held as MainViewModel holds it: the invalidation tracker keeps its observers weakly.
    private LiveData<List<Production>> live;

    // observeAll's rows as they come, read on the main looper.
    private AtomicReference<List<Production>> follow(LiveData<List<Production>> live) {
        // observeForever needs no lifecycle owner, so rows is updated on every emission until the
        // test process ends.
        AtomicReference<List<Production>> rows = new AtomicReference<>();
        this.live = live;
        live.observeForever(rows::set);
        return rows;
    }

    private static void awaitRows(AtomicReference<List<Production>> rows, List<Production> expected) {
        // Polls for up to 10 s and then asserts anyway, so a timeout fails with both lists shown.
        TestMedia.waitUntil(() -> expected.equals(rows.get()), 10000);
        assertEquals(expected, rows.get());
    }

    @Test
    public void insertProRowsComeBackNewestFirstFromObserveAllAndObserveAllRx() {
        // Rows written through the companion must show up in the DAO taken from getInstance, so
        // both sides go through the shared database.
        ProDatabase.Companion companion = ProDatabase.companion;
        ProductionDao dao = companion.getInstance(context).getProductionDao();
        AtomicReference<List<Production>> rows = follow(dao.observeAll());
        // The shared instance outlives a test (Robolectric keeps statics): start from an empty table.
        dao.deleteAll().blockingAwait();
        companion.insertPro(older);
        companion.insertPro(newer);
        // null width/height/rotation/duration stay null (Production.equals compares them)
        awaitRows(rows, asList(newer, older));
        // The Rx single reads the table once and must give the same order as the live stream.
        assertEquals(asList(newer, older), dao.observeAllRx().blockingGet());
    }

    @Test
    public void deleteByIdRemovesThatPathOnlyAndDeleteAllEmptiesTheTable() {
        // Uses buildDatabase rather than getInstance, so this case does not go through the shared
        // instance.
        ProductionDao dao = ProDatabase.companion.buildDatabase(context).getProductionDao();
        AtomicReference<List<Production>> rows = follow(dao.observeAll());
        dao.insert(older).blockingAwait();
        dao.insert(newer).blockingAwait();
        awaitRows(rows, asList(newer, older));
        // Only older's path is passed, so newer must remain.
        dao.deleteById(older.path).blockingAwait();
        awaitRows(rows, asList(newer));
        dao.deleteAll().blockingAwait();
        awaitRows(rows, Collections.emptyList());
    }

    @Test
    public void aProductionTableMissingAColumnFailsToOpen() {
        // Creates the file under the name production.db with version 1 stamped on it, so the
        // database finds an existing table instead of creating its own.
        SQLiteDatabase old = context.openOrCreateDatabase("production.db", 0, null);
        // Every column the rows use is declared except duration.
        old.execSQL("CREATE TABLE `production` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `type` INTEGER NOT NULL, "
                + "`width` INTEGER, `height` INTEGER, `rotation` INTEGER, `update_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.setVersion(1);
        old.close();
        try {
            // Nothing is opened until a query runs, so this read is the call that must throw.
            ProDatabase.companion.buildDatabase(context).getProductionDao().observeAllRx().blockingGet();
            fail("opened a table without `duration`");
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            assertTrue(message, message.contains("\n Expected:\n") && message.contains("\n Found:\n"));
            // Only the text after Found: describes the table on disk. duration must appear in the
            // expected part and must be absent from the found part.
            String found = message.substring(message.indexOf("Found:"));
            assertTrue(message, message.contains("name='duration'") && !found.contains("name='duration'"));
        }
    }
}
