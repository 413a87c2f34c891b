package mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;

/**
 * The visit's visitors, one row each ("First Last"). On the add-visit form the rows can be deleted
 * and two buttons add a new or an existing visitor; on a submitted visit the rows are read-only.
 */
public class VisitorsFieldView extends VisitDataFieldView {

    private LinearLayout rowsContainer;
    private TextView tvEmpty;
    private View actionsContainer;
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
    protected void onViewInflated() {
        rowsContainer = findViewById(R.id.rowsContainer);
        tvEmpty = findViewById(R.id.tvEmpty);
        actionsContainer = findViewById(R.id.actionsContainer);
        findViewById(R.id.btnAddNew).setOnClickListener(v -> {
            if (listener != null) listener.onAddNewVisitorClicked();
        });
        findViewById(R.id.btnAddExisting).setOnClickListener(v -> {
            if (listener != null) listener.onAddExistingVisitorClicked();
        });
    }

    /**
     * Editable mode: shows the add buttons and reports them, and row deletions, to the listener.
     */
    public void setup(VisitorFieldCallbackListener listener) {
        this.listener = listener;
        actionsContainer.setVisibility(VISIBLE);
    }

    /**
     * Shows the visitors without add buttons; editable adds a delete button to each row.
     */
    public void setup(List<Visitor> visitors, boolean editable) {
        actionsContainer.setVisibility(GONE);
        addVisitorRowFields(visitors, editable);
    }

    public void setRequired() {
        setTitleRequired(true);
    }

    /**
     * Red title while there is no visitor.
     */
    public void highlightTitle(List<Visitor> visitors) {
        setTitleHighlighted(visitors == null || visitors.isEmpty());
    }

    /**
     * Redraws all rows from the list. A deleted row disappears at once and the listener is told,
     * so it can drop the visitor from its list.
     */
    public void addVisitorRowFields(List<Visitor> visitors, boolean editable) {
        rowsContainer.removeAllViews();
        boolean empty = visitors == null || visitors.isEmpty();
        tvEmpty.setVisibility(empty && !editable ? VISIBLE : GONE);
        if (empty) return;
        setTitleHighlighted(false);

        for (Visitor visitor : visitors) {
            View[] row = new View[1];
            row[0] = addRow(rowsContainer, join(visitor.getFirstName(), visitor.getLastName()),
                    editable ? () -> {
                        rowsContainer.removeView(row[0]);
                        if (listener != null) listener.onVisitorDeleted(visitor);
                    } : null);
        }
    }

    /**
     * Resubmitting keeps the earlier visitors as editable rows and offers the add buttons again.
     */
    public void setupResubmitMode(List<Visitor> visitors) {
        actionsContainer.setVisibility(VISIBLE);
        addVisitorRowFields(visitors, true);
    }
}
