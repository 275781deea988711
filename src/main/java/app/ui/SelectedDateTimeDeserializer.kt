/*
 * Builds a SelectedDateTimeModel for Gson from a JSON object holding pickUp and dropOff strings,
 * each parsed as an ISO local date-time with no zone.
 */
package app.ui

import com.zennoto.rentalcars.dataprovider.SelectedDateTimeModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SelectedDateTimeDeserializer : JsonDeserializer<SelectedDateTimeModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SelectedDateTimeModel {
        // Null input throws JsonParseException; a non-object element throws from asJsonObject.
        val jsonObject = json?.asJsonObject
            ?: throw JsonParseException("Invalid JSON")

        // A missing key yields null, so the asString call throws.
        val pickUpString = jsonObject["pickUp"].asString
        val dropOffString = jsonObject["dropOff"].asString

        // Text that is not an ISO date, a 'T', then a time throws DateTimeParseException.
        val pickUpDateTime = LocalDateTime.parse(pickUpString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val dropOffDateTime = LocalDateTime.parse(dropOffString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)

        return SelectedDateTimeModel(
            pickUp = pickUpDateTime,
            dropOff =dropOffDateTime
        )
    }
}
