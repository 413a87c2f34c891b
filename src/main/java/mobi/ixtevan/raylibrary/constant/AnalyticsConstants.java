/*
 * Defines the names that screens return from getGAName, as DisplayAttachmentsFragment does with
 * GAN_ATTACHMENTS_SCREEN. Interface fields are implicitly public, static and final, and each one
 * here is a string literal. That makes it a compile-time constant that javac copies into every
 * class that reads it, so a changed value only shows up in classes compiled again. Entries are
 * ordered by constant name in character order, where an underscore sorts after letters, so
 * GAN_CHATS comes before GAN_CHAT_CHANNEL.
 */
package mobi.ixtevan.raylibrary.constant;

public interface AnalyticsConstants {
    String GAN_ACCOUNT_DATA = "Account Data";
    /**
     * All seven GAN_ACTION_ values end with the word Action, while the values around them end in
     * Screen, View or a plain noun.
     */
    String GAN_ACTION_ACCESS_CODE = "Access Code Action";
    String GAN_ACTION_DROPOFF_VALET = "Dropoff Valet Action";
    String GAN_ACTION_GRANT_WIFI = "Grant Wifi Action";
    String GAN_ACTION_HANDOVER_VALET = "Handover Valet Action";
    String GAN_ACTION_OPEN_DOOR = "Open Door Action";
    String GAN_ACTION_PAY_MERCHANT = "Pay Merchant Action";
    String GAN_ACTION_PREPARE_VALET = "Prepare Valet Action";
    String GAN_ACTIVITY_SCREEN = "Activity Screen";
    String GAN_ADD_DISCUSSION = "Add Discussion Screen";
    String GAN_ADD_EXISTING_VEHICLE = "Add Exisiting Vehicle";
    String GAN_ADD_EXISTING_VISITOR = "Add Exisiting Visitor";
    String GAN_ADD_LEASE_MEMBER_SCREEN = "Add Lease Member Screen";
    String GAN_ADD_NEW_VEHICLE = "Add New Vehicle";
    String GAN_ADD_NEW_VISITOR = "Add New Visitor";
    String GAN_ADD_VISIT_MANAGEMENT = "Add Visit Management";
    String GAN_ALL_CONTACTS = "All Contacts";
    String GAN_ALL_SUBMISSIONS_VIEW = "All Submissions View";
    String GAN_ARCHIVED_TASKS_SCREEN = "Archived Tasks Screen";
    /**
     * DisplayAttachmentsFragment reaches this value through a static import, so renaming the
     * constant means changing that import as well.
     */
    String GAN_ATTACHMENTS_SCREEN = "Attachments Screen";
    String GAN_ATTENDANCE_SCREEN = "Attendance Screen";
    String GAN_BLOCKED_USERS = "Blocked Users Screen";
    /**
     * The three GAN_BOOKING_ values start with different words (Booking, Bookings, My), so
     * selecting them by value text needs all three strings rather than one prefix.
     */
    String GAN_BOOKING_BOOKING = "Booking Details";
    String GAN_BOOKING_FILTER = "Bookings Filter View";
    String GAN_BOOKING_MYBOOKINGS = "My Bookings";
    String GAN_BOT = "Bot View";
    String GAN_CHANGE_PASSWORD = "Change Password";
    String GAN_CHATS = "Chats View";
    String GAN_CHAT_CHANNEL = "Channel Chat";
    String GAN_CHAT_DISCUSSION = "Discussion Chat";
    String GAN_CHAT_GROUP = "Group Chat";
    String GAN_CHAT_MEDIA = "Media Chat";
    String GAN_CHAT_ONE_TO_ONE = "One to One Chat";
    String GAN_CLASSES = "Classes";
    String GAN_COMMENTS_SCREEN = "Comments Screen";
    String GAN_COMPANIES = "Companies";
    String GAN_CONTACTS = "Contacts List View";
    String GAN_CONTACTS_PROFILE = "contacts Profile View";
    String GAN_CONTACT_ENTITY = "Contact Entity View";
    String GAN_CORPORATE_CONTACTS_SCREEN = "Corporate Contacts Screen";
    String GAN_CREDIT_CARDS = "Credit Cards List";
    String GAN_DEAL = "Deal Details";
    String GAN_DEALS = "Deals";
    String GAN_DELETE_MY_ACCOUNT = "Delete My Account";
    String GAN_DISCUSSIONS_SCREEN = "Discussions Screen";
    String GAN_DISCUSSION_TOPICS_SCREEN = "Discussion Topics Screen";
    String GAN_DONATE_FORM = "Donate Form";
    String GAN_DONATION_LIST = "Donation List";
    String GAN_DS_VISITOR = "Visitor Registration";
    String GAN_DUE = "Due Details";
    String GAN_DUES = "Dues";
    String GAN_ENTITIY_SCREEN = "Entity Screen";
    String GAN_ENTITY_CLASS = "Class Details";
    String GAN_ENTITY_COMPANY = "Company / Entity Detail";
    String GAN_ENTITY_DONATE = "Donate Details";
    String GAN_ENTITY_EVENT = "Event Details";
    String GAN_ENTITY_MENTOR = "Mentor Details";
    String GAN_EVENTS = "Events";
    String GAN_EVENTS_ARCHIVED_EVENTS = "Archived Events";
    String GAN_EVENTS_MY_EVENTS = "My Events";
    String GAN_FEED = "Feed View";
    String GAN_FEED_MY_POSTS = "My Feed Posts View";
    String GAN_FOLLOWEES_SCREEN = "Followees Screen";
    String GAN_FOLLOWERS_SCREEN = "Followers Screen";
    /**
     * These names nest: RESTAURANT, then _MENU, _MENU_CATEGORY and _MENU_CATEGORY_ITEM, and name
     * ordering keeps the chain together, matching values that go from restaurant to menu to
     * category to item.
     */
    String GAN_FOOD_DELIVERY = "Food Delivery - Restaurants";
    String GAN_FOOD_DELIVERY_ADDRESSES = "Food Delivery My Addresses";
    String GAN_FOOD_DELIVERY_ADDRESSES_NEW = "Food Delivery Add Address";
    String GAN_FOOD_DELIVERY_CHECKOUT = "Food Delivery Checkout";
    String GAN_FOOD_DELIVERY_ITEMS = "Food Delivery Items Screen";
    String GAN_FOOD_DELIVERY_ORDERS = "Food Delivery My Orders";
    String GAN_FOOD_DELIVERY_RESTAURANT = "Food Delivery Restaurant Details";
    String GAN_FOOD_DELIVERY_RESTAURANT_MENU = "Food Delivery Restaurant Menu Categories";
    String GAN_FOOD_DELIVERY_RESTAURANT_MENU_CATEGORY = "Food Delivery Restaurant Menu Category Details";
    String GAN_FOOD_DELIVERY_RESTAURANT_MENU_CATEGORY_ITEM = "Food Delivery Restaurant Menu Item";
    String GAN_FORMS_SCREEN = "Forms Screen";
    String GAN_GROUP_INFO = "Chat Group Info";
    /**
     * Unlike the complete names around them, this value and GAN_HANDYMAN_NEW end in a dash. Text
     * joined onto them therefore follows straight after it: GAN_HANDYMAN + "Repairs" gives "Forms
     * List View - Repairs", while GAN_HANDYMAN_NEW + "Repairs" gives "Submit New Form -Repairs".
     */
    String GAN_HANDYMAN = "Forms List View - ";
    String GAN_HANDYMAN_ISSUE = "Single Form Details";
    String GAN_HANDYMAN_ISSUES_ARCHIVED = "Forms - Archived";
    String GAN_HANDYMAN_ISSUES_REPORTED = "Forms - Reported";
    String GAN_HANDYMAN_ISSUE_COMMENTS = "Form Comments";
    String GAN_HANDYMAN_NEW = "Submit New Form -";
    String GAN_HOME = "Home Screen";
    String GAN_HOME_ACTIONS = "Actions Screen";
    String GAN_ID_CARD_SCREEN = "ID Card Screen";
    String GAN_IOT = "IoT Screen";
    /**
     * There are four GAN_LANDLORD_ and five GAN_LEASE_ constants, and each value opens with its
     * own group word.
     */
    String GAN_LANDLORD_DUES_SCREEN = "Landlord Dues Screen";
    String GAN_LANDLORD_PAYMENTS_SCREEN = "Landlord Payments Screen";
    String GAN_LANDLORD_SCREEN = "Landlord Screen";
    String GAN_LANDLORD_UNITS_SCREEN = "Landlord Units Screen";
    String GAN_LEASE_MEMBERS_SCREEN = "Lease Members Screen";
    String GAN_LEASE_PAYMENTS_SCREEN = "Lease Payments Screen";
    String GAN_LEASE_PAYMENT_DETAILS_SCREEN = "Lease Payment Details Screen";
    String GAN_LEASE_SCREEN = "Lease Screen";
    String GAN_LEASE_UNIT_SCREEN = "Lease Unit Screen";
    /**
     * Four of the six GAN_LEAVE_REQUEST values begin with Leave Request, but the MY_REQUESTS and
     * REQUEST_LEAVE ones do not, so a match on that value prefix misses two.
     */
    String GAN_LEAVE_REQUEST = "Leave Request";
    String GAN_LEAVE_REQUEST_ALL_REQUESTS = "Leave Request All Requests";
    String GAN_LEAVE_REQUEST_DETAILS = "Leave Request Details";
    String GAN_LEAVE_REQUEST_MY_REQUESTS = "My Leave Requests Screen";
    String GAN_LEAVE_REQUEST_REQUEST_LEAVE = "Request Leave View";
    String GAN_LEAVE_REQUEST_VIEW_ENTITLEMENT = "Leave Request View Entitlement";
    String GAN_LINKS = "External Links";
    /**
     * Five of the six GAN_LOGIN_ values begin with Login; GAN_LOGIN_REGISTER's does not.
     */
    String GAN_LOGIN_ACCESS_CODE = "Login Access Code";
    String GAN_LOGIN_EMAIL = "Login Email";
    String GAN_LOGIN_NO_ACCESS = "Login No Access";
    String GAN_LOGIN_PASSWORD = "Login Password";
    String GAN_LOGIN_REGISTER = "Register Account";
    String GAN_LOGIN_SCREEN = "Login Screen";
    String GAN_MARKETPLACE_MY_REQUESTS = "Marketplace - My Requests View";
    String GAN_MARKETPLACE_SCREEN = "Marketplace Screen";
    String GAN_MENTORS = "Mentors";
    /**
     * GAN_MORE and GAN_MORE_SCREEN hold different text, so they are separate names and cannot
     * stand in for each other.
     */
    String GAN_MORE = "More Features View";
    String GAN_MORE_SCREEN = "More Screen";
    String GAN_MY_ACTIVITY_SCREEN = "My Activity Screen";
    String GAN_NEWS = "News";
    String GAN_NEWS_CATEGORIES = "News Categories";
    String GAN_NEWS_DETAILS = "News Details";
    String GAN_NEW_GROUP = "New Group View";
    String GAN_NEW_MEETING_ROOM = "New Meeting Room";
    String GAN_NOTIFICATIONS_SCREEN = "Notifications Screen";
    String GAN_NUMBERS = "Phone Numbers";
    String GAN_OTP_SCREEN = "OTP Screen";
    String GAN_PAGINATED_CONTACTS = "Paginated Contacts View";
    String GAN_PAYMENT_METHOD = "Payment Method List";
    String GAN_PHONE_AUTHENTICATION = "Phone Authentication Screen";
    String GAN_POLL = "Poll Details";
    String GAN_POLLS = "Polls";
    String GAN_POLLS_ARCHIVED = "Archived Polls";
    String GAN_PREVIEW_IMAGE = "Preview Image View";
    String GAN_PROFILE = "My Profile";
    String GAN_PROFILE_EDIT = "Edit My Profile";
    String GAN_PROFILE_SCREEN = "Profile Screen";
    String GAN_RECURRING_DONATIONS = "Recurring Donations List";
    String GAN_REDEEMED_GIFTS_SCREEN = "Redeemed Gifts Screen";
    String GAN_REDEEM_GIFTS_SCREEN = "Redeem Gifts Screen";
    String GAN_REFERRAL_SCREEN = "Referral Screen";
    String GAN_REPORT_DISCUSSION_SCREEN = "Report Discussion Screen";
    String GAN_REQUEST_ACCOUNT_INFO = "Request Account Info";
    String GAN_SETTINGS = "App Settings";
    String GAN_SIGN_LEASE_SCREEN = "Sign Lease Screen";
    /**
     * Ten constants share the GAN_SUBSCRIPTION_ prefix, but their values start with Subscription,
     * Subscribe or My, so the value text alone does not group them.
     */
    String GAN_SUBSCRIPTION_BUNDLES_INFO = "Subscription Bundles Info View";
    String GAN_SUBSCRIPTION_BUNDLE_DYNAMIC = "Subscription Bundle Dynamic View";
    String GAN_SUBSCRIPTION_CONTACTS = "Subscription Contacts Screen";
    String GAN_SUBSCRIPTION_FOCAL_GROUPS = "Subscription Focal Groups Screen";
    String GAN_SUBSCRIPTION_INDIVIDUAL_SUBSCRIBE = "Subscribe to Individual Sub View";
    String GAN_SUBSCRIPTION_MAIN = "Subscription Main View";
    String GAN_SUBSCRIPTION_MANAGE_USERS = "Subscription Manage Users Screen";
    String GAN_SUBSCRIPTION_MY_SUBSCRIPTION = "My Subscription View";
    String GAN_SUBSCRIPTION_MY_SUBSCRIPTIONS = "My Subsriptions View";
    String GAN_SUBSCRIPTION_USER_CONSUMPTION = "Subscription User Consumption Screen";
    String GAN_SUGGESTION_BOX = "Suggestion Box";
    String GAN_SUGGESTION_BOX_RECEIVED_FEEDBACKS = "Suggestion Box - Received Feedbacks";
    /**
     * GAN_SURVEY sits apart from the GAN_POLL names even though its value mentions Poll, because
     * ordering follows the constant name, not the value.
     */
    String GAN_SURVEY = "Survey Poll";
    String GAN_SURVEY_INFO = "Survey Info View";
    String GAN_SWITCHER = "Community Switcher";
    String GAN_TALK_TO_US = "Talk To Us View";
    String GAN_TASKS_SCREEN = "Tasks Screen";
    String GAN_TEAM_REQUESTS_SCREEN = "Team Requests";
    String GAN_TERMS_AND_CONDITIONS = "Terms And Conditions";
    String GAN_TRIPS = "Trips Screen";
    String GAN_TRIPS_PER_CATEGORY = "Trips Per Category Screen";
    String GAN_UPLOAD_DOCUMENTS_SCREEN = "Upload Documents Screen";
    String GAN_UPLOAD_INVOICE_DOCUMENTS_SCREEN = "Upload Invoice Documents Screen";
    String GAN_USER_PROFILE_SCREEN = "User Profile Screen";
    /**
     * These four share the Visit Management wording with GAN_ADD_VISIT_MANAGEMENT, which is
     * ordered among the GAN_ADD_ names instead.
     */
    String GAN_VISIT_MANAGEMENT = "Visit Management";
    String GAN_VISIT_MANAGEMENT_HISTORY = "Visit Management History";
    String GAN_VISIT_MANAGEMENT_QR_CODE = "Visit Management QR Code";
    String GAN_VISIT_MANAGEMENT_SUBMITTED = "Visit Management Submitted";
    String GAN_VISIT_REQUEST = "Visit Request";
    /**
     * A new name that sorts after GAN_WALLET_SCREEN goes below it to keep the ordering.
     */
    String GAN_WALLET_SCREEN = "Wallet Screen";
}
