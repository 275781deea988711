/*
 * Wires this Room database to its single table. The DAO is built once, on first use. The open
 * helper passes creation and schema checks through LocationDbCallback, and the invalidation
 * tracker watches location_table. clearAllTables empties that table and then compacts the database
 * file. No auto-migrations or migration specs are declared, so version changes rely on whatever
 * the builder supplies.
 */
package com.zennoto.rentalcars.room_db.db

import dao.LocationDao
import dao.LocationDao_Impl
import app.db.location.LocationDbCallback
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

public class AppDataBase_Impl : AppDataBase() {
    /**
     * One LocationDao_Impl is created on the first dao() call and reused after that. The default
     * lazy mode is synchronized, so concurrent first callers get the same object.
     */
    val daoLazy: Lazy<LocationDao> = lazy {
        LocationDao_Impl(this)
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * Only location_table is tracked. The two empty maps mean there are no shadow tables and no
     * views to map.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "location_table")

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _delegate = LocationDbCallback(this)
        // RoomOpenHelper checks these identity hashes against the schema stored in the file when
        // it opens, so a mismatching schema is rejected.
        val _openCallback = RoomOpenHelper(config, _delegate, _delegate.identityHash, _delegate.legacyIdentityHash)
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The factory from the configuration builds the real SQLite helper. The name comes from
        // config, and a null name gives an in-memory database.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Lets the open delegate keep the connection it opened and start the invalidation tracker on
     * it (the tracker refreshes only while mDatabase is open).
     */
    fun onConnectionOpened(connection: SupportSQLiteDatabase) {
        mDatabase = connection
        internalInitInvalidationTracker(connection)
    }

    public override fun clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM all block
        // on disk work.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `location_table`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full WAL checkpoint copies logged pages into the main file so VACUUM can shrink
            // it. It runs even when the delete failed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: LinkedHashMap<Class<*>, List<Class<*>>> = LinkedHashMap<Class<*>,
                List<Class<*>>>()
        // LocationDao is registered with an empty converter list.
        _typeConvertersMap.put(LocationDao::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun dao(): LocationDao = daoLazy.value
}
