/*
 * Carries out LocationDao on a RoomDatabase: writes go through an insertion adapter, an id-keyed
 * deletion adapter and a shared delete statement, all built once in the constructor, and reads go
 * through pooled RoomSQLiteQuery objects whose cursor rows are copied onto Location setters. Each
 * method wraps its work in a Callable handed to CoroutinesRoom.execute, which runs it and resumes
 * the supplied Continuation with the result or the thrown exception. Write methods pass true to
 * use the database's transaction path and open an explicit transaction that commits only if no
 * step throws. The address column is turned to and from an object through Converters in both
 * directions.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnevik.watcher.bean.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoImpl implements LocationDao {
    // Shared by the adapters, the shared statement and every query, so all calls on this instance
    // act on the same database.
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Location> insertionAdapter;

    // Used for both the single and the list form of delete, since each binds only the id.
    public final EntityDeletionOrUpdateAdapter<Location> deletionAdapter;

    // Compiled once and borrowed by deleteAll through acquire and release, instead of preparing
    // the SQL on each call.
    public final SharedSQLiteStatement deleteAllStatement;

    public LocationDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        // Turns one Location into the INSERT below; placeholders are numbered from 1 in
        // column-list order, so the bind positions must stay in step with that list.
        this.insertionAdapter = new EntityInsertionAdapter<Location>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so a new Location left at id 0 gets its
                // key from SQLite when id is the integer primary key. OR ABORT makes a conflicting
                // row throw instead of replacing it.
                return "INSERT OR ABORT INTO `Location` (`id`,`lat`,`lng`,`speed`,`accuracy`,`address`,`timePeriod`,`type`,`locType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final Location entity) {
                statement.bindLong(1, entity.getId());
                statement.bindDouble(2, entity.getLat());
                statement.bindDouble(3, entity.getLng());
                statement.bindDouble(4, entity.getSpeed());
                statement.bindDouble(5, entity.getAccuracy());
                // Address is stored as text made by Converters; a null result is bound as SQL NULL
                // explicitly.
                final String _tmp = Converters.INSTANCE.addressToString(entity.getAddress());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                // timePeriod, type and locType are bound as integers; type is the column the read
                // queries filter on.
                statement.bindLong(7, entity.getTimePeriod());
                statement.bindLong(8, entity.getType());
                statement.bindLong(9, entity.getLocType());
            }
        };
        // Deletes match on id alone, so any Location carrying the right id removes that row
        // whatever its other fields hold.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Location>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `Location` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final Location entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM location";
                return _query;
            }
        };
    }

    @Override
    public Object insert(@NonNull final Location location,
                         @NonNull final Continuation<? super Unit> $completion) {
        // true sends the work down the transaction path. If the insert throws,
        // setTransactionSuccessful is skipped, endTransaction in finally rolls back, and the
        // exception reaches the caller through the Continuation.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(location);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(@NonNull final Location location,
                         @NonNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds the id and runs the DELETE; an id with no matching row deletes
                    // nothing and raises no error.
                    deletionAdapter.handle(location);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(@NonNull final List<Location> location,
                         @NonNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Every delete shares one transaction, so a failure partway undoes the ones
                    // already done. An empty list runs no statement and commits an empty
                    // transaction.
                    deletionAdapter.handleMultiple(location);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final int limit,
                         @NonNull final Continuation<? super List<Location>> $completion) {
        // Same text as the @Query on LocationDao.getAll, with :limit turned into the single ?
        // placeholder.
        final String _sql = "SELECT * FROM Location WHERE type != 2 AND type != 3 LIMIT ?";
        // Borrows a query object from Room's pool sized for one argument; the finally block below
        // releases it after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound on the caller's thread before execution starts: 20 caps the result at 20 rows,
        // while -1 from the default removes the cap.
        _statement.bindLong(_argIndex, limit);
        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs a plain read, without the transaction path the write methods use.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Location>>() {
            @Override
            @NonNull
            public List<Location> call() throws Exception {
                // Reads without copying the cursor into memory; the finally block closes it
                // whether mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are found once by name before the loop; a missing column
                    // throws IllegalArgumentException instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "timePeriod");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocType = CursorUtil.getColumnIndexOrThrow(_cursor, "locType");
                    // Sized to the row count so the list never grows; no matching rows yields an
                    // empty list, never null.
                    final List<Location> _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Location _item;
                        // Each row gets a fresh Location filled through setters, so fields not
                        // read here keep the values the no-argument constructor gives them.
                        _item = new Location();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _item.setLat(_tmpLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        _item.setLng(_tmpLng);
                        final float _tmpSpeed;
                        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                        _item.setSpeed(_tmpSpeed);
                        final float _tmpAccuracy;
                        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                        _item.setAccuracy(_tmpAccuracy);
                        final String _tmpAddress;
                        // A NULL address column is passed on as null, and stringToAddress decides
                        // what that becomes.
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(Converters.INSTANCE.stringToAddress(_tmpAddress));
                        final long _tmpTimePeriod;
                        _tmpTimePeriod = _cursor.getLong(_cursorIndexOfTimePeriod);
                        _item.setTimePeriod(_tmpTimePeriod);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpLocType;
                        _tmpLocType = _cursor.getInt(_cursorIndexOfLocType);
                        _item.setLocType(_tmpLocType);
                        // Rows are added in cursor order; with no ORDER BY in the SQL that order
                        // is whatever SQLite scans.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Both steps run even if mapping throws; release hands the query back to the
                    // pool, so _statement must not be used afterwards.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(@NonNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Borrows the shared compiled statement; the outer finally returns it even if the
                // transaction throws, so release wraps the whole transaction.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // The count of deleted rows it returns is dropped; on an empty table it
                        // succeeds with 0.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getFirstLocation(@NonNull final Continuation<? super Location> $completion) {
        final String _sql = "SELECT * FROM Location ORDER BY id ASC LIMIT 1";
        // No arguments to bind, so the pooled query is requested with size 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Location>() {
            @Override
            @Nullable
            public Location call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "timePeriod");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocType = CursorUtil.getColumnIndexOrThrow(_cursor, "locType");
                    final Location _result;
                    // moveToFirst fails only when the table is empty, giving null; otherwise the
                    // one row, the one with the smallest id, is copied field by field as in
                    // getAll.
                    if (_cursor.moveToFirst()) {
                        _result = new Location();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _result.setLat(_tmpLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        _result.setLng(_tmpLng);
                        final float _tmpSpeed;
                        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                        _result.setSpeed(_tmpSpeed);
                        final float _tmpAccuracy;
                        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                        _result.setAccuracy(_tmpAccuracy);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        // Same conversion as in getAll: a NULL column reaches stringToAddress as
                        // null.
                        _result.setAddress(Converters.INSTANCE.stringToAddress(_tmpAddress));
                        final long _tmpTimePeriod;
                        _tmpTimePeriod = _cursor.getLong(_cursorIndexOfTimePeriod);
                        _result.setTimePeriod(_tmpTimePeriod);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result.setType(_tmpType);
                        final int _tmpLocType;
                        _tmpLocType = _cursor.getInt(_cursorIndexOfLocType);
                        _result.setLocType(_tmpLocType);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getSpecialLocations(
            @NonNull final Continuation<? super List<Location>> $completion) {
        // Opposite filter to getAll and no LIMIT, so every row whose type is 2 or 3 comes back.
        final String _sql = "SELECT * FROM Location WHERE type == 2 OR type == 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Location>>() {
            @Override
            @NonNull
            public List<Location> call() throws Exception {
                // The mapping below repeats getAll's; a change to Location's columns has to be
                // made in getAll, getFirstLocation and here alike.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "timePeriod");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocType = CursorUtil.getColumnIndexOrThrow(_cursor, "locType");
                    // An empty match gives an empty list rather than null.
                    final List<Location> _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Location _item;
                        _item = new Location();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _item.setLat(_tmpLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        _item.setLng(_tmpLng);
                        final float _tmpSpeed;
                        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                        _item.setSpeed(_tmpSpeed);
                        final float _tmpAccuracy;
                        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                        _item.setAccuracy(_tmpAccuracy);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(Converters.INSTANCE.stringToAddress(_tmpAddress));
                        final long _tmpTimePeriod;
                        _tmpTimePeriod = _cursor.getLong(_cursorIndexOfTimePeriod);
                        _item.setTimePeriod(_tmpTimePeriod);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpLocType;
                        _tmpLocType = _cursor.getInt(_cursorIndexOfLocType);
                        _item.setLocType(_tmpLocType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object count(@NonNull final Continuation<? super Integer> $completion) {
        // Must match the @Query text on LocationDao.count.
        final String _sql = "SELECT count(*) FROM Location";
        // No arguments; the query is released in finally once the count has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // count(*) always yields exactly one row, so the 0 branch only guards an empty
                    // cursor; with 3 stored rows getInt(0) returns 3.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Lists no required converter classes, since Converters is called directly through its
    // INSTANCE inside this class.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
