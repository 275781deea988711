/*
 * Appends one EventRecord to the shared list for each remaining row of an events cursor.
 */
package app.callbacks

import android.database.Cursor
import app.events.EventContext
import app.eventstore.EventPayload
import app.eventstore.EventRecord
import app.eventstore.EventStore

/** Reads the rows of an events query (_id first, timestamp_ms third) into events. */
class EventRowReader(
    private val store: EventStore,
    private val events: MutableList<EventRecord>,
    private val context: EventContext,
    private val kind: Int,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        // moveToNext starts from the cursor's current position, so a fresh cursor yields every
        // row. Each event takes column 0 as its id, column 2 as its time, and an empty payload.
        while (cursor.moveToNext()) {
            events.add(EventRecord(cursor.getLong(0), cursor.getLong(2), EventPayload()))
        }
    }
}
