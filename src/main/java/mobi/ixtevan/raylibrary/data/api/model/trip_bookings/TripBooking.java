/*
 * Holds one trip booking parsed from a booking JSON object: request, booking, room type and room
 * identifiers, stay dates and times, check-in flags, document status, tenants, door PIN and
 * booking status. The constructor reads a key only when it is present and non-null, so absent keys
 * keep the field initializers: empty lists, 0, false, NONE, a quantity of 1 and null strings.
 * Tenants are built through TripBookingTenant and the document status through
 * TripBookingUserDocument.Status. Any exception ends parsing silently, leaving all later keys
 * unread. Getters hand out the live photo and tenant lists.
 */
package mobi.ixtevan.raylibrary.data.api.model.trip_bookings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripBooking {

    private String roomBookingRequestId;
    private String roomBookingId;
    private String roomTypeId;
    private String roomTypeName;
    /**
     * Filled in the order of room-type-photos; the first entry is what getRoomFeaturedPhoto
     * returns.
     */
    private ArrayList<String> arrayRoomPhotos = new ArrayList<>();
    private int roomMaxOccupancy = 0;
    private String roomId;
    private String strStartDate;
    private String strEndDate;
    private String strDefaultCheckinTime;
    private String strDefaultCheckoutTime;
    private String strEstimatedArrivalTime;
    private String roomName;
    private boolean enableCheckIn = false;
    private String documentRejectionMessage;
    /**
     * Never null, because the initializer is NONE and Status.fromString returns NONE for unmatched
     * text.
     */
    private TripBookingUserDocument.Status documentStatus = TripBookingUserDocument.Status.NONE;
    private boolean creditCardValid = false;
    private boolean documentValid = false;
    private ArrayList<TripBookingTenant> arrayTenants = new ArrayList<>();
    private String doorPin;
    /**
     * Stays NONE when the status key is missing or null.
     */
    private TripBookingStatus status = TripBookingStatus.NONE;
    /**
     * Boxed and defaulting to 1, so a booking without number-of-room-type counts as one room of
     * its type.
     */
    private Integer roomTypeQuantity = 1;

    public TripBooking(JSONObject objBooking) {

        try {

            if (!objBooking.isNull("room-booking-request-id")) {

                roomBookingRequestId = objBooking.getString("room-booking-request-id");
            }

            if (!objBooking.isNull("room-booking-id")) {

                roomBookingId = objBooking.getString("room-booking-id");
            }

            if (!objBooking.isNull("room-type-id")) {

                roomTypeId = objBooking.getString("room-type-id");
            }

            if (!objBooking.isNull("room-type-name")) {

                roomTypeName = objBooking.getString("room-type-name");
            }

            if (!objBooking.isNull("room-type-photos")) {

                // If any entry cannot be read as a string, the exception skips the remaining
                // photos and every key after this block.
                JSONArray rays = objBooking.getJSONArray("room-type-photos");

                for (int i = 0; i < rays.length(); i++) {

                    arrayRoomPhotos.add(rays.getString(i));
                }
            }

            if (!objBooking.isNull("room-max-occupancy")) {

                roomMaxOccupancy = objBooking.getInt("room-max-occupancy");
            }

            if (!objBooking.isNull("room-id")) {

                roomId = objBooking.getString("room-id");
            }

            if (!objBooking.isNull("start-date")) {

                strStartDate = objBooking.getString("start-date");
            }

            if (!objBooking.isNull("end-date")) {

                strEndDate = objBooking.getString("end-date");
            }

            if (!objBooking.isNull("default-check-in-time")) {

                strDefaultCheckinTime = objBooking.getString("default-check-in-time");
            }

            if (!objBooking.isNull("default-check-out-time")) {

                strDefaultCheckoutTime = objBooking.getString("default-check-out-time");
            }

            if (!objBooking.isNull("estimated-arrival-time")) {

                strEstimatedArrivalTime = objBooking.getString("estimated-arrival-time");
            }

            if (!objBooking.isNull("room-name")) {

                roomName = objBooking.getString("room-name");
            }

            if (!objBooking.isNull("enable-check-in?")) {

                enableCheckIn = objBooking.getBoolean("enable-check-in?");
            }

            if (!objBooking.isNull("credit-card-valid?")) {

                creditCardValid = objBooking.getBoolean("credit-card-valid?");
            }

            if (!objBooking.isNull("valid-document")) {

                documentValid = objBooking.getBoolean("valid-document");
            }

            if (!objBooking.isNull("user-document-rejection-message")) {

                documentRejectionMessage = objBooking.getString("user-document-rejection-message");
            }

            // Unknown status text becomes NONE rather than failing.
            if (!objBooking.isNull("user-document-status")) {

                documentStatus = TripBookingUserDocument.Status.fromString(objBooking.getString("user-document-status"));
            }

            if (!objBooking.isNull("tenants")) {

                // Field errors inside one tenant stay in that tenant because TripBookingTenant
                // catches its own exceptions. A non-object entry, however, throws here and stops
                // the loop.
                JSONArray tenants = objBooking.getJSONArray("tenants");

                for (int i = 0; i < tenants.length(); i++) {

                    JSONObject tenant = tenants.getJSONObject(i);
                    arrayTenants.add(new TripBookingTenant(tenant));
                }
            }

            if (!objBooking.isNull("user-pin")) {

                doorPin = objBooking.getString("user-pin");
            }

            if (!objBooking.isNull("status")) {

                status = TripBookingStatus.fromString(objBooking.getString("status"));
            }

            if (!objBooking.isNull("number-of-room-type")) {

                // Overwrites the default of 1; an explicit 0 from the server is kept as 0.
                roomTypeQuantity = objBooking.getInt("number-of-room-type");
            }
        } catch (Exception e) {
        }
    }

    public String getRoomBookingRequestId() {

        return roomBookingRequestId;
    }

    public String getRoomBookingId() {

        return roomBookingId;
    }

    public String getRoomTypeId() {

        return roomTypeId;
    }

    public String getRoomTypeName() {

        return roomTypeName;
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter this booking.
     */
    public ArrayList<String> getRoomPhotos() {

        return arrayRoomPhotos;
    }

    /**
     * First photo in server order, or null when the list is empty.
     */
    public String getRoomFeaturedPhoto() {

        return arrayRoomPhotos.isEmpty() ? null : arrayRoomPhotos.get(0);
    }

    public int getRoomMaxOccupancy() {

        return roomMaxOccupancy;
    }

    public String getRoomId() {

        return roomId;
    }

    public String getRoomName() {

        return roomName;
    }

    public String getStrStartDate() {

        return strStartDate;
    }

    public String getStrEndDate() {

        return strEndDate;
    }

    public String getStrDefaultCheckinTime() {

        return strDefaultCheckinTime;
    }

    public String getStrDefaultCheckoutTime() {

        return strDefaultCheckoutTime;
    }

    public String getStrEstimatedArrivalTime() {

        return strEstimatedArrivalTime;
    }

    /**
     * The only setter, letting the arrival estimate change after parsing.
     */
    public void setStrEstimatedArrivalTime(String eta) {

        strEstimatedArrivalTime = eta;
    }

    public boolean isEnableCheckIn() {

        return enableCheckIn;
    }

    public boolean isCreditCardValid() {

        return creditCardValid;
    }

    public boolean isDocumentValid() {

        return documentValid;
    }

    public String getDocumentRejectionMessage() {

        return documentRejectionMessage;
    }

    public TripBookingUserDocument.Status getDocumentStatus() {

        return documentStatus;
    }

    public String getDoorPin() {

        return doorPin;
    }

    public TripBookingStatus getStatus() {

        return status;
    }

    public Integer getRoomTypeQuantity() {

        return roomTypeQuantity;
    }

    /**
     * Live internal list, as with getRoomPhotos.
     */
    public ArrayList<TripBookingTenant> getTenants() {

        return arrayTenants;
    }

    public int getTenantsCount() {

        return arrayTenants.size();
    }
}
