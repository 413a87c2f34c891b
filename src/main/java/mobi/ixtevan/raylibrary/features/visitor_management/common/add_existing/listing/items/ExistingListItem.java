package mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items;

/**
 * A row of an add-existing list; the type picks the row layout.
 */
public abstract class ExistingListItem {

    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_LOADER = 2;

    public abstract int getType();
}
