/*
 * Declares the Room access contract for the Location table as Kotlin suspend functions, each
 * taking a Continuation that receives its result, with LocationDaoImpl doing the work. Reads split
 * rows on the type column: getAll leaves out types 2 and 3 and caps the row count, while
 * getSpecialLocations returns only those two types with no cap. The other methods insert or delete
 * entries, clear the table, fetch the entry with the smallest id and count the rows.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.solnevik.watcher.bean.Location;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@Dao
public interface LocationDao {

    @Insert
    @Nullable
    Object insert(@NotNull Location location, @NotNull Continuation<? super Unit> $completion);

    @Delete
    @Nullable
    Object delete(@NotNull Location location, @NotNull Continuation<? super Unit> $completion);

    @Delete
    @Nullable
    Object delete(@NotNull List<Location> location, @NotNull Continuation<? super Unit> $completion);


    /**
     * SQLite treats a negative LIMIT as no upper bound, so -1 returns every matching row; for 50,
     * at most 50 rows whose type is neither 2 nor 3 come back.
     */
    @Query("SELECT * FROM Location WHERE type != 2 AND type != 3 LIMIT :limit")
    @Nullable
    Object getAll(int limit, @NotNull Continuation<? super List<Location>> $completion);


    @Query("DELETE FROM location")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);


    /**
     * Smallest id wins; the result is null when the table is empty.
     */
    @Query("SELECT * FROM Location ORDER BY id ASC LIMIT 1")
    @Nullable
    Object getFirstLocation(@NotNull Continuation<? super Location> $completion);


    @Query("SELECT * FROM Location WHERE type == 2 OR type == 3")
    @Nullable
    Object getSpecialLocations(@NotNull Continuation<? super List<Location>> $completion);

    @Query("SELECT count(*) FROM Location")
    @Nullable
    Object count(@NotNull Continuation<? super Integer> $completion);

    final class DefaultImpls {

        /**
         * Fills in the default for getAll: bit 0 of mask marks limit as left out, so it becomes -1
         * and every matching row is returned. A non-null marker is refused with an exception.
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
