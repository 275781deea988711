package dbdelegate

import androidx.room.RoomOpenHelper

/**
 * The open delegate of a generated database (Room 2.7's RoomOpenDelegate) on the Room 2.6 runtime
 * of the build: the schema version for RoomOpenHelper.Delegate, and the two hashes that
 * createOpenHelper hands to RoomOpenHelper.
 */
abstract class RoomOpenDelegate(
    version: Int,
    val identityHash: String,
    val legacyIdentityHash: String
) : RoomOpenHelper.Delegate(version)
