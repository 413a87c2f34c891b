package mobi.ixtevan.raylibrary.features.all_requests.listing.items;

/**
 * The loading row shown at the end of the list while more pages exist.
 */
public class SubmissionLoadingItem implements SubmissionsListItem {

    @Override
    public int getType() {
        return TYPE_LOADING;
    }
}
