/*
 * Names drawable resources per feature. Each field holds the int id generated in R.drawable, not
 * an image, so it has to go to something that takes a resource id. The names follow the feature
 * keys, but only some features have an icon here.
 */
package mobi.ixtevan.raylibrary.constant;

import mobi.ixtevan.raylibrary.R;

public interface IconsConstants {
    /**
     * The first eighteen entries, through ICON_WALLET, are ordered by name.
     */
    int ICON_BOOKING = R.drawable.book_space_new;
    int ICON_COMMUNITIES = R.drawable.companies_new;
    int ICON_COMPANIES = R.drawable.community_apps_new;
    int ICON_CONTACTS = R.drawable.contacts;
    int ICON_DISCOUNTS = R.drawable.discounts_new;
    int ICON_DONATIONS = R.drawable.donations_icon;
    int ICON_DUES = R.drawable.dues_new;
    int ICON_EVENTS = R.drawable.events_new;
    int ICON_FEED = R.drawable.feed_active;
    int ICON_FITNESS_CLASSES = R.drawable.fitness_classes_new;
    int ICON_MENTORS = R.drawable.mentors_new;
    int ICON_NEWS = R.drawable.news_new;
    int ICON_ORDER_FOOD = R.drawable.order_food_new;
    int ICON_PHONE_DIRECTORY = R.drawable.phone_directory_new;
    int ICON_POLLS_SURVEYS = R.drawable.polls_surveys_new;
    int ICON_SUGGESTION_BOX = R.drawable.suggestion_box_new;
    int ICON_VISIT_REQUEST = R.drawable.visit_request_new;
    int ICON_WALLET = R.drawable.wallet_new;
    /**
     * From here down the entries are not sorted by name, so check the whole list before adding an
     * icon, or the same feature may end up with a second constant.
     */
    int ICON_VISIT_MANAGEMENT = R.drawable.icon_visitor_management;
    int ICON_SHOPS = R.drawable.icon_ecommerce_store;
    int ICON_SUBSCRIPTIONS = R.drawable.subscriptions_icon;
    int ICON_LEASE_MANAGEMENT = R.drawable.icon_lease_management;
    int ICON_MARKETPLACE = R.drawable.icon_marketplace;
    int ICON_NATGAZ_CYLINDER = R.drawable.icon_cylinder;
    int ICON_NATGAZ_TANK_REFILL = R.drawable.icon_tank_refill;
    int ICON_NATGAZ_NEW_PROJECT = R.drawable.account_info;
    int ICON_QUICK_REPORT_ISSUE = R.drawable.ic_outline_info_24;
    int ICON_FAMILY_FORMS = R.drawable.forms_placeholder;
    int ICON_DISCUSSIONS = R.drawable.icon_discussions_inactive;
    int ICON_TRIPS = R.drawable.icon_trips;
    int ICON_IOT = R.drawable.icon_iot;
    int ICON_ID_CARD = R.drawable.icon_id_card;
}
