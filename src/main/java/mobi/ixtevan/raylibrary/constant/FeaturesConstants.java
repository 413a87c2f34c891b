/*
 * Lists feature keys as lowercase snake_case strings. Each is a string-literal constant, so it can
 * serve as a case label in a switch on a String. Matching there is exact and case-sensitive: a key
 * of food_delivery does not match DELIVERY, whose value is food_delivery_2.
 */
package mobi.ixtevan.raylibrary.constant;

public interface FeaturesConstants {
    String ABOUT_US = "about_us";
    String ACCESS = "grant_access";
    String ACTIVITY = "activity";
    String ALL_REQUESTS = "all_requests";
    String ATTENDANCE = "attendance";
    String BOOKING_REQUESTS = "booking_requests";
    String BOT = "bot";
    String CHATS = "chats";
    String CLASSES = "classes";
    String CONTACTS = "all_contacts";
    String DEALS = "deals";
    String DELIVERY = "food_delivery_2";
    String DIRECTORY = "directory";
    String DISCUSSIONS = "discussions";
    String DONATIONS = "donations";
    String DOOR = "door_access";
    String DUES = "dues";
    String ENTITY = "entity";
    String EVENTS = "events";
    /**
     * These two hold the past-tense words deleted and updated, unlike the feature names around
     * them.
     */
    String EVENT_DELETE = "deleted";
    String EVENT_EDIT = "updated";
    String EXTERNAL_LINKS = "external_links";
    /**
     * FAMILY_FORMS and FORMS share the value forms, so equals cannot tell them apart, and they
     * cannot both label cases of one switch, since duplicate labels are a compile error.
     */
    String FAMILY_FORMS = "forms";
    String FEED = "feed";
    String FEEDBACK = "feedback";
    String FEED_WITH_HIGHLIGHTS = "feed_with_highlights";
    String FORMS = "forms";
    String FREQUENT_CONTACTS = "frequent_contacts";
    String GROUP_CHATS = "group_chats";
    String GROUP_PROFILES = "group_profiles";
    String HANDYMAN_SERVICE = "handyman_service";
    String HOME = "home";
    String ID_CARD = "id_card";
    String IOT = "iot";
    /**
     * IOT2's value iot_2 differs from IOT's, so the two keys never match each other.
     */
    String IOT2 = "iot_2";
    String LEASE_MANAGEMENT = "lease_management";
    String LEAVE_REQUEST = "leave_request";
    String LINK = "link";
    String MARKETPLACE = "marketplace";
    String MENTOR_PROFILES = "mentor_profiles";
    String MORE = "more";
    String NATGAZ_CYLINDER = "natgaz_cylinder";
    String NATGAZ_NEW_PROJECT = "natgaz_new_project";
    String NATGAZ_TANK_REFILL = "natgaz_tank_refill";
    String NEWS = "news";
    String NOTIFICATIONS = "notifications";
    String OTO = "one_to_one_chat";
    String PAY = "pay_merchant";
    String POLLS = "polls_surveys";
    String QUICK_REPORT_ISSUE = "quick_report_issue";
    String REGISTOR_VISITOR = "visitor_registration";
    String REQUEST_VISIT = "visit_request";
    String ROOM_BOOKING = "room_booking";
    String SHOPS = "shops";
    String SIMPLE_NEWS = "simple_news";
    String SPORTS = "sports_activities";
    String SUBSCRIBTIONS = "subscriptions";
    String TALK_TO_US = "talk_to_us";
    String TASKS = "tasks";
    String TRIPS = "trips";
    String VALET = "valet";
    /**
     * The VALET_CAN_ values leave out the valet word that their names carry, so the string alone
     * does not show they belong with VALET.
     */
    String VALET_CAN_DROPOFF = "can_dropoff";
    String VALET_CAN_HANDOVER = "can_handover";
    String VALET_CAN_PICKUP = "can_pickup";
    String VIEWING_REQUESTS = "viewing_requests";
    String VISIT_MANAGEMENT = "visit_management";
    String WALLET = "wallet";
    String WIFI = "grant_wifi";
}
