/*
 * Builds a titled section whose rows are created in code from a TitleWithActionsViewContent. Each
 * setContent call clears the row container, shows or hides the title, then adds one full-width row
 * per list entry. The mode decides which of the two lists is read and which row class is used.
 * Plain rows share one ActionViewCallback, while icon rows run the Runnable of their own content.
 */
package mobi.ixtevan.raylibrary.customviews.titlewithactionsview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;

/**
 * A titled section with a list of rows under it. The rows are ActionView rows in MODE.ACTIONS and
 * ActionWithIconView rows in MODE.ACTIONS_WITH_ICONS (see TitleWithActionsViewContent).
 */
public class TitleWithActionsView extends LinearLayout {

    /**
     * setContent reads only the list that belongs to the chosen mode and ignores the other list.
     */
    public enum MODE { ACTIONS, ACTIONS_WITH_ICONS }

    private TextView tvTitle;
    private LinearLayout actionsContainer;

    public TitleWithActionsView(Context context) {
        super(context);
        setupView();
    }

    public TitleWithActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public TitleWithActionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        setOrientation(VERTICAL);
        // The orientation is set here, so the inflated title and row container stack vertically.
        inflate(getContext(), R.layout.view_title_with_actions, this);

        tvTitle = findViewById(R.id.tvSectionTitle);
        actionsContainer = findViewById(R.id.actionRows);
    }

    public void setContent(TitleWithActionsViewContent content) {
        setContent(content, null);
    }

    /**
     * Rebuilds all rows from the content. Clickable action rows report to the callback; icon rows
     * run their own action instead. An empty title hides the title line.
     */
    public void setContent(TitleWithActionsViewContent content, ActionViewCallback callback) {
        // Clearing first makes repeated calls replace the rows instead of adding more. Because it
        // happens before the null checks, a null list leaves only the title.
        actionsContainer.removeAllViews();

        if (TextUtils.isEmpty(content.getTitle())) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(content.getTitle());
        }

        // Any mode other than ACTIONS_WITH_ICONS, including null, takes the ActionView branch.
        if (content.getMode() == MODE.ACTIONS_WITH_ICONS) {
            if (content.getActionsWithIcons() == null) return;
            for (ActionWithIconViewContent actionContent : content.getActionsWithIcons()) {
                ActionWithIconView actionView = new ActionWithIconView(getContext());
                actionView.setContent(actionContent);
                // A row without an action gets no click listener. The callback is never used in
                // this branch.
                if (actionContent.getAction() != null) {
                    actionView.setOnClickListener(v -> actionContent.getAction().run());
                }
                actionsContainer.addView(actionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        } else {
            if (content.getActions() == null) return;
            for (ActionViewContent actionContent : content.getActions()) {
                ActionView actionView = new ActionView(getContext());
                // Every row gets the same callback. ActionView itself decides, from the row's
                // clickable flag, whether to attach it.
                actionView.setContent(actionContent, callback);
                actionsContainer.addView(actionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
