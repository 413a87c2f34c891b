/*
 * Aggregates a booking's balance: a totals summary, plus two lists of per-room daily-rate
 * breakdowns. One list is for room types not yet tied to a room, the other for assigned rooms. The
 * three sections are parsed in separate try blocks, so a failure in one leaves the others intact,
 * while inside a list a failure drops the entries after it. The boolean given to
 * TripBookingBalanceRoom records which list an entry came from.
 */
package mobi.ixtevan.raylibrary.data.api.model.trip_bookings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripBookingBalance {

    /**
     * Null when balance-detailed is missing or fails to parse, so callers must check it.
     */
    private TripBookingBalanceDetails balanceDetails;
    private final ArrayList<TripBookingBalanceRoom> arrayUnassignedRoomTypes = new ArrayList<>();
    private final ArrayList<TripBookingBalanceRoom> arrayAssignedRooms = new ArrayList<>();

    public TripBookingBalance(JSONObject objBalance) {

        try {

            if (!objBalance.isNull("balance-detailed")) {

                JSONObject objDetails = objBalance.getJSONObject("balance-detailed");
                balanceDetails = new TripBookingBalanceDetails(objDetails);
            }
        } catch (Exception e) {
        }

        try {

            if (!objBalance.isNull("daily-rates-for-unassigned-room-types")) {

                JSONArray list = objBalance.getJSONArray("daily-rates-for-unassigned-room-types");

                for (int i = 0; i < list.length(); i++) {

                    JSONObject unassignedRoomType = list.getJSONObject(i);
                    // false marks the entry as unassigned; the later loop passes true for assigned
                    // rooms.
                    arrayUnassignedRoomTypes.add(new TripBookingBalanceRoom(unassignedRoomType, false));
                }
            }
        } catch (Exception ignored) {
        }

        try {

            if (!objBalance.isNull("daily-rates-for-assigned-rooms")) {

                JSONArray list = objBalance.getJSONArray("daily-rates-for-assigned-rooms");

                for (int i = 0; i < list.length(); i++) {

                    JSONObject assignedRoom = list.getJSONObject(i);
                    arrayAssignedRooms.add(new TripBookingBalanceRoom(assignedRoom, true));
                }
            }
        } catch (Exception ignored) {
        }
    }

    public TripBookingBalanceDetails getBalanceDetails() {

        return balanceDetails;
    }

    /**
     * Both list getters return the live final lists, not copies.
     */
    public ArrayList<TripBookingBalanceRoom> getArrayUnassignedRoomTypes() {

        return arrayUnassignedRoomTypes;
    }

    public ArrayList<TripBookingBalanceRoom> getArrayAssignedRooms() {

        return arrayAssignedRooms;
    }
}
