/*
 * Gives RowsFieldView what it needs for visitors: the layout, the title string and each row's
 * text, and it forwards row deletions and the two add buttons to a VisitorFieldCallbackListener.
 * The listener is stored by setup, so events before that call are dropped. Whether the title turns
 * red is decided from the list the caller passes in, not from the rows on screen.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;

/**
 * The visit's visitors, one row each ("First Last"); required, with a red title while empty.
 */
public class VisitorsFieldView extends RowsFieldView<Visitor> {

    /**
     * Null until setup runs; each forwarding method checks it, so events are ignored while it is
     * null.
     */
    private VisitorFieldCallbackListener listener;

    public VisitorsFieldView(Context context) {
        super(context);
    }

    public VisitorsFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisitorsFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_visitors_field;
    }

    @Override
    protected int getTitleRes() {
        return R.string.visit_field_visitors;
    }

    @Override
    protected String rowText(Visitor visitor) {
        // join skips missing parts, so first "Ann" with a null last name shows "Ann", and a
        // visitor with neither name shows an empty row.
        return join(visitor.getFirstName(), visitor.getLastName());
    }

    @Override
    protected void onRowDeleted(Visitor visitor) {
        if (listener != null) listener.onVisitorDeleted(visitor);
    }

    @Override
    protected void onAddNewClicked() {
        if (listener != null) listener.onAddNewVisitorClicked();
    }

    @Override
    protected void onAddExistingClicked() {
        if (listener != null) listener.onAddExistingVisitorClicked();
    }

    /**
     * Editable mode: shows the add buttons and reports them, and row deletions, to the listener.
     */
    public void setup(VisitorFieldCallbackListener listener) {
        this.listener = listener;
        showActions();
    }

    /**
     * Only ever passes true, so nothing in this class clears the star once it is set.
     */
    public void setRequired() {
        setTitleRequired(true);
    }

    /**
     * Red title while there is no visitor.
     */
    public void highlightTitle(List<Visitor> visitors) {
        // A null list and an empty list both turn the title red; once a visitor exists, the title
        // goes back to the colors it had after inflation.
        setTitleHighlighted(visitors == null || visitors.isEmpty());
    }

    public void addVisitorRowFields(List<Visitor> visitors, boolean editable) {
        showRows(visitors, editable);
    }
}
