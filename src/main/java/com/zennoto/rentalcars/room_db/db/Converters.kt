/*
 * Turns a location's display type into JSON text and back for the database, using a fresh Gson
 * each time.
 */
package com.zennoto.rentalcars.room_db.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zennoto.rentalcars.dataprovider.DisplayTypeModel

/**
 * A location's displayType is kept in location_table as JSON text.
 */
class Converters {
    @TypeConverter
    fun toJson(value: DisplayTypeModel?): String? = value?.let { Gson().toJson(it) }

    /**
     * Null text gives a null model; malformed text makes Gson throw.
     */
    @TypeConverter
    fun fromJson(value: String?): DisplayTypeModel? = value?.let { Gson().fromJson(it, DisplayTypeModel::class.java) }
}
