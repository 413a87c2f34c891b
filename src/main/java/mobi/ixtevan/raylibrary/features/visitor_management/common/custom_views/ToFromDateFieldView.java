package mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import mobi.ixtevan.raylibrary.R;

/**
 * Start and end of a visit. In editable mode a tap on either one picks a date, then a time.
 * Values are epoch seconds, 0 meaning not picked; only setMinTime takes milliseconds, as it feeds
 * the date picker's earliest day.
 */
public class ToFromDateFieldView extends VisitDataFieldView {

    public interface OnCallbackListener {
        void onStartDateChanged();

        void onEndDateChanged();
    }

    private TextView tvFromDate, tvToDate;
    private ColorStateList dateColors;
    private OnCallbackListener listener;
    private long fromDate;
    private long toDate;
    private long minTimeMillis;
    private boolean startHighlighted, endHighlighted;

    public ToFromDateFieldView(Context context) {
        super(context);
    }

    public ToFromDateFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToFromDateFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_to_from_date_field;
    }

    @Override
    protected int getTitleRes() {
        return R.string.visit_field_dates;
    }

    @Override
    protected void onViewInflated() {
        tvFromDate = findViewById(R.id.tvFromDate);
        tvToDate = findViewById(R.id.tvToDate);
        dateColors = tvFromDate.getTextColors();
        showDates();
    }

    /**
     * Earliest day the date picker offers, in epoch milliseconds; 0 for no limit.
     */
    public void setMinTime(long minTimeMillis) {
        this.minTimeMillis = minTimeMillis;
    }

    /**
     * Editable mode: both dates become pickable and each pick is reported to the listener.
     */
    public void setup(OnCallbackListener listener) {
        this.listener = listener;
        tvFromDate.setOnClickListener(v -> pickDateTime(true));
        tvToDate.setOnClickListener(v -> pickDateTime(false));
    }

    /**
     * Read-only mode showing the given start and end (epoch seconds).
     */
    public void setup(long startTime, long endTime) {
        this.listener = null;
        tvFromDate.setOnClickListener(null);
        tvToDate.setOnClickListener(null);
        tvFromDate.setClickable(false);
        tvToDate.setClickable(false);
        setDates(startTime, endTime);
    }

    public void setRequired() {
        setTitleRequired(true);
    }

    public long getFromDate() {
        return fromDate;
    }

    public long getToDate() {
        return toDate;
    }

    /**
     * Red start when it is unset or already in the past.
     */
    public void highlightStartTime(long startTime) {
        startHighlighted = startTime == 0 || startTime < System.currentTimeMillis() / 1000;
        updateHighlight();
    }

    /**
     * Red end when it is unset or not after the start.
     */
    public void highlightEndTime(long endTime) {
        endHighlighted = endTime == 0 || endTime <= fromDate;
        updateHighlight();
    }

    public void setDates(long startTime, long endTime) {
        this.fromDate = startTime;
        this.toDate = endTime;
        showDates();
    }

    private void updateHighlight() {
        ColorStateList errorColor = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.visit_field_error));
        tvFromDate.setTextColor(startHighlighted ? errorColor : dateColors);
        tvToDate.setTextColor(endHighlighted ? errorColor : dateColors);
        setTitleHighlighted(startHighlighted || endHighlighted);
    }

    private void showDates() {
        tvFromDate.setText(format(fromDate));
        tvToDate.setText(format(toDate));
    }

    private String format(long seconds) {
        if (seconds == 0) {
            return getContext().getString(R.string.visit_field_select_date);
        }
        // e.g. "Tue, 14 May 2024 18:30"
        return DateFormat.format("EEE, dd MMM yyyy HH:mm", seconds * 1000).toString();
    }

    /**
     * Opens the date picker on the current value (or now, or the start for an unset end), then
     * the time picker; the result is stored in seconds with zero seconds.
     */
    private void pickDateTime(boolean start) {
        long current = start ? fromDate : toDate;
        if (current == 0 && !start) current = fromDate;
        Calendar calendar = Calendar.getInstance();
        if (current != 0) calendar.setTimeInMillis(current * 1000);

        DatePickerDialog dateDialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
            calendar.set(year, month, day);
            new TimePickerDialog(getContext(), (timePicker, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                onDateTimePicked(start, calendar.getTimeInMillis() / 1000);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(getContext())).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minTimeMillis > 0) {
            dateDialog.getDatePicker().setMinDate(minTimeMillis);
        }
        dateDialog.show();
    }

    private void onDateTimePicked(boolean start, long seconds) {
        if (start) {
            fromDate = seconds;
            startHighlighted = false;
        } else {
            toDate = seconds;
            endHighlighted = false;
        }
        updateHighlight();
        showDates();
        if (listener != null) {
            if (start) listener.onStartDateChanged();
            else listener.onEndDateChanged();
        }
    }
}
