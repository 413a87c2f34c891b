/*
 * Maps RecyclerView positions onto the presenter's list items, shifted by one filter row in the
 * history list. getItemViewType picks the filter or the visit layout, onBindViewHolder fills visit
 * rows from VisitDetailItem, and each row's click goes to VisitManagementCallback with the visit's
 * id. Row text is built here: visitor names, or plate numbers when there are none, and the start
 * and end times formatted from epoch seconds. The presenter owns the list, so the adapter keeps no
 * copy and every count and bind reads it again.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.VisitManagementContract;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing.items.VisitDetailItem;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing.items.VisitListItem;
import mobi.ixtevan.raylibrary.utils.StringUtils;

/**
 * Rows of the visit list, read from the presenter. The history list starts with a filter row whose
 * text, on the keyboard's search action, asks the presenter to fetch the history by that tag. A
 * visit row opens that visit's request.
 */
public class VisitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Has to differ from every item type; VisitListItem.TYPE_VISIT is 1.
     */
    private static final int TYPE_FILTER = 0;

    private final Context context;
    private final VisitManagementContract.Presenter presenter;
    private final VisitManagementCallback callback;
    /**
     * Fixed at construction; it decides whether the filter row exists.
     */
    private final boolean history;

    public VisitsAdapter(Context context, VisitManagementContract.Presenter presenter, VisitManagementCallback callback, boolean history) {
        this.context = context;
        this.presenter = presenter;
        this.callback = callback;
        this.history = history;
    }

    /**
     * Rows before the first visit: the filter row in the history list, none otherwise.
     */
    private int getHeaderCount() {
        return history ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: the history list with 3 items has 4 rows, where position 0 is the filter and
        // positions 1 to 3 are presenter items 0 to 2.
        return getHeaderCount() + presenter.getListItemsCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_FILTER;
        }
        // The header offset is subtracted before asking the presenter, and a null item is treated
        // as a visit row.
        VisitListItem item = presenter.getListItemAtPosition(position - getHeaderCount());
        return item != null ? item.getType() : VisitListItem.TYPE_VISIT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FILTER) {
            return new FilterViewHolder(inflater.inflate(R.layout.item_visit_filter, parent, false));
        }
        // Any type other than TYPE_FILTER, including item types with no layout of their own, gets
        // the visit row layout.
        return new VisitViewHolder(inflater.inflate(R.layout.item_visit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VisitViewHolder) {
            // Only VisitDetailItem carries a visit, so items of other classes are not bound here.
            VisitListItem item = presenter.getListItemAtPosition(position - getHeaderCount());
            if (item instanceof VisitDetailItem) {
                ((VisitViewHolder) holder).bind(((VisitDetailItem) item).getVisit());
            }
        }
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        FilterViewHolder(View itemView) {
            super(itemView);
            EditText etFilter = itemView.findViewById(R.id.etFilter);
            etFilter.setOnEditorActionListener((v, actionId, event) -> {
                // Only the search action or the enter key press sends the filter, once.
                boolean isEnterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnterDown) {
                    // The text is trimmed and a null text becomes "", so "  tag " sends "tag", and
                    // an empty field still sends a request with "".
                    presenter.onFilterInputChanged(v.getText() == null ? "" : v.getText().toString().trim());
                    return true;
                }
                // Returning false leaves every other editor action to the default handling.
                return false;
            });
        }
    }

    class VisitViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvVisitors;
        private final TextView tvVisitDates;
        private final TextView tvVisitStatus;

        VisitViewHolder(View itemView) {
            super(itemView);
            tvVisitors = itemView.findViewById(R.id.tvVisitors);
            tvVisitDates = itemView.findViewById(R.id.tvVisitDates);
            tvVisitStatus = itemView.findViewById(R.id.tvVisitStatus);
        }

        void bind(Visit visit) {
            tvVisitors.setText(getVisitorsText(visit));
            tvVisitDates.setText(getDatesText(visit));
            // Recycled rows are reused, so the status is hidden explicitly when this visit has
            // none; otherwise the previous visit's status would stay visible.
            if (visit.getStatus() != null) {
                tvVisitStatus.setVisibility(View.VISIBLE);
                tvVisitStatus.setText(StringUtils.capitaliseFirstLetter(visit.getStatus().getStatusValue()));
                // The color depends on whether the visit can be resubmitted as well as on the
                // status.
                tvVisitStatus.setTextColor(visit.getStatus().getStatusColor(context, visit.canResubmit()));
            } else {
                tvVisitStatus.setVisibility(View.GONE);
            }
            // The listener is set again on each bind, so a reused row opens the visit it currently
            // shows.
            itemView.setOnClickListener(view -> callback.openSubmittedVisitRequest(visit.getId(), false));
        }
    }

    /**
     * The visitors' names, comma separated; a visitor without a name shows its email or id number.
     * Without visitors, the vehicles' plate numbers.
     */
    private String getVisitorsText(Visit visit) {
        List<String> names = new ArrayList<>();
        if (visit.getVisitors() != null) {
            for (Visitor visitor : visit.getVisitors()) {
                String name = joinNonEmpty(" ", visitor.getFirstName(), visitor.getLastName());
                if (TextUtils.isEmpty(name)) {
                    // The order is full name, then email, then id number; a visitor with none of
                    // them adds nothing. Example: "Ann" "Lee" and a visitor with only id "X1" give
                    // "Ann Lee, X1".
                    name = !TextUtils.isEmpty(visitor.getEmail()) ? visitor.getEmail() : visitor.getIdNumber();
                }
                if (!TextUtils.isEmpty(name)) {
                    names.add(name);
                }
            }
        }
        // Plates are used only when no visitor produced any text, even if the visitor list itself
        // is not empty.
        if (names.isEmpty() && visit.getVehicles() != null) {
            for (Vehicle vehicle : visit.getVehicles()) {
                if (!TextUtils.isEmpty(vehicle.getPlateNumber())) {
                    names.add(vehicle.getPlateNumber());
                }
            }
        }
        return TextUtils.join(", ", names);
    }

    /**
     * "start - end" in the device's locale; times are epoch seconds and 0 is left out.
     */
    private String getDatesText(Visit visit) {
        // A new formatter is built on each call, so no formatter is shared between rows.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
        // Seconds are multiplied by 1000 for Date. With start 0 and an end set, only the end is
        // shown and no dash appears; with both at 0 the text is empty.
        String start = visit.getStartTime() > 0 ? format.format(new Date(visit.getStartTime() * 1000)) : null;
        String end = visit.getEndTime() > 0 ? format.format(new Date(visit.getEndTime() * 1000)) : null;
        return joinNonEmpty(" - ", start, end);
    }

    /**
     * Null and empty parts are dropped before joining, e.g. (" - ", null, "x") gives "x".
     */
    private static String joinNonEmpty(String separator, String... parts) {
        List<String> nonEmpty = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                nonEmpty.add(part);
            }
        }
        return TextUtils.join(separator, nonEmpty);
    }
}
