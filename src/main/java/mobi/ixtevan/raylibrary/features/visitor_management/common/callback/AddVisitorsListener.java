package mobi.ixtevan.raylibrary.features.visitor_management.common.callback;

import java.util.List;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;

/**
 * Receives the visitors picked on an add-visitor screen.
 */
public interface AddVisitorsListener {

    /**
     * One new or edited visitor.
     */
    void onAddVisitorCompleted(Visitor newVisitor);

    /**
     * The existing visitors ticked in the list.
     */
    void onAddVisitorsCompleted(List<Visitor> newVisitors);
}
