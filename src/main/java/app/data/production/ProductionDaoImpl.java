/*
 * Stores and reads Production rows in the production table. insert and the two deletes each return
 * a Completable whose work runs only on subscription, while both observe methods run the same
 * newest-first query and map each cursor row to a Production. Every write takes its statement from
 * a holder built in the constructor and calls __db.c before executing. It calls __db.g only after
 * the statement returns, and calls __db.d and releases the statement in finally blocks, so an
 * exception skips g but still reaches d. The column list appears three times, in the insert
 * binding and in both readers, so a schema change must touch all three.
 */
package app.data.production;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import f.s.f_2;
import f.s.g_2;
import f.s.i_2;
import f.s.k_2;
import f.s.l_2;
import f.s.m;
import f.s.o;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Each write has one statement holder, created once from the same database handle; each read
 * method builds a fresh query object on every call.
 */
public final class ProductionDaoImpl implements ProductionDao {
	public final i_2 __db;

	public final f.s.c<Production> __insertionAdapterOfProduction;

	public final o __preparedStmtOfDeleteById;

	public final o __preparedStmtOfDeleteAll;

	public ProductionDaoImpl(i_2 __db) {
		this.__db = __db;
		// Uses INSERT OR REPLACE, so a row that collides on a unique or primary key is replaced
		// instead of making the insert fail.
		this.__insertionAdapterOfProduction =
				new f.s.c<Production>(__db) {
					@Override
					public String c() {
						return "INSERT OR REPLACE INTO `production` (`id`,`path`,`type`,`width`,`height`,`rotation`,`duration`,`update_time`) VALUES (?,?,?,?,?,?,?,?)";
					}

					// Binds fields to the eight placeholders in the column order of the SQL. A
					// null reference field binds NULL; type (position 3) and updateTime (position
					// 8) are primitives and are always bound as longs.
					@Override
					public void a(f.u.a.f.f_2 stmt, Production value) {
						if (value.id == null) {
							stmt.d.bindNull(1);
						} else {
							stmt.d.bindString(1, value.id);
						}
						if (value.path == null) {
							stmt.d.bindNull(2);
						} else {
							stmt.d.bindString(2, value.path);
						}
						stmt.d.bindLong(3, value.type);
						if (value.width == null) {
							stmt.d.bindNull(4);
						} else {
							stmt.d.bindLong(4, value.width);
						}
						if (value.height == null) {
							stmt.d.bindNull(5);
						} else {
							stmt.d.bindLong(5, value.height);
						}
						if (value.rotation == null) {
							stmt.d.bindNull(6);
						} else {
							stmt.d.bindLong(6, value.rotation);
						}
						if (value.duration == null) {
							stmt.d.bindNull(7);
						} else {
							stmt.d.bindLong(7, value.duration);
						}
						stmt.d.bindLong(8, value.updateTime);
					}
				};
		// Single-placeholder delete used by deleteById; it matches on the path column, not on id.
		this.__preparedStmtOfDeleteById =
				new o(__db) {
					@Override
					public String c() {
						return "DELETE FROM Production WHERE path = ?";
					}
				};
		// Unconditional delete with no placeholders, used by deleteAll.
		this.__preparedStmtOfDeleteAll =
				new o(__db) {
					@Override
					public String c() {
						return "DELETE FROM Production";
					}
				};
	}

	/**
	 * Nothing reaches the database until subscription. The callable's null return is ignored, so
	 * the Completable completes, or errors with whatever the insert throws.
	 */
	@Override
	public Completable insert(final Production production) {
		return Completable.fromCallable(() -> {
			__db.c();
			try {
				final f.u.a.f.f_2 _stmt = __insertionAdapterOfProduction.a();
				try {
					__insertionAdapterOfProduction.a(_stmt, production);
					_stmt.e.executeInsert();
				} finally {
					// This inner finally hands the statement back to its holder even if binding or
					// executeInsert throws, before the outer finally calls d.
					__insertionAdapterOfProduction.a(_stmt);
				}
				// Reached only when the insert returned normally; an exception jumps straight to
				// the finally, so g is skipped while d still runs.
				__db.g();
				return null;
			} finally {
				__db.d();
			}
		});
	}

	@Override
	public Completable deleteById(final String path) {
		return Completable.fromCallable(() -> {
			final f.u.a.f.f_2 _stmt = __preparedStmtOfDeleteById.a();
			// A null path binds NULL; since path = NULL is never true in SQL, such a call removes
			// no rows.
			if (path == null) {
				_stmt.d.bindNull(1);
			} else {
				_stmt.d.bindString(1, path);
			}
			// The statement is bound before c is called, and it is released in the same finally as
			// d, after d.
			__db.c();
			try {
				_stmt.a();
				__db.g();
				return null;
			} finally {
				__db.d();
				__preparedStmtOfDeleteById.a(_stmt);
			}
		});
	}

	@Override
	public Completable deleteAll() {
		return Completable.fromCallable(() -> {
			final f.u.a.f.f_2 _stmt = __preparedStmtOfDeleteAll.a();
			__db.c();
			try {
				_stmt.a();
				__db.g();
				return null;
			} finally {
				__db.d();
				__preparedStmtOfDeleteAll.a(_stmt);
			}
		});
	}

	/**
	 * Builds the newest-first query, capped at 10000 rows, and returns an object made from the
	 * callable, the tracker's container and the resolved table names. The table-name check below
	 * runs now, when this method is called, not when the query runs.
	 */
	@Override
	public LiveData<List<Production>> observeAll() {
		final k_2 _statement =
				k_2.a(
						"SELECT * FROM Production ORDER BY update_time DESC LIMIT 10000",
						0);
		final g_2 _tracker = __db.e;
		final String[] _tableNames = new String[] {"Production"};
		final Callable<List<Production>> _computeFunction =
				new Callable<List<Production>>() {
					@Override
					public List<Production> call() {
						// The cursor is opened and closed inside call, so each run of the callable
						// reads the table afresh.
						final Cursor _cursor =
								f.s.r.b.a(__db, _statement, false, null);
						try {
							// Column positions are looked up by name once, before the loop, so
							// SELECT * maps correctly whatever the column order.
							final int _cursorIndexOfId = e.a.a.b.a.a(_cursor, "id");
							final int _cursorIndexOfPath = e.a.a.b.a.a(_cursor, "path");
							final int _cursorIndexOfType = e.a.a.b.a.a(_cursor, "type");
							final int _cursorIndexOfWidth = e.a.a.b.a.a(_cursor, "width");
							final int _cursorIndexOfHeight = e.a.a.b.a.a(_cursor, "height");
							final int _cursorIndexOfRotation = e.a.a.b.a.a(_cursor, "rotation");
							final int _cursorIndexOfDuration = e.a.a.b.a.a(_cursor, "duration");
							final int _cursorIndexOfUpdateTime = e.a.a.b.a.a(_cursor, "update_time");
							// Presized to the row count; an empty table gives an empty list, never
							// null.
							final List<Production> _result = new ArrayList<Production>(_cursor.getCount());
							while (_cursor.moveToNext()) {
								final String _tmpId;
								_tmpId = _cursor.getString(_cursorIndexOfId);
								final String _tmpPath;
								_tmpPath = _cursor.getString(_cursorIndexOfPath);
								final int _tmpType;
								_tmpType = _cursor.getInt(_cursorIndexOfType);
								final Integer _tmpWidth;
								// isNull is checked first so NULL width, height, rotation and
								// duration stay null in the Production instead of being read as
								// numbers.
								if (_cursor.isNull(_cursorIndexOfWidth)) {
									_tmpWidth = null;
								} else {
									_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
								}
								final Integer _tmpHeight;
								if (_cursor.isNull(_cursorIndexOfHeight)) {
									_tmpHeight = null;
								} else {
									_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
								}
								final Integer _tmpRotation;
								if (_cursor.isNull(_cursorIndexOfRotation)) {
									_tmpRotation = null;
								} else {
									_tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
								}
								final Integer _tmpDuration;
								if (_cursor.isNull(_cursorIndexOfDuration)) {
									_tmpDuration = null;
								} else {
									_tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
								}
								final long _tmpUpdateTime;
								_tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
								final Production _item = new Production(_tmpId,_tmpPath,_tmpType,_tmpWidth,_tmpHeight,_tmpRotation,_tmpDuration,_tmpUpdateTime);
								_result.add(_item);
							}
							return _result;
						} finally {
							// Closed in finally, so the cursor is released even if mapping a row
							// throws.
							_cursor.close();
						}
					}

					// Releases the pooled query once the callable is collected.
					@Override
					public void finalize() {
						_statement.b();
					}
				};
		final f_2 _container = _tracker.i;
		final String[] _resolvedTableNames = _tracker.b(_tableNames);
		for (String _tableName : _resolvedTableNames) {
			// Lowercased with Locale.US so the lookup does not depend on the device language, for
			// example the Turkish dotted and dotless i.
			if (!_tracker.a_4.containsKey(_tableName.toLowerCase(Locale.US))) {
				throw new IllegalArgumentException("There is no table with name " + _tableName);
			}
		}
		return new l_2<>(_container.b, _container, false, _computeFunction, _resolvedTableNames);
	}

	/**
	 * Same query and row mapping as observeAll, but wrapped for a Single, with no table-name
	 * check; any change to the mapping must be made in both copies.
	 */
	@Override
	public Single<List<Production>> observeAllRx() {
		final k_2 _statement =
				k_2.a(
						"SELECT * FROM Production ORDER BY update_time DESC LIMIT 10000",
						0);
		final Callable<List<Production>> _callable =
				new Callable<List<Production>>() {
					@Override
					public List<Production> call() {
						final Cursor _cursor =
								f.s.r.b.a(__db, _statement, false, null);
						try {
							final int _cursorIndexOfId = e.a.a.b.a.a(_cursor, "id");
							final int _cursorIndexOfPath = e.a.a.b.a.a(_cursor, "path");
							final int _cursorIndexOfType = e.a.a.b.a.a(_cursor, "type");
							final int _cursorIndexOfWidth = e.a.a.b.a.a(_cursor, "width");
							final int _cursorIndexOfHeight = e.a.a.b.a.a(_cursor, "height");
							final int _cursorIndexOfRotation = e.a.a.b.a.a(_cursor, "rotation");
							final int _cursorIndexOfDuration = e.a.a.b.a.a(_cursor, "duration");
							final int _cursorIndexOfUpdateTime = e.a.a.b.a.a(_cursor, "update_time");
							final List<Production> _result = new ArrayList<Production>(_cursor.getCount());
							while (_cursor.moveToNext()) {
								final String _tmpId;
								_tmpId = _cursor.getString(_cursorIndexOfId);
								final String _tmpPath;
								_tmpPath = _cursor.getString(_cursorIndexOfPath);
								final int _tmpType;
								_tmpType = _cursor.getInt(_cursorIndexOfType);
								final Integer _tmpWidth;
								if (_cursor.isNull(_cursorIndexOfWidth)) {
									_tmpWidth = null;
								} else {
									_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
								}
								final Integer _tmpHeight;
								if (_cursor.isNull(_cursorIndexOfHeight)) {
									_tmpHeight = null;
								} else {
									_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
								}
								final Integer _tmpRotation;
								if (_cursor.isNull(_cursorIndexOfRotation)) {
									_tmpRotation = null;
								} else {
									_tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
								}
								final Integer _tmpDuration;
								if (_cursor.isNull(_cursorIndexOfDuration)) {
									_tmpDuration = null;
								} else {
									_tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
								}
								final long _tmpUpdateTime;
								_tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
								final Production _item = new Production(_tmpId,_tmpPath,_tmpType,_tmpWidth,_tmpHeight,_tmpRotation,_tmpDuration,_tmpUpdateTime);
								_result.add(_item);
							}
							return _result;
						} finally {
							_cursor.close();
						}
					}

					// Releases the pooled query once the callable is collected.
					@Override
					public void finalize() {
						_statement.b();
					}
				};
		final m _source = new m(_callable);
		return Single.create(_source);
	}
}
