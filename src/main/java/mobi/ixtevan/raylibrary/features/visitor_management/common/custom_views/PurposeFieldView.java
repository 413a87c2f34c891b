package mobi.ixtevan.raylibrary.features.visitor_management.common.custom_views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;

/**
 * The visit's purpose: a text box on the add-visit form, or plain text on a submitted visit.
 */
public class PurposeFieldView extends VisitDataFieldView {

    public interface OnCallbackListener { void onPurposeChanged(); }

    private EditText etPurpose;
    private TextView tvPurpose;
    private OnCallbackListener listener;

    public PurposeFieldView(Context context) {
        super(context);
    }

    public PurposeFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurposeFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_purpose_field;
    }

    @Override
    protected int getTitleRes() {
        return R.string.visit_field_purpose;
    }

    @Override
    protected void onViewInflated() {
        etPurpose = findViewById(R.id.etPurpose);
        tvPurpose = findViewById(R.id.tvPurpose);
        etPurpose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) setTitleHighlighted(false);
                if (listener != null) listener.onPurposeChanged();
            }
        });
    }

    /**
     * Editable mode: every change of the text is reported to the listener.
     */
    public void setup(OnCallbackListener listener) {
        this.listener = listener;
        etPurpose.setVisibility(VISIBLE);
        tvPurpose.setVisibility(GONE);
    }

    /**
     * Read-only mode showing the given purpose ("--" when there is none).
     */
    public void setup(String purpose) {
        this.listener = null;
        etPurpose.setVisibility(GONE);
        tvPurpose.setVisibility(VISIBLE);
        tvPurpose.setText(TextUtils.isEmpty(purpose) ? "--" : purpose);
    }

    public void setRequired(boolean required) {
        setTitleRequired(required);
    }

    public boolean isRequired() {
        return isTitleRequired();
    }

    /**
     * The typed text without surrounding spaces; empty when nothing was typed.
     */
    public String getPurpose() {
        return etPurpose.getText().toString().trim();
    }

    public void setPurpose(String purpose) {
        etPurpose.setText(purpose == null ? "" : purpose);
    }

    /**
     * Red title when the purpose is required and still empty.
     */
    public void highlightTitle() {
        setTitleHighlighted(isRequired() && TextUtils.isEmpty(getPurpose()));
    }
}
