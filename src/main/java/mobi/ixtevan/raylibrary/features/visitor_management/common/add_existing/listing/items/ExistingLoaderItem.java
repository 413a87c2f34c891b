package mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items;

/**
 * The last row while more pages remain: a spinner.
 */
public class ExistingLoaderItem extends ExistingListItem {

    public ExistingLoaderItem() {
    }

    @Override
    public int getType() {
        return TYPE_LOADER;
    }
}
