/*
 * Creates, resets, migrates and checks the schema of location_table, which has a unique index on
 * ap. createAllTables builds the table, the index and room_master_table. dropAllTables removes
 * only the data table. onPostMigrate cleans up triggers after migration. onValidateSchema rebuilds
 * the expected table shape in memory and compares it with the table on disk. onOpen forwards each
 * opened connection to database. The first hash passed to the superclass is the same string that
 * createAllTables writes into room_master_table.
 */
package app.db.location

import com.zennoto.rentalcars.room_db.db.AppDataBase_Impl
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase as SQLiteConnection
import dbdelegate.RoomOpenDelegate

class LocationDbCallback(database: AppDataBase_Impl) :
    RoomOpenDelegate(
        2,
        "0cd6e1a56caac560b10e9f622fb3e6c1",
        "f8226ba7656ec90d6892b7c302efbdb4"
    ) {
    /**
     * Kept only so that onOpen can forward opened connections.
     */
    val database: AppDataBase_Impl = database

    override fun createAllTables(connection: SQLiteConnection) {
        // lId is the only NOT NULL column and autoincrements; every other column is nullable TEXT.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `location_table` (`lId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `displayname` TEXT, `loctype` TEXT, `ctid` TEXT, `cityname` TEXT, `cityonly` TEXT, `ap` TEXT, `apicode` TEXT, `cityWithoutCountry` TEXT, `displayType` TEXT, `kayakId` TEXT, `kayakType` TEXT, `name` TEXT)"
        )
        // A plain insert of a second row with the same non-null ap fails here, while SQLite still
        // allows several rows whose ap is NULL.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_location_table_ap` ON `location_table` (`ap`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The fixed id keeps a single row, so INSERT OR REPLACE overwrites the stored hash instead
        // of adding rows.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cd6e1a56caac560b10e9f622fb3e6c1')"
        )
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is left in place, and createAllTables replaces its hash row later.
        connection.execSQL(
            "DROP TABLE IF EXISTS `location_table`"
        )
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        database.onConnectionOpened(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
        // Room's cleanup of FTS sync triggers runs once the migration steps have finished.
        dropFtsSyncTriggers(connection)
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments are name, type, notNull, primary key position (0 means the column is
        // not in the key), default value and createdFrom.
        val _columnsLocationTable: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // notNull true with position 1 makes lId the sole primary key column, which matches the
        // DDL.
        _columnsLocationTable.put(
            "lId",
            TableInfo.Column(
                "lId", "INTEGER", true, 1, null, 1
            )
        )
        // This and every later column are nullable TEXT outside the key, mirroring
        // createAllTables. Changing one place without the other makes validation fail.
        _columnsLocationTable.put(
            "id",
            TableInfo.Column(
                "id", "TEXT", false, 0,
                null, 1
            )
        )
        _columnsLocationTable.put(
            "displayname",
            TableInfo.Column(
                "displayname", "TEXT", false, 0, null,
                1
            )
        )
        _columnsLocationTable.put(
            "loctype",
            TableInfo.Column(
                "loctype", "TEXT", false, 0, null, 1
            )
        )
        _columnsLocationTable.put(
            "ctid",
            TableInfo.Column(
                "ctid", "TEXT", false, 0, null, 1
            )
        )
        _columnsLocationTable.put(
            "cityname",
            TableInfo.Column(
                "cityname", "TEXT", false, 0, null, 1
            )
        )
        _columnsLocationTable.put(
            "cityonly",
            TableInfo.Column(
                "cityonly", "TEXT", false, 0, null, 1
            )
        )
        _columnsLocationTable.put(
            "ap",
            TableInfo.Column(
                "ap", "TEXT", false, 0, null, 1
            )
        )
        _columnsLocationTable.put(
            "apicode",
            TableInfo.Column(
                "apicode", "TEXT", false, 0, null, 1
            )
        )
        _columnsLocationTable.put(
            "cityWithoutCountry",
            TableInfo.Column(
                "cityWithoutCountry", "TEXT", false, 0, null,
                1
            )
        )
        _columnsLocationTable.put(
            "displayType",
            TableInfo.Column(
                "displayType", "TEXT", false, 0, null,
                1
            )
        )
        _columnsLocationTable.put(
            "kayakId",
            TableInfo.Column(
                "kayakId", "TEXT", false, 0, null, 1
            )
        )
        _columnsLocationTable.put(
            "kayakType",
            TableInfo.Column(
                "kayakType", "TEXT", false, 0, null, 1
            )
        )
        _columnsLocationTable.put(
            "name",
            TableInfo.Column(
                "name", "TEXT", false, 0, null, 1
            )
        )
        // The table has no foreign keys, so this set stays empty.
        val _foreignKeysLocationTable: MutableSet<Nothing> = LinkedHashSet()
        val _indicesLocationTable: MutableSet<TableInfo.Index> = LinkedHashSet()
        // The name, uniqueness, single column ap and ascending order must all match the CREATE
        // UNIQUE INDEX statement.
        _indicesLocationTable.add(
            TableInfo.Index(
                "index_location_table_ap", true, listOf("ap"),
                listOf("ASC")
            )
        )
        val _infoLocationTable: TableInfo = TableInfo(
            "location_table",
            _columnsLocationTable, _foreignKeysLocationTable, _indicesLocationTable
        )
        // Reads the columns, foreign keys and indices of the table as it exists in the open
        // database.
        val _existingLocationTable: TableInfo = TableInfo.read(
            connection,
            "location_table"
        )
        // Any difference in columns, indices or foreign keys gives an invalid result whose message
        // shows both the expected and the found description.
        if (_infoLocationTable != _existingLocationTable) {
            return ValidationResult(
                false,
                ("location_table(com.zennoto.rentalcars.dataprovider.LocationListModel).\n"
                        + " Expected:\n" + _infoLocationTable + "\n"
                        + " Found:\n" + _existingLocationTable)
            )
        }
        // On a match, no message is needed.
        return ValidationResult(true, null)
    }
}
