/*
 * Carries out LocationDao's three operations on a RoomDatabase. Inserting binds a
 * LocationListModel's fourteen columns into a reused INSERT OR REPLACE statement, and clearing
 * runs a shared DELETE statement; both run inside a transaction on Room's coroutine executor.
 * Reading builds a Flow that reruns one query whenever location_table changes and maps each cursor
 * row back to a LocationListModel. One Converters instance handles displayType in both directions,
 * since the table holds it as JSON text.
 */
package dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.zennoto.rentalcars.dataprovider.DisplayTypeModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.room_db.db.Converters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

public class LocationDao_Impl(
    __db: RoomDatabase,
) : LocationDao {
    private val __db: RoomDatabase

    /**
     * Compiles the INSERT once and reuses it for every insertLocation call.
     */
    private val __insertionAdapterOfLocationListModel: EntityInsertionAdapter<LocationListModel>

    /**
     * One instance serves both writing and reading, so displayType is encoded and decoded the same
     * way.
     */
    private val __converters: Converters = Converters()

    /**
     * Shared between calls; each call borrows it with acquire and must hand it back with release.
     */
    private val __preparedStmtOfDeleteAllLocations: SharedSQLiteStatement
    init {
        this.__db = __db
        this.__insertionAdapterOfLocationListModel = object : EntityInsertionAdapter<LocationListModel>(__db) {
            // Placeholders follow column order, and bind below fills them by those numbers, so a
            // column added here needs its index there. nullif turns an lId of 0 into NULL, so a
            // model with lId 0 is never stored under key 0.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `location_table` (`lId`,`id`,`displayname`,`loctype`,`ctid`,`cityname`,`cityonly`,`ap`,`apicode`,`cityWithoutCountry`,`displayType`,`kayakId`,`kayakType`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: LocationListModel) {
                // Bound as given; only 0 is turned into NULL, by the query.
                statement.bindLong(1, entity.lId.toLong())
                val _tmpId: String? = entity.id
                // Every nullable text column follows this pattern: null binds SQL NULL and
                // anything else binds the string, so no column ever holds the text "null".
                if (_tmpId == null) statement.bindNull(2) else statement.bindString(2, _tmpId)
                val _tmpDisplayname: String? = entity.displayname
                if (_tmpDisplayname == null) statement.bindNull(3) else statement.bindString(3, _tmpDisplayname)
                val _tmpLoctype: String? = entity.loctype
                if (_tmpLoctype == null) statement.bindNull(4) else statement.bindString(4, _tmpLoctype)
                val _tmpCtid: String? = entity.ctid
                if (_tmpCtid == null) statement.bindNull(5) else statement.bindString(5, _tmpCtid)
                val _tmpCityname: String? = entity.cityname
                if (_tmpCityname == null) statement.bindNull(6) else statement.bindString(6, _tmpCityname)
                val _tmpCityonly: String? = entity.cityonly
                if (_tmpCityonly == null) statement.bindNull(7) else statement.bindString(7, _tmpCityonly)
                val _tmpAp: String? = entity.ap
                if (_tmpAp == null) statement.bindNull(8) else statement.bindString(8, _tmpAp)
                val _tmpApicode: String? = entity.apicode
                if (_tmpApicode == null) statement.bindNull(9) else statement.bindString(9, _tmpApicode)
                val _tmpCityWithoutCountry: String? = entity.cityWithoutCountry
                if (_tmpCityWithoutCountry == null) statement.bindNull(10) else statement.bindString(10, _tmpCityWithoutCountry)
                // displayType goes through Converters first; a null model stays SQL NULL rather
                // than the JSON text for null.
                val _tmp: String? = __converters.toJson(entity.displayType)
                if (_tmp == null) statement.bindNull(11) else statement.bindString(11, _tmp)
                val _tmpKayakId: String? = entity.kayakId
                if (_tmpKayakId == null) statement.bindNull(12) else statement.bindString(12, _tmpKayakId)
                val _tmpKayakType: String? = entity.kayakType
                if (_tmpKayakType == null) statement.bindNull(13) else statement.bindString(13, _tmpKayakType)
                val _tmpName: String? = entity.name
                if (_tmpName == null) statement.bindNull(14) else statement.bindString(14, _tmpName)
            }
        }
        this.__preparedStmtOfDeleteAllLocations = object : SharedSQLiteStatement(__db) {
            protected override fun createQuery(): String = "DELETE FROM location_table"
        }
    }

    /**
     * Runs on Room's transaction executor and suspends the caller until it finishes.
     * setTransactionSuccessful is reached only when insert returns, so a failing insert is rolled
     * back in endTransaction and its exception reaches the caller.
     */
    public override suspend fun insertLocation(item: LocationListModel): Unit = CoroutinesRoom.execute(__db, true,
        object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfLocationListModel.insert(item)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })

    public override suspend fun deleteAllLocations(): Unit = CoroutinesRoom.execute(__db, true,
        object : Callable<Unit> {
            public override fun call() {
                // Borrowed outside the transaction and released in the outer finally, so it goes
                // back even if the delete or the transaction fails.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllLocations.acquire()
                try {
                    __db.beginTransaction()
                    try {
                        // Removes every row; the count it returns is not used.
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfDeleteAllLocations.release(_stmt)
                }
            }
        })

    /**
     * The query has no arguments, so one RoomSQLiteQuery is acquired per returned Flow and reused
     * for each rerun.
     */
    public override fun getRecentLocation(): Flow<List<LocationListModel>> {
        val _sql: String = "SELECT * FROM location_table ORDER BY lId DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The table list names what Room watches: any write to location_table, including the
        // insert and delete above, reruns call and emits a fresh list.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("location_table"), object :
            Callable<List<LocationListModel>> {
            public override fun call(): List<LocationListModel> {
                // Each rerun opens a new cursor from the same statement; no cancellation signal is
                // passed.
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Looked up by name once per run; a missing column throws, so the table and
                    // this mapping must agree.
                    val _cursorIndexOfLId: Int = getColumnIndexOrThrow(_cursor, "lId")
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfDisplayname: Int = getColumnIndexOrThrow(_cursor, "displayname")
                    val _cursorIndexOfLoctype: Int = getColumnIndexOrThrow(_cursor, "loctype")
                    val _cursorIndexOfCtid: Int = getColumnIndexOrThrow(_cursor, "ctid")
                    val _cursorIndexOfCityname: Int = getColumnIndexOrThrow(_cursor, "cityname")
                    val _cursorIndexOfCityonly: Int = getColumnIndexOrThrow(_cursor, "cityonly")
                    val _cursorIndexOfAp: Int = getColumnIndexOrThrow(_cursor, "ap")
                    val _cursorIndexOfApicode: Int = getColumnIndexOrThrow(_cursor, "apicode")
                    val _cursorIndexOfCityWithoutCountry: Int = getColumnIndexOrThrow(_cursor, "cityWithoutCountry")
                    val _cursorIndexOfDisplayType: Int = getColumnIndexOrThrow(_cursor, "displayType")
                    val _cursorIndexOfKayakId: Int = getColumnIndexOrThrow(_cursor, "kayakId")
                    val _cursorIndexOfKayakType: Int = getColumnIndexOrThrow(_cursor, "kayakType")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    // Sized to the row count so adding rows never grows the list.
                    val _result: MutableList<LocationListModel> = ArrayList<LocationListModel>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: LocationListModel
                        // Read as a plain int, since lId is not nullable in the model.
                        val _tmpLId: Int = _cursor.getInt(_cursorIndexOfLId)
                        val _tmpId: String? = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getString(_cursorIndexOfId)
                        val _tmpDisplayname: String? = if (_cursor.isNull(_cursorIndexOfDisplayname)) null else _cursor.getString(_cursorIndexOfDisplayname)
                        val _tmpLoctype: String? = if (_cursor.isNull(_cursorIndexOfLoctype)) null else _cursor.getString(_cursorIndexOfLoctype)
                        val _tmpCtid: String? = if (_cursor.isNull(_cursorIndexOfCtid)) null else _cursor.getString(_cursorIndexOfCtid)
                        val _tmpCityname: String? = if (_cursor.isNull(_cursorIndexOfCityname)) null else _cursor.getString(_cursorIndexOfCityname)
                        val _tmpCityonly: String? = if (_cursor.isNull(_cursorIndexOfCityonly)) null else _cursor.getString(_cursorIndexOfCityonly)
                        val _tmpAp: String? = if (_cursor.isNull(_cursorIndexOfAp)) null else _cursor.getString(_cursorIndexOfAp)
                        val _tmpApicode: String? = if (_cursor.isNull(_cursorIndexOfApicode)) null else _cursor.getString(_cursorIndexOfApicode)
                        val _tmpCityWithoutCountry: String? = if (_cursor.isNull(_cursorIndexOfCityWithoutCountry)) null else _cursor.getString(_cursorIndexOfCityWithoutCountry)
                        val _tmp: String? = if (_cursor.isNull(_cursorIndexOfDisplayType)) null else _cursor.getString(_cursorIndexOfDisplayType)
                        // Null text gives a null displayType; text Gson cannot parse throws out of
                        // call, and so out of the Flow.
                        val _tmpDisplayType: DisplayTypeModel? = __converters.fromJson(_tmp)
                        val _tmpKayakId: String? = if (_cursor.isNull(_cursorIndexOfKayakId)) null else _cursor.getString(_cursorIndexOfKayakId)
                        val _tmpKayakType: String? = if (_cursor.isNull(_cursorIndexOfKayakType)) null else _cursor.getString(_cursorIndexOfKayakType)
                        val _tmpName: String? = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
                        // Arguments are passed by position, in the model's constructor order,
                        // which must match.
                        _item = LocationListModel(_tmpLId, _tmpId, _tmpDisplayname, _tmpLoctype, _tmpCtid, _tmpCityname, _tmpCityonly, _tmpAp, _tmpApicode, _tmpCityWithoutCountry, _tmpDisplayType, _tmpKayakId, _tmpKayakType, _tmpName)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closed on every path, including a parse failure above.
                    _cursor.close()
                }
            }

            protected fun finalize() {
                // Returns the query to Room's pool once the callable is collected, since the Flow
                // may rerun it any number of times before then.
                _statement.release()
            }
        })
    }
}
