package mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing.items;

/**
 * A row of the visit list; the type picks the row layout.
 */
public abstract class VisitListItem {

    public static final int TYPE_VISIT = 1;

    public abstract int getType();
}
