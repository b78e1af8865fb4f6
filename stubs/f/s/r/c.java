// Stand-in for AndroidX Room's TableInfo under its shrunk name f.s.r.c: a table's
// columns, foreign keys and indices, compared by equals and shown by toString in the message of a
// failed schema check; a(cursor) reads foreign key column mappings, a(db, name, unique) an index.
package f.s.r;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class c {

    public final String name;
    public final Map<String, a> columns;
    public final Set<b> foreignKeys;
    public final Set<d_2> indices;

    public c(String name, Map<String, a> columns, Set<b> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    // readForeignKeyFieldMappings: the rows of PRAGMA foreign_key_list, by id and then seq
    public static List<c_2> a(Cursor cursor) {
        int idColumn = cursor.getColumnIndex("id");
        int seqColumn = cursor.getColumnIndex("seq");
        int fromColumn = cursor.getColumnIndex("from");
        int toColumn = cursor.getColumnIndex("to");
        List<c_2> result = new ArrayList<>();
        for (int position = 0; position < cursor.getCount(); position++) {
            cursor.moveToPosition(position);
            result.add(new c_2(cursor.getInt(idColumn), cursor.getInt(seqColumn),
                    cursor.getString(fromColumn), cursor.getString(toColumn)));
        }
        Collections.sort(result);
        return result;
    }

    // readIndex: the index's key columns in order, or null when none can be read
    public static d_2 a(f.u.a.b database, String name, boolean unique) {
        Cursor cursor = ((f.u.a.f.a) database).d.rawQuery(
                "SELECT seqno, cid, name FROM pragma_index_xinfo(?)", new String[]{name});
        try {
            TreeMap<Integer, String> keyColumns = new TreeMap<>();
            while (cursor.moveToNext()) {
                if (cursor.getInt(1) >= 0) {
                    keyColumns.put(cursor.getInt(0), cursor.getString(2));
                }
            }
            return keyColumns.isEmpty() ? null : new d_2(name, unique, new ArrayList<>(keyColumns.values()));
        } finally {
            cursor.close();
        }
    }

    // Indices count only when both sides could read them.
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof c)) {
            return false;
        }
        c that = (c) other;
        return Objects.equals(name, that.name) && Objects.equals(columns, that.columns)
                && Objects.equals(foreignKeys, that.foreignKeys)
                && (indices == null || that.indices == null || indices.equals(that.indices));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + '}';
    }

    // Column: equal when name, type, notNull and primary key position agree.
    public static class a {

        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;

        /**
         * createdFrom is dropped, and with it the defaultValue check that Room's equals makes
         * according to where each column came from.
         */
        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof a)) {
                return false;
            }
            a that = (a) other;
            // The declared type text is compared ignoring case, while Room compares the affinity
            // derived from it, so INT and INTEGER differ here but match in Room.
            return name.equals(that.name) && notNull == that.notNull
                    && primaryKeyPosition == that.primaryKeyPosition
                    && String.valueOf(type).equalsIgnoreCase(String.valueOf(that.type));
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, String.valueOf(type).toUpperCase(Locale.US), notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    // ForeignKey
    public static class b {

        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public b(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof b)) {
                return false;
            }
            b that = (b) other;
            return referenceTable.equals(that.referenceTable) && onDelete.equals(that.onDelete)
                    && onUpdate.equals(that.onUpdate) && columnNames.equals(that.columnNames)
                    && referenceColumnNames.equals(that.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='"
                    + onUpdate + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + '}';
        }
    }

    // ForeignKeyWithSequence: d id, e seq, f from, g to
    public static class c_2 implements Comparable<c_2> {

        public final int d;
        public final int e;
        public final String f;
        public final String g;

        public c_2(int id, int sequence, String from, String to) {
            this.d = id;
            this.e = sequence;
            this.f = from;
            this.g = to;
        }

        @Override
        public int compareTo(c_2 other) {
            return d != other.d ? Integer.compare(d, other.d) : Integer.compare(e, other.e);
        }
    }

    // Index
    public static class d_2 {

        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof d_2)) {
                return false;
            }
            d_2 that = (d_2) other;
            // Names must match exactly here, while Room counts any two names that start with
            // index_ as equal.
            return name.equals(that.name) && unique == that.unique && columns.equals(that.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
