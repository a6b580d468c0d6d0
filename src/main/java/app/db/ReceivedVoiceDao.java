/*
 * Declares Room access to the ReceivedRealtimeVoice table as suspend functions: insert or delete
 * one entry and fetch a single entry, with ReceivedVoiceDaoImpl doing the work.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.solnevik.watcher.bean.ReceivedRealtimeVoice;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@Dao
public interface ReceivedVoiceDao {
    @Insert
    @Nullable
    Object insert(@NotNull ReceivedRealtimeVoice realtimeVoice, @NotNull Continuation<? super Unit> $completion);

    @Delete
    @Nullable
    Object delete(@NotNull ReceivedRealtimeVoice realtimeVoice, @NotNull Continuation<? super Unit> $completion);


    /**
     * With no ORDER BY, which row comes back depends on SQLite's scan order; null when the table
     * is empty.
     */
    @Query("SELECT * FROM ReceivedRealtimeVoice LIMIT 1")
    @Nullable
    Object getFirstVoice(@NotNull Continuation<? super ReceivedRealtimeVoice> $completion);
}
