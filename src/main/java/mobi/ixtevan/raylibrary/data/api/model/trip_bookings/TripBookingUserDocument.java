/*
 * Collects the identity document a user supplies for a booking: a Base64 image string, document
 * type, number, issuing country, full name, and issue and expiry dates. Instances come only from
 * the nested Builder, whose setters return the builder so calls can be chained before build.
 * isValid checks that the required parts are present, and full name is not one of them. The Type
 * and Status enums map server strings to constants, returning NONE for unknown text; TripBooking
 * uses Status to parse user-document-status.
 */
package mobi.ixtevan.raylibrary.data.api.model.trip_bookings;

public class TripBookingUserDocument {

    private String strImageBase64;
    private Type documentType;
    private String documentNumber;
    private String issuingCountryCode;
    private String fullname;
    private String strIssueDate;
    private String strExpiryDate;

    /**
     * Private, so Builder.build is the only way to create an instance; values are stored as given,
     * with no checks.
     */
    private TripBookingUserDocument(String strImageBase64, Type type, String documentNumber, String countryCode, String fullname, String issueDate, String expiryDate) {

        this.strImageBase64 = strImageBase64;
        this.documentType = type;
        this.documentNumber = documentNumber;
        this.issuingCountryCode = countryCode;
        this.fullname = fullname;
        this.strIssueDate = issueDate;
        this.strExpiryDate = expiryDate;
    }

    public String getStrImageBase64() {

        return strImageBase64;
    }

    public Type getDocumentType() {

        return documentType;
    }

    public String getDocumentNumber() {

        return documentNumber;
    }

    public String getIssuingCountryCode() {

        return issuingCountryCode;
    }

    public String getFullname() {

        return fullname;
    }

    public String getStrIssueDate() {

        return strIssueDate;
    }

    public String getStrExpiryDate() {

        return strExpiryDate;
    }

    /**
     * True only when every field except fullname is non-null and the type is not NONE. Only null
     * is tested, so empty strings pass. For example, a builder that never had setStrIssueDate
     * called yields false.
     */
    public boolean isValid() {

        return ((strImageBase64 != null) &&
                (documentType != null && documentType != Type.NONE) &&
                (documentNumber != null) &&
                (issuingCountryCode != null) &&
                (strIssueDate != null) &&
                (strExpiryDate != null));
    }

    /* ********************************************************************************************
     * Builder Class
     * ******************************************************************************************** */

    public static class Builder {

        private String strImageBase64;
        private Type documentType;
        private String documentNumber;
        /**
         * Passed by build into the issuingCountryCode field.
         */
        private String countryCode;
        private String fullname;
        private String strIssueDate;
        private String strExpiryDate;

        public Builder setStrImageBase64(String strImageBase64) {

            this.strImageBase64 = strImageBase64;
            return this;
        }

        public Builder setDocumentType(Type documentType) {

            this.documentType = documentType;
            return this;
        }

        public Builder setDocumentNumber(String documentNumber) {

            this.documentNumber = documentNumber;
            return this;
        }

        public Builder setCountryCode(String countryCode) {

            this.countryCode = countryCode;
            return this;
        }

        public Builder setFullname(String fullname) {

            this.fullname = fullname;
            return this;
        }

        public Builder setStrIssueDate(String strIssueDate) {

            this.strIssueDate = strIssueDate;
            return this;
        }

        public Builder setStrExpiryDate(String strExpiryDate) {

            this.strExpiryDate = strExpiryDate;
            return this;
        }

        /**
         * Makes a new document on each call. The builder keeps its values, so later setter calls
         * affect only later builds.
         */
        public TripBookingUserDocument build() {

            return new TripBookingUserDocument(strImageBase64, documentType, documentNumber, countryCode, fullname, strIssueDate, strExpiryDate);
        }
    }

    /* ********************************************************************************************
     * Enums
     * ******************************************************************************************** */

    public enum Type {

        DNI("dni"),
        DRIVER_LICENSE("driver-license"),
        NIE("nie"),
        PASSPORT("passport"),
        SOCIAL_SECURITY_CARD("social-security-card"),
        STUDENT_ID("student-id"),
        /**
         * Returned by fromString both for the empty string and for any unknown text.
         */
        NONE("");

        private final String value;

        Type(String value) {

            this.value = value;
        }

        /**
         * Exact, case-sensitive match on the server value; null and unknown strings give NONE.
         */
        public static Type fromString(String text) {

            for (Type status : Type.values()) {

                if (status.getValue().equals(text)) {

                    return status;
                }
            }

            return NONE;
        }

        public String getValue() {

            return value;
        }
    }

    public enum Status {

        NONE(""),
        /**
         * Same server string that TripBookingTenant compares request-status against.
         */
        PENDING_APPROVAL("pending-for-response"),
        APPROVED("approved"),
        REJECTED("rejected");

        private final String value;

        Status(String value) {

            this.value = value;
        }

        /**
         * Unknown or null text yields NONE, so TripBooking never stores a null document status.
         */
        public static Status fromString(String text) {

            for (Status type : Status.values()) {

                if (type.getValue().equals(text)) {

                    return type;
                }
            }

            return NONE;
        }

        public String getValue() {

            return value;
        }
    }
}
