/*
 * Central table of string literals for talking to a remote JSON API: HTTP header names first, then
 * field keys grouped under short section comments. The class holds no state and no methods, only
 * public static final Strings, so other code reads these names rather than typing the literals
 * itself. Two spelling styles sit side by side: most general keys are snake_case, while the IoT
 * and trip booking groups use hyphenated words, with a trailing question mark on many flag-like
 * names. Several constants in different groups share one literal, so a literal in a payload does
 * not tell which constant a caller used.
 */
package mobi.ixtevan.raylibrary.data.api;

/**
 * Every member is a compile-time constant String, so a class that reads one keeps its own copy of
 * the value; after a value changes here, each class that uses it must be rebuilt before it sends
 * the new text.
 */
public class RayApiKeys {

    //headers
    public static final String HEADER_X_DEVICE_UID = "x-device-uid";
    /**
     * Most header names here are lower-case with an x- prefix, except HEADER_AUTHORIZATION and
     * HEADER_SESSION.
     */
    public static final String HEADER_PLATFORM = "x-platform";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_X_DEVICE_UUID = "x-device-uuid";
    public static final String HEADER_AGENT = "x-agent";
    public static final String HEADER_APP = "x-app";
    /**
     * HTTP header names are matched without regard to case, so the capitalised spelling here names
     * the same header as an all lower-case one would.
     */
    public static final String HEADER_SESSION = "X-Session";
    public static final String HEADER_LANG = "x-lang";
    public static final String HEADER_X_DEVICE = "x-device";

    //states
    public static final String STATUS= "status";

    //errors and status
    public static final String ERROR = "error";
    /**
     * ERROR and OK are kept next to STATUS, as the section comment suggests, though nothing in
     * this class ties them to it.
     */
    public static final String OK = "ok";
    /**
     * MESSAGE, ERROR_MESSAGE and TRIP_BOOKING_MESSAGE all hold the same literal, so changing one
     * of them alone splits names that now match the same key.
     */
    public static final String MESSAGE = "message";

    //common:
    public static final String AUTO_RENEWAL = "auto_renewal";
    public static final String TITLE = "title";
    public static final String BODY = "body";
    public static final String CONTENT = "content";
    public static final String NAME = "name";
    public static final String FULL_NAME = "full_name";
    public static final String MODEL_NAME = "model_name";
    /**
     * TYPE is the snake_case general key; FOCAL_TYPE, IOT_DEVICE_TYPE and
     * TRIP_BOOKING_DOCUMENT_TYPE are separate, longer keys.
     */
    public static final String TYPE = "type";
    public static final String FLAGS = "flags";
    public static final String SIZE = "size";
    public static final String URL = "url";
    public static final String TAG = "tag";
    public static final String ARCHIVED = "archived";
    public static final String USER_ID = "user_id";
    public static final String OWNER = "owner";
    public static final String DELETED_BY = "deleted_by";
    public static final String POSTED_BY = "posted_by";
    public static final String POSTED_AT = "posted_at";
    /**
     * ID and TRIP_BOOKING_DOCUMENT_ID share the literal "id", and IOT_DEVICE_UUID is a different
     * key from HEADER_X_DEVICE_UUID, which names a header.
     */
    public static final String ID = "id";
    public static final String DOMAIN_ID = "domain_id";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String DATA = "data";
    public static final String MEDIA = "media";
    public static final String IMAGE = "image";
    public static final String LOCATION = "location";
    public static final String UPDATED_AT = "updated_at";
    /**
     * DATE and TRIP_BOOKING_BALANCE_DATE share the literal "date".
     */
    public static final String DATE = "date";
    public static final String TIME = "time";
    public static final String CONTACTS = "contacts";
    public static final String EMAIL = "email";
    public static final String USER_IDS = "user_ids";
    /**
     * TO is one of the few two-letter keys; like the rest it is a bare literal with no prefix to
     * say which payload it belongs to.
     */
    public static final String TO  = "to";
    public static final String COLOR = "color";
    public static final String CATEGORY = "category";
    public static final String UPDATE = "update";
    public static final String SHOULD_POST_ANALYTICS = "should_post_analytics";
    public static final String SUBSCRIPTION_ID ="subscription_id";
    public static final String COUNT = "count";
    public static final String CHECKED_IN = "checked_in";
    public static final String CHECKOUT_TIME = "checkout_time";
    public static final String CHECKIN_TIME = "checkin_time";
    public static final String VISIT = "visit";
    public static final String VISIT_PURPOSE = "visit_purpose";
    public static final String VISIT_ID = "visit_id";
    public static final String SUBSCRIBER = "subscriber";
    public static final String BLACKLISTED = "blacklisted";
    public static final String WHITELISTED = "whitelisted";
    public static final String IS_WORKING = "is_working";
    public static final String LAST_UPDATED = "last_updated";
    public static final String IS_BLURRED = "is_blurred";
    public static final String NUMBER = "number";
    /**
     * Unlike the snake_case keys around it, this literal uses a hyphen, matching the style of the
     * trip booking section further down.
     */
    public static final String TRIP_BOOKING_USER_PIN = "user-pin";
    public static final String FEATURE = "feature";
    public static final String CUSTOMIZATION = "customization";
    public static final String SUBMISSIONS = "submissions";

    /**
     * RESPONSE and META stand outside any section comment.
     */
    public static final String RESPONSE = "response";
    public static final String META = "meta";

    // pagination
    public static final String PAGE = "page";
    /**
     * LAST_PAGE, LAST, CURRENT_PAGE, PER_PAGE and PAGE are distinct literals, and HAS_MORE further
     * down is another separate key.
     */
    public static final String LAST_PAGE = "last_page";
    public static final String PER_PAGE = "per_page";
    public static final String LAST = "last";
    public static final String PAGINATED = "paginated";
    public static final String CURRENT_PAGE = "current_page";
    /**
     * TOTAL_PRICE and PRICE_PER_UNIT sit under the pagination heading but before the billing
     * heading; grouping here is only by position and has no effect on the values.
     */
    public static final String TOTAL_PRICE = "total_price";
    public static final String PRICE_PER_UNIT = "price_per_unit";
    //billing related
    public static final String UNITS = "units";

    //general errors
    public static final String ERROR_CODE  = "code";
    /**
     * Same literal as MESSAGE; ERROR_CODE just above is the bare "code", not "error_code".
     */
    public static final String ERROR_MESSAGE = "message";

    public static final String SETTINGS = "settings";
    public static final String STATE = "state";
    //choose subscription
    public static final String CATEGORIES = "categories";
    public static final String FEEDS = "feeds";
    public static final String IMAGES = "images";
    public static final String BUNDLES = "bundles";

    /**
     * FOCAL_ID, FOCAL_TYPE and FOCAL_GROUPS share the focal_ prefix.
     */
    public static final String FOCAL_ID = "focal_id";
    public static final String FOCAL_TYPE = "focal_type";
    public static final String FOCAL_GROUPS = "focal_groups";
    public static final String HOST_ID = "host_id";
    public static final String FEED_ITEM_ID = "feed_item_id";
    public static final String GROUP_ID = "group_id";

    /**
     * ID_NUM and PLATE_NUM end in _num, while NUMBER and the trip booking document number use the
     * full word.
     */
    public static final String ID_NUM = "id_num";
    public static final String PLATE_NUM = "plate_num";
    public static final String VISITORS = "visitors";
    public static final String VEHICLES = "vehicles";
    public static final String VEHICLE_SETTINGS = "vehicle_settings";
    public static final String VISITOR_SETTINGS = "visitor_settings";
    public static final String MAKE = "make";
    public static final String MODEL = "model";
    public static final String BUNDLE_ID = "bundle_id";
    public static final String CARD_ID = "card_id";
    /**
     * CARD_ID and GOOGLE_PAY_TOKEN are separate literals next to PAYMENT_METHOD_TYPE.
     */
    public static final String GOOGLE_PAY_TOKEN = "google_pay_token";
    public static final String FNAME = "fname";
    public static final String LNAME = "lname";
    public static final String PAYMENT_METHOD_TYPE = "payment_method_type";

    public static final String ACTION = "action";
    public static final String FEED_ITEM = "feed_item";

    public static final String START_TIME ="start_time";
    public static final String END_TIME ="end_time";

    public static final String VISITS = "visits";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String YEAR = "year";
    public static final String NATIONALITY = "nationality";

    public static final String PURPOSE = "purpose";
    public static final String SLOT_ID = "slot_id";
    /**
     * MEDIA_TO_DELETE, MEDIAS and the earlier MEDIA are three distinct literals.
     */
    public static final String MEDIA_TO_DELETE = "media_to_delete";
    public static final String MEDIAS = "medias";
    public static final String WORKING_DURATION = "working_duration";
    public static final String USERS = "users";
    /**
     * HAS_MORE is a separate key from the page-number keys in the pagination group.
     */
    public static final String HAS_MORE = "has_more";
    public static final String CONFIG = "config";
    public static final String DOMAINS = "domains";
    public static final String CURRENT_BILL = "current_bill";
    public static final String NEXT_CYCLE_BILL = "next_cycle_bill";
    public static final String TERMS_CONDITIONS = "terms_conditions";
    public static final String AUTO_CHECKIN_MODE = "auto_checkin_mode";
    public static final String MANUAL_CHECKIN_MODE = "manual_checkin_mode";

    /**
     * BEACON_ID, MAJOR, MINOR and BEACON are grouped together with ENDING.
     */
    public static final String BEACON_ID = "beacon_id";
    public static final String MAJOR = "major";
    public static final String MINOR = "minor";
    public static final String BEACON = "beacon";
    public static final String ENDING = "ending";


    public static final String ATTENDANCE_SETTINGS = "attendance_settings";
    public static final String ATTENDANCE_OFFICES = "attendance_offices";
    public static final String ATTENDANCE_BEACONS = "attendance_beacons";
    public static final String RECORDS = "records";

    // IoT Devices
    public static final String IOT_COMMANDS = "commands";
    /**
     * IOT_INFO and TRIP_BOOKING_INFO are both "info", and IOT_DEVICE_NAME below equals NAME, so
     * these IoT names overlap general keys despite their prefix.
     */
    public static final String IOT_INFO = "info";
    public static final String IOT_DEVICE_LAST_STATE = "last-state";

    public static final String IOT_DEVICE_NAME = "name";
    public static final String IOT_DEVICE_INDEX = "index";
    /**
     * The trailing question mark is part of the literal, so "online?" and "online" are different
     * keys and the mark must be kept exactly when matching.
     */
    public static final String IOT_DEVICE_IS_ONLINE = "online?";
    public static final String IOT_DEVICE_IS_ON= "is-on?";
    public static final String IOT_DEVICE_TARGET_TEMPERATURE = "target-temperature";
    public static final String IOT_DEVICE_TEMPERATURE = "temperature";
    public static final String IOT_DEVICE_MODE = "mode";
    public static final String IOT_DEVICE_IS_OPEN = "open?";
    public static final String IOT_DEVICE_PERCENTAGE = "percentage";
    public static final String IOT_DEVICE_FAN_SPEED = "fan-speed";
    public static final String IOT_DEVICE_IS_PRESSED = "pressed?";
    public static final String IOT_DEVICE_CHARGE = "charge";
    public static final String IOT_DEVICE_ILLUMINATION = "illumination";
    /**
     * Three related keys: device-type-id, device-type-name and the plain device-type.
     */
    public static final String IOT_DEVICE_TYPE_ID = "device-type-id";
    public static final String IOT_DEVICE_TYPE_NAME = "device-type-name";
    public static final String IOT_DEVICE_TYPE = "device-type";
    /**
     * These constants and IOT_DEVICE_TYPE_DOOR after them are device kinds rather than field
     * names; the class does not mark which constants are keys and which are values, so callers
     * decide how each is matched.
     */
    public static final String IOT_DEVICE_TYPE_LIGHT_SWITCH = "light-switch";
    public static final String IOT_DEVICE_TYPE_HVAC_CONTROLLER = "hvac-controller";
    public static final String IOT_DEVICE_TYPE_CURTAIN_CONTROLLER = "curtain-controller";
    public static final String IOT_DEVICE_TYPE_DIMMER = "dimmer";
    public static final String IOT_DEVICE_TYPE_PLUG = "plug";
    public static final String IOT_DEVICE_TYPE_ENVIRONMENTAL_SENSOR = "environmental-sensor";
    public static final String IOT_DEVICE_TYPE_MOTION = "motion";
    public static final String IOT_DEVICE_TYPE_DOOR_WINDOW_SENSOR = "door-window-sensor";
    public static final String IOT_DEVICE_TYPE_DOOR = "door";
    /**
     * UNDERWAY is the only name in this block with no question mark or hyphen, while IS_ACTIVE
     * ends in "?" like the other flags.
     */
    public static final String IOT_DEVICE_UNDERWAY = "underway";
    public static final String IOT_DEVICE_IS_ACTIVE = "active?";
    public static final String IOT_DEVICE_HUMIDITY = "humidity";
    /**
     * FIRST, SECOND and THIRD switch keys are spelled out as words, not numbers, so an index
     * cannot be built by adding a digit to a prefix.
     */
    public static final String IOT_DEVICE_FIRST_SWITCH = "first-switch";
    public static final String IOT_DEVICE_SECOND_SWITCH = "second-switch";
    public static final String IOT_DEVICE_THIRD_SWITCH = "third-switch";
    /**
     * IOT_DEVICE_UUID and IOT_DEVICE_ID hold different literals, "uuid" and "device-id".
     */
    public static final String IOT_DEVICE_UUID = "uuid";
    public static final String IOT_DEVICE_ID = "device-id";



    //trip booking
    public static final String TRIP_BOOKING_ENABLE_CHECKIN = "enable-check-in?";
    /**
     * Same literal as MESSAGE and ERROR_MESSAGE.
     */
    public static final String TRIP_BOOKING_MESSAGE = "message";
    public static final String TRIP_BOOKING_END_DATE = "end-date";
    public static final String TRIP_BOOKING_START_DATE = "start-date";
    /**
     * TRIP_BOOKING_STATUS equals STATUS; TRIP_BOOKING_SUCCESS is "success", a different word from
     * OK.
     */
    public static final String TRIP_BOOKING_STATUS = "status";
    public static final String TRIP_BOOKING_SUCCESS = "success";
    public static final String TRIP_BOOKING_TENANTS = "tenants";
    public static final String TRIP_BOOKING_TENANT_FIRSTNAME = "tenant-first-name";
    public static final String TRIP_BOOKING_TENANT_USERNAME = "tenant-username";
    public static final String TRIP_BOOKING_TENANT_LASTNAME = "tenant-last-name";
    public static final String TRIP_BOOKING_TENANT_ID = "tenant-id";
    public static final String TRIP_BOOKING_TENANT_REQUEST_STATUS = "request-status";
    /**
     * PENDING_FOR_RESPONSE and TENANT_TYPE_PRIMARY look like values of request-status and
     * tenant-type, but are stored the same way as the keys around them.
     */
    public static final String TRIP_BOOKING_TENANT_PENDING_FOR_RESPONSE = "pending-for-response";
    public static final String TRIP_BOOKING_TENANT_TYPE = "tenant-type";
    public static final String TRIP_BOOKING_TENANT_TYPE_PRIMARY = "primary-tenant";
    public static final String TRIP_BOOKING_BALANCE_DETAILED = "balance-detailed";
    /**
     * The balance keys stay in hyphenated form, so daily-rates-for-assigned-rooms and daily-rates
     * are separate keys, not one with a suffix.
     */
    public static final String TRIP_BOOKING_BALANCE_ASSIGNED_ROOM_RATES = "daily-rates-for-assigned-rooms";
    public static final String TRIP_BOOKING_BALANCE_UNASSIGNED_ROOM_TYPE_RATES = "daily-rates-for-unassigned-room-types";
    public static final String TRIP_BOOKING_BALANCE_DAILY_RATES = "daily-rates";
    public static final String TRIP_BOOKING_BALANCE_TAXES_FEES = "taxes-fees";
    public static final String TRIP_BOOKING_BALANCE_ADDITIONAL_ITEMS = "additional-items";
    public static final String TRIP_BOOKING_BALANCE_ROOM_TOTAL = "room-total";
    public static final String TRIP_BOOKING_BALANCE_SUB_TOTAL = "sub-total";
    public static final String TRIP_BOOKING_BALANCE_PAID = "paid";
    public static final String TRIP_BOOKING_BALANCE_GRAND_TOTAL = "grand-total";
    /**
     * TRIP_BOOKING_BALANCE_DATE is the plain "date", equal to DATE, without the hyphenated prefix
     * its name suggests.
     */
    public static final String TRIP_BOOKING_BALANCE_DATE = "date";
    public static final String TRIP_BOOKING_BALANCE_RATE = "rate";
    /**
     * Carries the trailing question mark like the IoT flags, so it must be matched with the "?"
     * included.
     */
    public static final String TRIP_BOOKING_CREDIT_CARD_VALID = "credit-card-valid?";
    /**
     * Same literal as IOT_INFO.
     */
    public static final String TRIP_BOOKING_INFO = "info";
    public static final String TRIP_BOOKING_ROOM_BOOKINGS = "room-bookings";
    public static final String TRIP_BOOKING_ROOM_BOOKING_ID = "room-booking-id";
    public static final String TRIP_BOOKING_ROOM_BOOKING_REQUEST_ID = "room-booking-request-id";
    public static final String TRIP_BOOKING_ROOM_NAME = "room-name";
    public static final String TRIP_BOOKING_ROOM_ID = "room-id";
    public static final String TRIP_BOOKING_ROOM_MAX_OCCUPANCY = "room-max-occupancy";
    public static final String TRIP_BOOKING_ROOM_TYPE_NAME = "room-type-name";
    public static final String TRIP_BOOKING_ROOM_TYPE_QUANTITY = "number-of-room-type";
    public static final String TRIP_BOOKING_ROOM_TYPE_ID = "room-type-id";
    public static final String TRIP_BOOKING_ROOM_TYPE_PHOTOS = "room-type-photos";
    public static final String TRIP_BOOKING_DEFAULT_CHECKIN_TIME ="default-check-in-time";
    /**
     * The name as spelled here is the one other code refers to; its value is
     * default-check-out-time, the pair of the check-in key above.
     */
    public static final String TRIP_BOOKING_DEFAULT_CHECKOUT_TME ="default-check-out-time";
    public static final String TRIP_BOOKING_ON_PREMISE = "on-premise?";
    public static final String TRIP_BOOKING_SITE_ID = "site-id";
    public static final String TRIP_BOOKING_VALID_DOCUMENT = "valid-document";
    public static final String TRIP_BOOKING_COMPANION_EMAIL = "companion-email";
    public static final String TRIP_BOOKING_ESTIMATED_ARRIVAL_TIME = "estimated-arrival-time";
    public static final String TRIP_BOOKING_DOCUMENT_STATUS = "user-document-status";
    public static final String TRIP_BOOKING_DOCUMENT_REJECTION_MESSAGE = "user-document-rejection-message";
    /**
     * TRIP_BOOKING_DOCUMENT_FULL_NAME uses the hyphenated "full-name", while FULL_NAME in the
     * general section is "full_name"; the two differ only in the separator.
     */
    public static final String TRIP_BOOKING_DOCUMENT_FULL_NAME = "full-name";
    public static final String TRIP_BOOKING_DOCUMENT_COUNTRY_CODE = "country-code";
    /**
     * Same literal as ID.
     */
    public static final String TRIP_BOOKING_DOCUMENT_ID = "id";
    public static final String TRIP_BOOKING_DOCUMENT_TYPE = "document-type";
    public static final String TRIP_BOOKING_DOCUMENT_ISSUE_DATE = "issue-date";
    public static final String TRIP_BOOKING_DOCUMENT_EXPIRY_DATE = "expiry-date";
    /**
     * TRIP_BOOKING_DOCUMENT_NUMBER is "document-number", not the general NUMBER key.
     */
    public static final String TRIP_BOOKING_DOCUMENT_NUMBER = "document-number";
}
