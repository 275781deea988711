package app.ui;

import com.zennoto.rentalcars.dataprovider.FlightModel;
import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Always writes all four keys. A null source, null context or null dates yield JSON null values
 * rather than missing keys.
 */
public final class FlightModelSerializer implements JsonSerializer<FlightModel> {

        @Override
        public JsonElement serialize(FlightModel src, Type typeOfSrc, JsonSerializationContext context) {
// Create a JSON object to hold the flight data
            JsonObject jsonObject = new JsonObject();

// Add the departure and arrival as properties of the JSON object
            jsonObject.add("departure",
                    context!=null?context.serialize(src!=null?src.getDeparture():null):null
            );

            jsonObject.add("arrival",
                    context!=null?context.serialize(src!=null?src.getArrival():null):null
            );
            // Format start and end dates
            LocalDate start=src!=null&&src.getDate()!=null?src.getDate().getStart():null;
            LocalDate end=src!=null&&src.getDate()!=null?src.getDate().getEnd():null;
            DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;
            // Dates use ISO_LOCAL_DATE (yyyy-MM-dd), the same format FlightModelDeserializer
            // parses.
            jsonObject.addProperty("start",start!=null?start.format(formatter):null);
            jsonObject.addProperty("end",end!=null?end.format(formatter):null);

// Return the JSON object as a JsonElement
            return jsonObject;
        }

}
