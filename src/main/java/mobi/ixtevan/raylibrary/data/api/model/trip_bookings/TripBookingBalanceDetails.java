/*
 * Keeps the money totals of a booking balance, each read as a double from its own key. A total
 * stays 0.0 when its key is missing or null, or when an earlier key throws. getBalanceRemaining
 * derives what is still owed from the grand total and the amount paid.
 */
package mobi.ixtevan.raylibrary.data.api.model.trip_bookings;

import org.json.JSONObject;

public class TripBookingBalanceDetails {

    private double totalPrice;
    private double subTotalPrice;
    private double additionalItemsPrice;
    private double amountPaid;
    private double taxesFees;

    public TripBookingBalanceDetails(JSONObject objDetails) {

        try {

            if (!objDetails.isNull("grand-total")) {

                totalPrice = objDetails.getDouble("grand-total");
            }

            if (!objDetails.isNull("sub-total")) {

                subTotalPrice = objDetails.getDouble("sub-total");
            }

            if (!objDetails.isNull("additional-items")) {

                additionalItemsPrice = objDetails.getDouble("additional-items");
            }

            if (!objDetails.isNull("paid")) {

                amountPaid = objDetails.getDouble("paid");
            }

            if (!objDetails.isNull("taxes-fees")) {

                taxesFees = objDetails.getDouble("taxes-fees");
            }

        } catch (Exception ignored) {
        }
    }

    public double getTotalPrice() {

        return totalPrice;
    }

    public double getSubTotalPrice() {

        return subTotalPrice;
    }

    public double getAdditionalItemsPrice() {

        return additionalItemsPrice;
    }

    public double getAmountPaid() {

        return amountPaid;
    }

    /**
     * Computed on each call as total minus paid; for example, 250.0 total and 100.0 paid give
     * 150.0. Overpayment yields a negative value. Sub-total, additional items and taxes are not
     * used here.
     */
    public double getBalanceRemaining() {

        return (totalPrice - amountPaid);
    }

    public double getTaxesFees() {

        return taxesFees;
    }
}
