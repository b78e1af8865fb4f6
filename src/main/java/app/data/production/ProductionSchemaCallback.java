package app.data.production;

import android.database.Cursor;

import f.s.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mah.production.ve.repository.db.ProDatabase_Impl;

public class ProductionSchemaCallback extends j_2.a {
  public final ProDatabase_Impl database;

  public ProductionSchemaCallback(ProDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void a(f.u.a.b _db) {
    f.u.a.f.a db = (f.u.a.f.a) _db;
    // The columns mirror Production's fields, with id as the primary key. Only width, height,
    // rotation and duration may be null, matching their Integer types.
    db.d.execSQL("CREATE TABLE IF NOT EXISTS `production` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `type` INTEGER NOT NULL, `width` INTEGER, `height` INTEGER, `rotation` INTEGER, `duration` INTEGER, `update_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    db.d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single row at this fixed id, so running the statements again
    // overwrites the row instead of adding a duplicate.
    db.d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f8f9aa2aa4ab1bff018f2cd9d1449fb')");
  }

  @Override
  public j_2.b b(f.u.a.b _db) {
    f.u.a.f.a db = (f.u.a.f.a) _db;
    HashMap _columnsProduction = new HashMap(8);
    _columnsProduction.put("id", new f.s.r.c.a("id", "TEXT", true, 1, (String) null, 1));
    _columnsProduction.put("path", new f.s.r.c.a("path", "TEXT", true, 0, (String) null, 1));
    _columnsProduction.put("type", new f.s.r.c.a("type", "INTEGER", true, 0, (String) null, 1));
    _columnsProduction.put("width", new f.s.r.c.a("width", "INTEGER", false, 0, (String) null, 1));
    _columnsProduction.put("height", new f.s.r.c.a("height", "INTEGER", false, 0, (String) null, 1));
    _columnsProduction.put("rotation", new f.s.r.c.a("rotation", "INTEGER", false, 0, (String) null, 1));
    _columnsProduction.put("duration", new f.s.r.c.a("duration", "INTEGER", false, 0, (String) null, 1));
    _columnsProduction.put("update_time", new f.s.r.c.a("update_time", "INTEGER", true, 0, (String) null, 1));
    // The expected layout declares no foreign keys and no indices, so any found on disk cause a
    // mismatch.
    HashSet hashSet = new HashSet(0);
    HashSet indexSet = new HashSet(0);
    f.s.r.c _infoProduction = new f.s.r.c("production", _columnsProduction, hashSet, indexSet);

    // columns of the table as it exists on disk
    HashMap<String, f.s.r.c.a> _existingColumns = new HashMap<>();
    Cursor _columnCursor = db.a("PRAGMA table_info(`production`)");
    try {
      if (_columnCursor.getColumnCount() > 0) {
        int nameColumn = _columnCursor.getColumnIndex("name");
        int typeColumn = _columnCursor.getColumnIndex("type");
        int notNullColumn = _columnCursor.getColumnIndex("notnull");
        int pkColumn = _columnCursor.getColumnIndex("pk");
        int defaultValueColumn = _columnCursor.getColumnIndex("dflt_value");
        while (_columnCursor.moveToNext()) {
          String name = _columnCursor.getString(nameColumn);
          _existingColumns.put(name, new f.s.r.c.a(name, _columnCursor.getString(typeColumn),
              _columnCursor.getInt(notNullColumn) != 0, _columnCursor.getInt(pkColumn),
              _columnCursor.getString(defaultValueColumn), 2));
        }
      }
    } finally {
      _columnCursor.close();
    }

    // foreign keys, one entry per key with all of its column mappings
    HashSet<f.s.r.c.b> _existingForeignKeys = new HashSet<>();
    Cursor _foreignKeyCursor = db.a("PRAGMA foreign_key_list(`production`)");
    try {
      int idColumn = _foreignKeyCursor.getColumnIndex("id");
      int seqColumn = _foreignKeyCursor.getColumnIndex("seq");
      int tableColumn = _foreignKeyCursor.getColumnIndex("table");
      int onDeleteColumn = _foreignKeyCursor.getColumnIndex("on_delete");
      int onUpdateColumn = _foreignKeyCursor.getColumnIndex("on_update");
      List<f.s.r.c.c_2> mappings = f.s.r.c.a(_foreignKeyCursor);
      int count = _foreignKeyCursor.getCount();
      for (int position = 0; position < count; position++) {
        _foreignKeyCursor.moveToPosition(position);
        if (_foreignKeyCursor.getInt(seqColumn) != 0) continue;
        int id = _foreignKeyCursor.getInt(idColumn);
        ArrayList<String> columns = new ArrayList<>();
        ArrayList<String> referenceColumns = new ArrayList<>();
        for (f.s.r.c.c_2 mapping : mappings) {
          if (mapping.d == id) {
            columns.add(mapping.f);
            referenceColumns.add(mapping.g);
          }
        }
        _existingForeignKeys.add(new f.s.r.c.b(_foreignKeyCursor.getString(tableColumn),
            _foreignKeyCursor.getString(onDeleteColumn), _foreignKeyCursor.getString(onUpdateColumn),
            columns, referenceColumns));
      }
    } finally {
      _foreignKeyCursor.close();
    }

    // indices created by "CREATE INDEX"; null when they can't be read
    HashSet<f.s.r.c.d_2> _existingIndices;
    Cursor _indexCursor = db.a("PRAGMA index_list(`production`)");
    try {
      int nameColumn = _indexCursor.getColumnIndex("name");
      int originColumn = _indexCursor.getColumnIndex("origin");
      int uniqueColumn = _indexCursor.getColumnIndex("unique");
      // Without the name, origin and unique columns the indices cannot be read, so the set is left
      // null.
      if (nameColumn == -1 || originColumn == -1 || uniqueColumn == -1) {
        _existingIndices = null;
      } else {
        _existingIndices = new HashSet<>();
        while (_indexCursor.moveToNext()) {
          if (!"c".equals(_indexCursor.getString(originColumn))) continue;
          f.s.r.c.d_2 index = f.s.r.c.a(db, _indexCursor.getString(nameColumn), _indexCursor.getInt(uniqueColumn) == 1);
          // A single index that cannot be described makes the whole set null, rather than leaving
          // a partial set behind.
          if (index == null) {
            _existingIndices = null;
            break;
          }
          _existingIndices.add(index);
        }
      }
    } finally {
      _indexCursor.close();
    }

    f.s.r.c _existingProduction = new f.s.r.c("production", _existingColumns, _existingForeignKeys, _existingIndices);
    if (_infoProduction.equals(_existingProduction)) {
      return new j_2.b(true, (String) null);
    }
    // The failure message prints the expected and the found descriptions one after the other.
    return new j_2.b(false, "production(mah.production.ve.repository.db.Production).\n Expected:\n" + _infoProduction + "\n Found:\n" + _existingProduction);
  }
}
