/*
 * Wraps one Visit for the list and always reports TYPE_VISIT, so the adapter gives it a visit row
 * and binds that visit.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing.items;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;

/**
 * A row showing one visit.
 */
public class VisitDetailItem extends VisitListItem {

    private final Visit visit;

    public VisitDetailItem(Visit visit) {
        this.visit = visit;
    }

    public Visit getVisit() {
        return visit;
    }

    @Override
    public int getType() {
        return TYPE_VISIT;
    }
}
