package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.solnevik.watcher.bean.Location;

import java.util.List;

import jm.l_2;
import jm.m_2;

import kotlin.coroutines.Continuation;

import qj.o2_2;

@Dao
public interface LocationDao {

    @Insert
    @m_2
    Object insert(@l_2 Location location, @l_2 Continuation<? super o2_2> $completion);

    @Delete
    @m_2
    Object delete(@l_2 Location location, @l_2 Continuation<? super o2_2> $completion);

    @Delete
    @m_2
    Object delete(@l_2 List<Location> location, @l_2 Continuation<? super o2_2> $completion);


    /**
     * LIMIT counts only rows left after the type filter. This query and getSpecialLocations split
     * the table by type. Without ORDER BY, the rows come back in no guaranteed order.
     */
    @Query("SELECT * FROM Location WHERE type != 2 AND type != 3 LIMIT :limit")
    @m_2
    Object getAll(int limit, @l_2 Continuation<? super List<Location>> $completion);


    @Query("DELETE FROM location")
    @m_2
    Object deleteAll(@l_2 Continuation<? super o2_2> $completion);


    @Query("SELECT * FROM Location ORDER BY id ASC LIMIT 1")
    @m_2
    Object getFirstLocation(@l_2 Continuation<? super Location> $completion);


    /**
     * This is the exact complement of getAll's filter on type: only rows whose type is 2 or 3.
     */
    @Query("SELECT * FROM Location WHERE type == 2 OR type == 3")
    @m_2
    Object getSpecialLocations(@l_2 Continuation<? super List<Location>> $completion);

    @Query("SELECT count(*) FROM Location")
    @m_2
    Object count2(@l_2 Continuation<? super Integer> $completion);

    final class DefaultImpls {

        /**
         * A non-null marker always throws. When bit 0 of mask is set, limit becomes -1, and SQLite
         * reads a negative LIMIT as no upper bound, so every row that is not type 2 or 3 is
         * returned.
         */
        public static Object getAll(LocationDao $super, int limit, Continuation completion, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAll");
            } else {
                if ((mask & 1) != 0) {
                    limit = -1;
                }
                return $super.getAll(limit, completion);
            }
        }
    }
}
