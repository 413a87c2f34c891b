/*
 * Pairs one date string with its rate from a daily-rates entry; a missing date stays null and a
 * missing rate 0.0, and if reading the date throws, the rate is not read.
 */
package mobi.ixtevan.raylibrary.data.api.model.trip_bookings;

import org.json.JSONObject;

public class TripBookingBalanceRoomRate {

    private String strDate;
    private double rate;

    public TripBookingBalanceRoomRate(JSONObject objRoomRate) {

        try {

            if (!objRoomRate.isNull("date")) {

                strDate = objRoomRate.getString("date");
            }

            if (!objRoomRate.isNull("rate")) {

                rate = objRoomRate.getDouble("rate");
            }
        } catch (Exception ignored) {
        }
    }

    public String getStrDate() {

        return strDate;
    }

    public double getRate() {

        return rate;
    }
}
