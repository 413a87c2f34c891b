package mobi.ixtevan.raylibrary.features.all_requests.listing.items;

/**
 * A row of the all-requests list: type 0 is a submission, type 1 the loading row.
 */
public interface SubmissionsListItem {

    int TYPE_SUBMISSION = 0;
    int TYPE_LOADING = 1;

    int getType();
}
