package com.zennoto.rentalcars.dataprovider

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A place from search/location, also a row of the recent-locations table (lId is local only).
 * displayType is stored as JSON text.
 */
@Entity(tableName = "location_table", indices = [Index(value = ["ap"], unique = true)])
data class LocationListModel(
    @PrimaryKey(autoGenerate = true)
    var lId: Int = 0,
    val id: String? = null,
    val displayname: String? = null,
    val loctype: String? = null,
    val ctid: String? = null,
    val cityname: String? = null,
    val cityonly: String? = null,
    val ap: String? = null,
    val apicode: String? = null,
    val cityWithoutCountry: String? = null,
    val displayType: DisplayTypeModel? = null,
    val kayakId: String? = null,
    val kayakType: String? = null,
    val name: String? = null,
)
