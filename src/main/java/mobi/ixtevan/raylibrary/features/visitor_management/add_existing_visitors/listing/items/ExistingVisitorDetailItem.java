package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors.listing.items;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingListItem;

/**
 * A row showing one earlier visitor, with whether its box is ticked.
 */
public class ExistingVisitorDetailItem extends ExistingListItem {

    private final Visitor visitor;
    private boolean selected;

    public ExistingVisitorDetailItem(Visitor visitor) {
        this.visitor = visitor;
    }

    public Visitor getVisitor() {
        return visitor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getType() {
        return TYPE_DETAIL;
    }
}
