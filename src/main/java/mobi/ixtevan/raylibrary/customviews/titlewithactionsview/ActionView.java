package mobi.ixtevan.raylibrary.customviews.titlewithactionsview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mobi.ixtevan.raylibrary.R;

/**
 * One row built from an ActionViewContent: title and optional subtitle on the start side, the
 * content value on the end side, and an arrow when the row is clickable.
 */
public class ActionView extends LinearLayout {

    private TextView tvTitle, tvSubTitle, tvContent;
    private ImageView ivArrow;

    public ActionView(Context context) {
        super(context);
        setupView();
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        inflate(getContext(), R.layout.view_action, this);

        tvTitle = findViewById(R.id.tvActionTitle);
        tvSubTitle = findViewById(R.id.tvActionSubTitle);
        tvContent = findViewById(R.id.tvActionContent);
        ivArrow = findViewById(R.id.ivActionArrow);
    }

    public void setContent(ActionViewContent content) {
        setContent(content, null);
    }

    /**
     * A clickable row reports its action id to the callback; with a null callback the tap does
     * nothing, though the arrow still shows.
     */
    public void setContent(ActionViewContent content, ActionViewCallback callback) {
        tvTitle.setText(content.getTitle());
        setOptionalText(tvSubTitle, content.getSubTitle());
        setOptionalText(tvContent, content.getContent());

        applyColor(tvTitle, content.getTitleTextColor());
        applyColor(tvSubTitle, content.getSubTitleTextColor());
        applyColor(tvContent, content.getContentTextColor());

        if (content.isClickable()) {
            ivArrow.setVisibility(VISIBLE);
            setOnClickListener(v -> {
                if (callback != null) {
                    callback.onActionClicked(content.getActionId());
                }
            });
        } else {
            ivArrow.setVisibility(GONE);
            setOnClickListener(null);
            setClickable(false);
        }
    }

    private void setOptionalText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }

    private void applyColor(TextView view, int colorResId) {
        if (colorResId != 0) {
            view.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        }
    }
}
