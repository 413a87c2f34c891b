package mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mobi.ixtevan.raylibrary.R;

/**
 * A visit field that lists items, one row each. On the add-visit form the rows can be deleted and
 * two buttons add a new or an existing item; on a submitted visit the rows are read-only.
 */
public abstract class RowsFieldView<T> extends VisitDataFieldView {

    private LinearLayout rowsContainer;
    private TextView tvEmpty;
    private View actionsContainer;

    public RowsFieldView(Context context) {
        super(context);
    }

    public RowsFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RowsFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The row's text, e.g. "Jane Doe". */
    protected abstract String rowText(T item);

    protected abstract void onRowDeleted(T item);

    protected abstract void onAddNewClicked();

    protected abstract void onAddExistingClicked();

    @Override
    protected void onViewInflated() {
        rowsContainer = findViewById(R.id.rowsContainer);
        tvEmpty = findViewById(R.id.tvEmpty);
        actionsContainer = findViewById(R.id.actionsContainer);
        findViewById(R.id.btnAddNew).setOnClickListener(v -> onAddNewClicked());
        findViewById(R.id.btnAddExisting).setOnClickListener(v -> onAddExistingClicked());
    }

    /**
     * Editable mode: shows the add buttons.
     */
    protected void showActions() {
        actionsContainer.setVisibility(VISIBLE);
    }

    /**
     * Shows the items without add buttons; editable adds a delete button to each row.
     */
    public void setup(List<T> items, boolean editable) {
        actionsContainer.setVisibility(GONE);
        showRows(items, editable);
    }

    /**
     * Redraws all rows from the list; a non-empty list clears the red title. A deleted row
     * disappears at once and onRowDeleted is told, so the owner can drop the item from its list.
     */
    protected void showRows(List<T> items, boolean editable) {
        rowsContainer.removeAllViews();
        boolean empty = items == null || items.isEmpty();
        tvEmpty.setVisibility(empty && !editable ? VISIBLE : GONE);
        if (empty) return;
        setTitleHighlighted(false);

        for (T item : items) {
            View[] row = new View[1];
            row[0] = addRow(rowsContainer, rowText(item),
                    editable ? () -> {
                        rowsContainer.removeView(row[0]);
                        onRowDeleted(item);
                    } : null);
        }
    }

    /**
     * Resubmitting keeps the earlier items as editable rows and offers the add buttons again.
     */
    public void setupResubmitMode(List<T> items) {
        showActions();
        showRows(items, true);
    }
}
