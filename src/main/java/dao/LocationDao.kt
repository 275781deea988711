/*
 * Declares saving, clearing and watching the recent locations.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zennoto.rentalcars.dataprovider.LocationListModel
import kotlinx.coroutines.flow.Flow

/**
 * The recent-locations table (location_table), as Repository uses it.
 */
@Dao
interface LocationDao {
    /**
     * A row whose key already exists is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocation(item: LocationListModel)

    @Query("DELETE FROM location_table")
    suspend fun deleteAllLocations()

    /**
     * The Flow emits again whenever the table changes, highest lId first.
     */
    @Query("SELECT * FROM location_table ORDER BY lId DESC")
    fun getRecentLocation(): Flow<List<LocationListModel>>
}
