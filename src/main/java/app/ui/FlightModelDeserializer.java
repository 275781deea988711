/*
 * Turns a JSON object into a FlightModel by handing the departure and arrival objects to the Gson
 * context and parsing the start and end strings as ISO local dates into a SelectedFlightDateModel.
 * Exceptions never leave the method. A bad date gives a date model with both ends null, and any
 * other failure is logged and returns a FlightModel with all three parts null.
 */
package app.ui;

import com.zennoto.rentalcars.dataprovider.FlightLocModel;
import com.zennoto.rentalcars.dataprovider.FlightModel;
import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import logging.AppLogger;

public final class FlightModelDeserializer implements JsonDeserializer<FlightModel> {
    @Override

    public FlightModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
// Get the JSON object
        try{
            // A null element gives a null object, and every later lookup checks for it, so each
            // field then comes out null instead of throwing; a non-object element throws here and
            // ends in the outer catch.
            JsonObject jsonObject = json!=null?json.getAsJsonObject():null;

// Parse the departure and arrival locations
            FlightLocModel departure = context!=null?context.deserialize(jsonObject!=null?jsonObject.get("departure"):null, FlightLocModel.class):null;
            FlightLocModel arrival = context!=null?context.deserialize(jsonObject!=null?jsonObject.get("arrival"):null, FlightLocModel.class):null;

// Parse the start and end dates as strings
            String startString = jsonObject!=null?jsonObject.get("start")!=null&&!jsonObject.get("start").isJsonNull()?jsonObject.get("start").getAsString():null:null;
            String endString = jsonObject!=null?jsonObject.get("end")!=null&&!jsonObject.get("end").isJsonNull()?jsonObject.get("end").getAsString():null:null;

// Parse the start and end dates as LocalDate objects; empty strings become null
            DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;
            SelectedFlightDateModel selectedDate =null;
            try {
                // An empty string counts as absent. If either date fails to parse, both are lost,
                // because the catch below replaces the whole date model with nulls.
                LocalDate start = startString!=null&&startString.length() > 0 ? LocalDate.parse(startString, formatter) : null;
                LocalDate end = endString!=null&&endString.length() > 0 ? LocalDate.parse(endString, formatter) : null;
                selectedDate = new SelectedFlightDateModel(start, end);
            } catch (Exception e) {
                // The logger's tag is set right before each log call.
                AppLogger.INSTANCE.tag("MFlow");
                AppLogger.INSTANCE.log(e,"Error in FlightModelDeserializer ");
                selectedDate = new SelectedFlightDateModel(null,null);
            }

// Create and return a FlightModel object
            return new FlightModel(departure, arrival ,selectedDate);
        }catch (Exception e){
            e.printStackTrace();
            AppLogger.INSTANCE.tag("MFlow");
            AppLogger.INSTANCE.log(e,"Error in FlightModelDeserializer ");
        }
        // Reached only after the outer catch, so callers get an empty model rather than null.
        return new FlightModel(null, null,null);

    }
}
