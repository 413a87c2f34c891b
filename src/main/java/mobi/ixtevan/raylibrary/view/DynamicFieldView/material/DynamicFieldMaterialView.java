/*
 * Builds the text input for one dynamic field and keeps its answer as trimmed text. The
 * constructor sets the hint, adds an edit text, fills it with the given value and then wires input
 * by type. Number and text fields use the keyboard, while date and dropdown fields stop typing and
 * open a date picker or an option list on tap; both write their pick back into the same edit text.
 * getValue is the single read-out, used both to seed the date picker and by DynamicFieldLayout for
 * the JSON answers.
 */
package mobi.ixtevan.raylibrary.view.DynamicFieldView.material;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mobi.ixtevan.raylibrary.object.DynamicFields.DynamicField;
import mobi.ixtevan.raylibrary.object.DynamicFields.DynamicFieldType;
import mobi.ixtevan.raylibrary.utils.StringUtils;

/**
 * The material input of one dynamic field: a text field titled with the field's name (starred when
 * required). Text and number fields are typed in; a date field opens a date picker and a dropdown
 * field a list of its options.
 */
public class DynamicFieldMaterialView extends TextInputLayout {

    /**
     * How a date field's value is written, e.g. "2024-03-05".
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private final DynamicField field;
    private final DynamicFieldType type;
    /**
     * Never null: a missing list becomes an empty one, so a dropdown with no options simply does
     * nothing on tap.
     */
    private final List<String> options;
    private final TextInputEditText input;

    public DynamicFieldMaterialView(@NonNull Context context, @NonNull DynamicField field, @NonNull DynamicFieldType type,
                                    @Nullable String value, @Nullable List<String> options, boolean editable) {
        super(context);
        this.field = field;
        this.type = type;
        this.options = options == null ? new ArrayList<>() : options;

        setHint(field.getTitle());
        if (field.isRequired()) {
            StringUtils.appendRequiredStar(this);
        }
        input = new TextInputEditText(getContext());
        addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // A null value leaves the box empty.
        input.setText(value);
        setupInput();
        // Both the layout and the edit text are disabled in the read-only case; a disabled edit
        // text gets no taps, so the pickers cannot open.
        setEnabled(editable);
        input.setEnabled(editable);
    }

    private void setupInput() {
        switch (type) {
            case NUMBER:
                // A signed decimal keyboard, so values such as -2.5 can be typed.
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case DATE:
                pickerInput();
                input.setOnClickListener(v -> openDatePicker());
                break;
            case DROPDOWN:
                pickerInput();
                input.setOnClickListener(v -> openOptions());
                break;
            // TEXT and every other type end up here: free text with sentence capitals.
            default:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
        }
    }

    /**
     * Picked, not typed: no keyboard, and a tap opens the picker.
     */
    private void pickerInput() {
        // TYPE_NULL keeps the soft keyboard away and non-focusable stops typing, so the click
        // listener set in setupInput is the only way to change the text.
        input.setInputType(InputType.TYPE_NULL);
        input.setFocusable(false);
        input.setClickable(true);
    }

    /**
     * Starts at the field's date, or today when it has none that parses.
     */
    private void openDatePicker() {
        // Locale.ENGLISH keeps the digits plain ASCII whatever the device language, so the written
        // text always matches DATE_FORMAT and parses back.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String current = getValue();
        // Empty or unparsable text leaves the calendar at the current day. A value written earlier
        // by this picker parses and reopens the dialog on that same day.
        if (!TextUtils.isEmpty(current)) {
            try {
                Date date = format.parse(current);
                if (date != null) calendar.setTime(date);
            } catch (ParseException ignored) {
                // Today is offered instead.
            }
        }
        // The picker's month is 0-based like Calendar's, so it passes straight through. clear()
        // drops the current time before the picked day is set and formatted.
        new DatePickerDialog(getContext(), (picker, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            input.setText(format.format(picked.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void openOptions() {
        // With no options, a tap opens nothing.
        if (options.isEmpty()) return;
        new AlertDialog.Builder(getContext())
                .setTitle(field.getTitle())
                .setItems(options.toArray(new CharSequence[0]), (dialog, which) -> input.setText(options.get(which)))
                .show();
    }

    @NonNull
    public DynamicField getDynamicField() {
        return field;
    }

    /**
     * The text in the field, trimmed; "" when empty.
     */
    @NonNull
    public String getValue() {
        // A null Editable reads as "", and surrounding spaces are dropped, so "  5 " reads as "5".
        return input.getText() == null ? "" : input.getText().toString().trim();
    }
}
