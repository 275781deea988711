/*
 * Keeps analytics events in SQLite. recordDroppedEvent adds one log_event_dropped row per call,
 * and findContextId turns a destination's backend name into its transport_contexts row id. The
 * companion helpers close cursors and build SQL id lists.
 */
package app.eventstore

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.events.EventContext
import app.metrics.PayloadErrorCode

/** A function run with the store's database. */
interface DatabaseFunction {
    fun apply(sqLiteDatabase: Any?): Any
}

/** One name/value pair attached to a stored event. */
class EventMetadata(val name: String, val value: String)

/** A stored event's payload and its metadata; copy() gives a builder that build() closes. */
class EventPayload(val metadata: MutableMap<String, String> = mutableMapOf()) {
    /**
     * The metadata map is copied, so adding entries to the copy leaves this payload unchanged.
     */
    fun copy() = EventPayload(metadata.toMutableMap())
    fun addMetadata(name: String, value: String) {
        metadata[name] = value
    }
    fun build() = this
}

/** A stored event: its row id, its time and its payload. */
class EventRecord(val id: Long, val timestamp: Long, val payloadBuilder: EventPayload)

/**
 * The local store of analytics events (tables transport_contexts, events, event_metadata and
 * log_event_dropped).
 */
class EventStore(private val database: SQLiteDatabase, val limits: Limits) {
    class Limits(val maxRows: Int)

    fun getDatabase(): SQLiteDatabase = database

    fun recordDroppedEvent(count: Long, reason: PayloadErrorCode, logSource: String) {
        database.insert("log_event_dropped", null, ContentValues().apply {
            put("log_source", logSource)
            // The reason is stored as its enum ordinal, so reordering PayloadErrorCode changes
            // what the rows already stored mean.
            put("reason", reason.ordinal)
            put("events_dropped_count", count)
        })
    }

    companion object {
        @JvmStatic
        fun findContextId(db: SQLiteDatabase, context: EventContext): Long? =
            db.query("transport_contexts", arrayOf("_id"), "backend_name = ?", arrayOf(context.backendName), null, null, null)
                .use { if (it.moveToNext()) it.getLong(0) else null }

        @JvmStatic
        fun readEvents(cursor: Cursor, reader: (Cursor) -> Unit) = cursor.use(reader)

        @JvmStatic
        fun formatIdList(ids: Iterable<*>): String = ids.joinToString(",", "(", ")")
    }
}
