/*
 * Describes one room or room type inside a booking balance: its identifiers, its total price and
 * its daily rates. The assigned flag comes from the caller rather than the JSON. Daily rates are
 * built through TripBookingBalanceRoomRate in array order, and a malformed entry stops the loop.
 */
package mobi.ixtevan.raylibrary.data.api.model.trip_bookings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripBookingBalanceRoom {

    private String roomTypeName;
    private String roomTypeId;
    private String roomId;
    private boolean assigned;
    private double roomTotalPrice;
    /**
     * Stays empty when daily-rates is absent; filled in array order otherwise.
     */
    private ArrayList<TripBookingBalanceRoomRate> arrayRates = new ArrayList<>();

    public TripBookingBalanceRoom(JSONObject objRoom, boolean isAssigned) {

        try {

            // Set before any JSON read, so the flag holds even if a later read throws.
            assigned = isAssigned;

            if (!objRoom.isNull("room-type-name")) {

                roomTypeName = objRoom.getString("room-type-name");
            }

            if (!objRoom.isNull("room-type-id")) {

                roomTypeId = objRoom.getString("room-type-id");
            }

            if (!objRoom.isNull("room-id")) {

                roomId = objRoom.getString("room-id");
            }

            if (!objRoom.isNull("room-total")) {

                roomTotalPrice = objRoom.getDouble("room-total");
            }

            if (!objRoom.isNull("daily-rates")) {

                JSONArray rays = objRoom.getJSONArray("daily-rates");

                for (int i = 0; i < rays.length(); i++) {

                    JSONObject rate = rays.getJSONObject(i);
                    arrayRates.add(new TripBookingBalanceRoomRate(rate));
                }
            }
        } catch (Exception ignored) {
        }
    }

    public boolean isAssigned() {

        return assigned;
    }

    public String getRoomTypeName() {

        return roomTypeName;
    }

    public String getRoomTypeId() {

        return roomTypeId;
    }

    public String getRoomId() {

        return roomId;
    }

    public double getRoomTotalPrice() {

        return roomTotalPrice;
    }

    /**
     * Returns the live list, so caller changes alter this room.
     */
    public ArrayList<TripBookingBalanceRoomRate> getArrayRates() {

        return arrayRates;
    }
}
