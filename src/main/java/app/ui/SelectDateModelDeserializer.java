/*
 * Reads a JSON object's start and end strings into a SelectedFlightDateModel, parsing both as ISO
 * local dates. It does no recovery: a null element is rejected with JsonParseException, and every
 * other bad input throws from the parsing calls.
 */
package app.ui;

import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class SelectDateModelDeserializer  implements JsonDeserializer<SelectedFlightDateModel> {

    @Override
    public SelectedFlightDateModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
// Get the JSON object
        JsonObject jsonObject = json!=null?json.getAsJsonObject():null;

        if (jsonObject == null) {
// Handle invalid JSON input
            throw new JsonParseException("Invalid JSON");
        }

// Parse the start and end dates from the JSON object
        String startString = jsonObject.get("start").getAsString();
        String endString = jsonObject.get("end").getAsString();
        DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;
        // Empty or malformed text throws DateTimeParseException.
        LocalDate start = LocalDate.parse(startString, formatter);
        LocalDate end= LocalDate.parse(endString, formatter);

// Create and return the SelectDateModel object
        return new SelectedFlightDateModel(start, end);
    }
}
