/*
 * Maps feature keys to lambdas that open their screens, fills the map once in a static block, and
 * dispatches on a Feature at run time. openFeature looks up the feature's name first and falls
 * back to its family, so an entry for the name wins over one for its family. Most entries wrap a
 * fragment with FragmentContainerActivity.openFragment. Visit management starts its activity
 * directly, and lease management and marketplace call LeaseManagementActivity. FeaturesHandler
 * reads the same key set to decide which features are enabled, so adding an entry here also
 * enables it there.
 */
package mobi.ixtevan.raylibrary.utils.features;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import mobi.ixtevan.raylibrary.base.FragmentContainerActivity;
import mobi.ixtevan.raylibrary.constant.FeaturesConstants;
import mobi.ixtevan.raylibrary.features.all_requests.AllRequestsFragment;
import mobi.ixtevan.raylibrary.features.discussions.ui.discussions.DiscussionsFragment;
import mobi.ixtevan.raylibrary.features.forms.formscategories.FormsCategoriesFragment;
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardFragment;
import mobi.ixtevan.raylibrary.features.iot.IoTControlsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementActivity;
import mobi.ixtevan.raylibrary.features.notifications.ui.NotificationsFragment;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment;
import mobi.ixtevan.raylibrary.features.subscription.available_subscriptions.AvailableSubscriptionsFragment;
import mobi.ixtevan.raylibrary.features.tripbookings.TripBookingsFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.fragment.DealsCategoriesFragment;
import mobi.ixtevan.raylibrary.fragment.DuesCategoriesFragment;
import mobi.ixtevan.raylibrary.fragment.PollsSurveysFragment;
import mobi.ixtevan.raylibrary.fragment.RestaurantsFragment;
import mobi.ixtevan.raylibrary.fragment.SuggestionBoxFragment;
import mobi.ixtevan.raylibrary.fragment.entity.ui.EntityFragment;
import mobi.ixtevan.raylibrary.object.Feature;

/**
 * Opens the screen of a feature, chosen by the feature's key (its name, else its family). Screens
 * that are fragments open in a FragmentContainerActivity. A key without a screen in the app does
 * nothing.
 */
public final class FeatureActionHelper {

    /**
     * One way of opening a screen; the Feature is passed so an opener can read its display name or
     * hand the whole object to the screen.
     */
    private interface Opener {
        void open(FragmentActivity activity, Feature feature);
    }

    /**
     * LinkedHashMap keeps insertion order, so getOpenableKeys iterates in the order of the static
     * block below; the map is written only during class initialization.
     */
    private static final Map<String, Opener> OPENERS = new LinkedHashMap<>();

    static {
        // Deals and delivery pass only the display name, while the forms and entity screens
        // receive the whole Feature.
        OPENERS.put(FeaturesConstants.DEALS, (a, f) ->
                FragmentContainerActivity.openFragment(a, DealsCategoriesFragment.newInstance(f.getDisplayName())));
        OPENERS.put(FeaturesConstants.DUES, (a, f) ->
                FragmentContainerActivity.openFragment(a, new DuesCategoriesFragment()));
        OPENERS.put(FeaturesConstants.POLLS, (a, f) ->
                FragmentContainerActivity.openFragment(a, new PollsSurveysFragment()));
        OPENERS.put(FeaturesConstants.DELIVERY, (a, f) ->
                FragmentContainerActivity.openFragment(a, RestaurantsFragment.newInstance(f.getDisplayName())));
        OPENERS.put(FeaturesConstants.FORMS, (a, f) ->
                FragmentContainerActivity.openFragment(a, FormsCategoriesFragment.newInstance(f)));
        OPENERS.put(FeaturesConstants.VISIT_MANAGEMENT, (a, f) ->
                a.startActivity(new Intent(a, VisitManagementActivity.class)));
        // IoTControlsActivity shows nothing without a room; without one the controls start from
        // the room picker, as in the IoT tab.
        Opener iot = (a, f) -> FragmentContainerActivity.openFragment(a, new IoTControlsFragment());
        OPENERS.put(FeaturesConstants.IOT, iot);
        // IOT and IOT2 share one opener, so both keys open the same controls screen.
        OPENERS.put(FeaturesConstants.IOT2, iot);
        OPENERS.put(FeaturesConstants.TRIPS, (a, f) ->
                FragmentContainerActivity.openFragment(a, new TripBookingsFragment()));
        OPENERS.put(FeaturesConstants.ALL_REQUESTS, (a, f) ->
                FragmentContainerActivity.openFragment(a, new AllRequestsFragment()));
        OPENERS.put(FeaturesConstants.SUBSCRIBTIONS, (a, f) ->
                FragmentContainerActivity.openFragment(a, new AvailableSubscriptionsFragment()));
        OPENERS.put(FeaturesConstants.DISCUSSIONS, (a, f) ->
                FragmentContainerActivity.openFragment(a, new DiscussionsFragment()));
        OPENERS.put(FeaturesConstants.NOTIFICATIONS, (a, f) ->
                FragmentContainerActivity.openFragment(a, new NotificationsFragment()));
        OPENERS.put(FeaturesConstants.FEED, (a, f) ->
                FragmentContainerActivity.openFragment(a, RecentsFragment.openFeedMode()));
        OPENERS.put(FeaturesConstants.ID_CARD, (a, f) ->
                FragmentContainerActivity.openFragment(a, new IDCardFragment()));
        Opener entity = (a, f) -> FragmentContainerActivity.openFragment(a, EntityFragment.newInstance(f));
        // ENTITY, DIRECTORY and ABOUT_US all open EntityFragment and differ only in the Feature
        // passed to newInstance.
        OPENERS.put(FeaturesConstants.ENTITY, entity);
        OPENERS.put(FeaturesConstants.DIRECTORY, entity);
        OPENERS.put(FeaturesConstants.ABOUT_US, entity);
        OPENERS.put(FeaturesConstants.FEEDBACK, (a, f) ->
                FragmentContainerActivity.openFragment(a, new SuggestionBoxFragment()));
        OPENERS.put(FeaturesConstants.LEASE_MANAGEMENT, (a, f) -> LeaseManagementActivity.open(a));
        OPENERS.put(FeaturesConstants.MARKETPLACE, (a, f) -> LeaseManagementActivity.openMarketplace(a));
    }

    private FeatureActionHelper() {
    }

    /**
     * The feature keys that openFeature opens.
     */
    static Set<String> getOpenableKeys() {
        // Returns the map's live key view, not a copy; FeaturesHandler copies it into a new
        // HashSet before handing it out.
        return OPENERS.keySet();
    }

    public static void openFeature(FragmentActivity activity, Feature feature) {
        if (activity == null || feature == null) return;
        // The name wins over the family, so a feature named DUES in any family still opens the
        // dues screen; a null name or family just misses the lookup.
        Opener opener = OPENERS.get(feature.getName());
        if (opener == null) {
            opener = OPENERS.get(feature.getFamily());
        }
        // When neither key matched, nothing opens and no error is raised.
        if (opener != null) {
            opener.open(activity, feature);
        }
    }
}
