/*
 * Declares a Room database at schema version 2. It holds LocationListModel rows, uses Converters
 * for field types and exposes a LocationDao.
 */
package com.zennoto.rentalcars.room_db.db

import dao.LocationDao
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zennoto.rentalcars.dataprovider.LocationListModel

@Database(entities = [LocationListModel::class], version = 2)
@TypeConverters(Converters::class)
abstract class AppDataBase : RoomDatabase() {
    abstract fun dao(): LocationDao

    companion object {
        /**
         * The companion keeps a lock and a volatile slot for holding one shared database instance.
         */
        val lock: Any = Any()

        @Volatile
        var instance: AppDataBase? = null
    }
}
