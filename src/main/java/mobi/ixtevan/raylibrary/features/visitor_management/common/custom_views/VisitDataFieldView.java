package mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;

/**
 * Base of the visit form's fields: a title that can carry the required star and can be
 * highlighted in red when the field still needs input, plus the listener contracts of the visitor
 * and vehicle fields.
 */
public abstract class VisitDataFieldView extends LinearLayout {

    public interface VisitorFieldCallbackListener {
        void onVisitorDeleted(Visitor visitor);

        void onAddNewVisitorClicked();

        void onAddExistingVisitorClicked();
    }

    public interface VehicleFieldCallbackListener {
        void onVehicleDeleted(Vehicle vehicle);

        void onAddNewVehicleClicked();

        void onAddExistingVehicleClicked();
    }

    protected TextView tvTitle;
    private ColorStateList titleColors;
    private String title;
    private boolean required;

    public VisitDataFieldView(Context context) {
        super(context);
        setupView();
    }

    public VisitDataFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public VisitDataFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        setOrientation(VERTICAL);
        inflate(getContext(), getLayoutRes(), this);

        tvTitle = findViewById(R.id.tvFieldTitle);
        titleColors = tvTitle.getTextColors();
        title = getContext().getString(getTitleRes());
        tvTitle.setText(title);
        onViewInflated();
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    @StringRes
    protected abstract int getTitleRes();

    /**
     * Runs once the layout is inflated, before any setup call; subclasses find their views here.
     */
    protected abstract void onViewInflated();

    protected void setTitleRequired(boolean required) {
        this.required = required;
        // Example: "Visitors" becomes "Visitors *".
        tvTitle.setText(required ? title + " *" : title);
    }

    protected boolean isTitleRequired() {
        return required;
    }

    protected void setTitleHighlighted(boolean highlighted) {
        if (highlighted) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.visit_field_error));
        } else {
            tvTitle.setTextColor(titleColors);
        }
    }

    /**
     * Adds one list row showing text, with a delete button when onDelete is given.
     */
    protected View addRow(LinearLayout container, String text, Runnable onDelete) {
        View row = inflate(getContext(), R.layout.view_visit_data_field_row, null);
        TextView tvRow = row.findViewById(R.id.tvRowText);
        ImageView ivDelete = row.findViewById(R.id.ivRowDelete);
        tvRow.setText(text);
        if (onDelete != null) {
            ivDelete.setVisibility(VISIBLE);
            ivDelete.setOnClickListener(v -> onDelete.run());
        } else {
            ivDelete.setVisibility(GONE);
        }
        container.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Joins the non-empty parts with a space, e.g. "Jane", null, "Doe" gives "Jane Doe".
     */
    protected static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.trim().isEmpty()) continue;
            if (builder.length() > 0) builder.append(' ');
            builder.append(part.trim());
        }
        return builder.toString();
    }
}
