/*
 * Carries out ReceivedVoiceDao on a RoomDatabase through an insertion adapter, an id-keyed
 * deletion adapter and one pooled read query. Each method wraps its work in a Callable run by
 * CoroutinesRoom.execute, which resumes the caller's Continuation; both writes use the transaction
 * path and commit only when no step throws. The Sender inside each entry is stored flat in the
 * userId and nickName columns and rebuilt from them on read, and the entry is built through its
 * constructor instead of setters.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnevik.common.bean.Sender;
import com.solnevik.watcher.bean.ReceivedRealtimeVoice;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceivedVoiceDaoImpl implements ReceivedVoiceDao {
    // Shared by both adapters and the read query.
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ReceivedRealtimeVoice> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<ReceivedRealtimeVoice> deletionAdapter;

    public ReceivedVoiceDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        // Binds one entry into the INSERT below; bind positions follow the column list, with the
        // two Sender columns last.
        this.insertionAdapter = new EntityInsertionAdapter<ReceivedRealtimeVoice>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so a new entry gets its key from SQLite
                // when id is the integer primary key; OR ABORT turns a conflict into an exception.
                return "INSERT OR ABORT INTO `ReceivedRealtimeVoice` (`id`,`voiceUrl`,`voiceCover`,`voiceTitle`,`userId`,`nickName`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final ReceivedRealtimeVoice entity) {
                statement.bindLong(1, entity.getId());
                // The three text fields may be null, and each is bound as SQL NULL when it is.
                if (entity.getVoiceUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getVoiceUrl());
                }
                if (entity.getVoiceCover() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getVoiceCover());
                }
                if (entity.getVoiceTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getVoiceTitle());
                }
                // Sender is flattened into columns 5 and 6 with no null check on it or its
                // nickname, so both must be set before insert; a null sender throws
                // NullPointerException here.
                final Sender _tmpSender = entity.getSender();
                statement.bindLong(5, _tmpSender.getUserId());
                statement.bindString(6, _tmpSender.getNickName());
            }
        };
        // Deletes match on id alone, so only the id of the passed entry matters.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ReceivedRealtimeVoice>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `ReceivedRealtimeVoice` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final ReceivedRealtimeVoice entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public Object insert(@NonNull final ReceivedRealtimeVoice realtimeVoice,
                         @NonNull final Continuation<? super Unit> $completion) {
        // true sends the work down the transaction path. A failing insert skips
        // setTransactionSuccessful, so endTransaction rolls back and the error reaches the caller
        // through the Continuation.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(realtimeVoice);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(@NonNull final ReceivedRealtimeVoice realtimeVoice,
                         @NonNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Binds the id and runs the DELETE; an id with no matching row deletes nothing
                    // and raises no error.
                    deletionAdapter.handle(realtimeVoice);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getFirstVoice(@NonNull final Continuation<? super ReceivedRealtimeVoice> $completion) {
        final String _sql = "SELECT * FROM ReceivedRealtimeVoice LIMIT 1";
        // Borrows a pooled query with no arguments; finally releases it after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ReceivedRealtimeVoice>() {
            @Override
            @Nullable
            public ReceivedRealtimeVoice call() throws Exception {
                // Reads without copying the cursor into memory; the cursor is closed in finally
                // whether mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name; a missing one throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
                    final int _cursorIndexOfVoiceCover = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCover");
                    final int _cursorIndexOfVoiceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceTitle");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
                    final ReceivedRealtimeVoice _result;
                    // An empty table gives null. Otherwise each value is first read into a local,
                    // because the entry and its Sender take all their values through constructors.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpVoiceUrl;
                        // voiceUrl, voiceCover and voiceTitle may be NULL and come back as null,
                        // the same fields the insert side binds as NULL.
                        if (_cursor.isNull(_cursorIndexOfVoiceUrl)) {
                            _tmpVoiceUrl = null;
                        } else {
                            _tmpVoiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
                        }
                        final String _tmpVoiceCover;
                        if (_cursor.isNull(_cursorIndexOfVoiceCover)) {
                            _tmpVoiceCover = null;
                        } else {
                            _tmpVoiceCover = _cursor.getString(_cursorIndexOfVoiceCover);
                        }
                        final String _tmpVoiceTitle;
                        if (_cursor.isNull(_cursorIndexOfVoiceTitle)) {
                            _tmpVoiceTitle = null;
                        } else {
                            _tmpVoiceTitle = _cursor.getString(_cursorIndexOfVoiceTitle);
                        }
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpNickName;
                        // nickName is read without a NULL check, matching the insert side, which
                        // always binds it as a string.
                        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                        final Sender _tmpSender;
                        // Rebuilds the Sender that the insertion adapter split into the userId and
                        // nickName columns.
                        _tmpSender = new Sender(_tmpUserId,_tmpNickName);
                        _result = new ReceivedRealtimeVoice(_tmpId,_tmpVoiceUrl,_tmpVoiceCover,_tmpVoiceTitle,_tmpSender);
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

    // Lists no required converter classes, since no column here goes through Converters.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
