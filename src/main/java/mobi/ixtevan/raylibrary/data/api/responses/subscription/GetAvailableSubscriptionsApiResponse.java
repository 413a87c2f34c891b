package mobi.ixtevan.raylibrary.data.api.responses.subscription;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionCategory;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * The bundles a user can subscribe to, by category, and whether the user has perks to show.
 */
public class GetAvailableSubscriptionsApiResponse extends ApiResponse {

    private final ArrayList<SubscriptionCategory> categories;
    private final boolean hasPerks;

    public GetAvailableSubscriptionsApiResponse(ArrayList<SubscriptionCategory> categories, boolean hasPerks) {
        this.categories = categories;
        this.hasPerks = hasPerks;
    }

    public ArrayList<SubscriptionCategory> getCategories() {
        return categories;
    }

    public boolean hasPerks() {
        return hasPerks;
    }
}
