/*
 * Converts the Visit columns that Room cannot store directly. The status goes to and from its
 * server value, and the visitor and vehicle lists go to and from JSON text with one shared Gson. A
 * null column always reads back as an empty list, never as null.
 */
package mobi.ixtevan.raylibrary.data.api.model.visitor_management;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Room converters for the Visit columns that are not plain values: the status is stored as its
 * server value, the visitor and vehicle lists as JSON text.
 */
public class VisitConverters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromStatus(VisitStatus status) {
        // A null status is stored as null, and toStatus turns that back into null through
        // VisitStatus.fromValue.
        return status == null ? null : status.getStatusValue();
    }

    @TypeConverter
    public static VisitStatus toStatus(String value) {
        return VisitStatus.fromValue(value);
    }

    @TypeConverter
    public static String fromVisitors(ArrayList<Visitor> visitors) {
        return visitors == null ? null : GSON.toJson(visitors);
    }

    @TypeConverter
    public static ArrayList<Visitor> toVisitors(String json) {
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken carries the element type that erasure would lose, so Gson builds Visitor
        // objects rather than maps.
        ArrayList<Visitor> visitors = GSON.fromJson(json, new TypeToken<ArrayList<Visitor>>() {}.getType());
        // Gson may give null for text such as "null"; that is turned into an empty list as well.
        return visitors == null ? new ArrayList<>() : visitors;
    }

    @TypeConverter
    public static String fromVehicles(ArrayList<Vehicle> vehicles) {
        return vehicles == null ? null : GSON.toJson(vehicles);
    }

    @TypeConverter
    public static ArrayList<Vehicle> toVehicles(String json) {
        if (json == null) {
            return new ArrayList<>();
        }
        ArrayList<Vehicle> vehicles = GSON.fromJson(json, new TypeToken<ArrayList<Vehicle>>() {}.getType());
        return vehicles == null ? new ArrayList<>() : vehicles;
    }
}
