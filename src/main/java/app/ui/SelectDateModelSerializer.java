package app.ui;

import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * A null source gives an empty object; null dates become JSON null values under their keys.
 */
public final class SelectDateModelSerializer implements JsonSerializer<SelectedFlightDateModel> {

    @Override
    public JsonElement serialize(SelectedFlightDateModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Create a JSON object to hold the selected date data
        JsonObject jsonObject = new JsonObject();

        // Add the start and end dates as properties of the JSON object
        if (src!=null){
            LocalDate start=src!=null&&src.getStart()!=null?src.getStart():null;
            LocalDate end=src!=null&&src.getEnd()!=null?src.getEnd():null;
            DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;
            // Uses the ISO yyyy-MM-dd form that SelectDateModelDeserializer requires for both
            // keys.
            jsonObject.addProperty("start",start!=null?start.format(formatter):null);
            jsonObject.addProperty("end",end!=null?end.format(formatter):null);
        }

        // Return the JSON object as a JsonElement
        return jsonObject;
    }
}
