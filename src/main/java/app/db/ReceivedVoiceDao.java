package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.solnevik.watcher.bean.ReceivedRealtimeVoice;

import jm.l_2;
import jm.m_2;

import kotlin.coroutines.Continuation;

import qj.o2_2;

@Dao
public interface ReceivedVoiceDao {
    /**
     * The insert keeps any id already set except 0, and a duplicate id aborts the insert.
     */
    @Insert
    @m_2
    Object insert(@l_2 ReceivedRealtimeVoice realtimeVoice, @l_2 Continuation<? super o2_2> $completion);

    @Delete
    @m_2
    Object delete(@l_2 ReceivedRealtimeVoice realtimeVoice, @l_2 Continuation<? super o2_2> $completion);


    /**
     * Without ORDER BY, SQLite decides which row counts as first. The result is null when the
     * table is empty.
     */
    @Query("SELECT * FROM ReceivedRealtimeVoice LIMIT 1")
    @m_2
    Object getFirstVoice(@l_2 Continuation<? super ReceivedRealtimeVoice> $completion);
}
