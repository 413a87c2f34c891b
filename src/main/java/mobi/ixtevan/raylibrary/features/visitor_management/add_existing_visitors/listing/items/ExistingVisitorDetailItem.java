package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors.listing.items;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingDetailItem;

/**
 * A row showing one earlier visitor, with whether its box is ticked.
 */
public class ExistingVisitorDetailItem extends ExistingDetailItem<Visitor> {

    public ExistingVisitorDetailItem(Visitor visitor) {
        super(visitor);
    }

    public Visitor getVisitor() {
        return getValue();
    }
}
