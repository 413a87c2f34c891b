/*
 * Shows one dues category page. The constructor hands the base class the "dues" key, the Due item
 * class, the list view and the row layout. preGUI reads the subtitle from the arguments, and GUI
 * then puts it on the subtitle label. Rows are filled by the static bindDue, so another screen can
 * reuse the same row code.
 */
package mobi.ixtevan.raylibrary.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.object.Due;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.rayui.FFTextView;

/**
 * One page of DuesCategoriesFragment: the category's subtitle ("subtitle") over its dues ("dues"),
 * each with its amount and due date.
 */
public class DuesFragment extends CategoryPageFragment<Due> {

    private String subtitle;

    public DuesFragment() {
        super("dues", Due.class, R.id.recyclerView_dues, R.layout.item_due);
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, or no "subtitle" key, this stays null and GUI hides the label.
        subtitle = args != null ? args.getString("subtitle") : null;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        FFTextView subtitleTextView = findViewById(R.id.textView_subtitle);
        subtitleTextView.setText(subtitle);
        // TextUtils.isEmpty is true for both null and "", so the label is GONE and takes no space
        // in either case.
        subtitleTextView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_dues;
    }

    @Override
    protected void bind(View row, Due due) {
        // bindDue shows the amount as the currency code, a space, then the formatted price. The
        // due date is in seconds, so it is multiplied by 1000 before formatting (1700000000
        // becomes 1700000000000 ms). A date of 0 or less shows as an empty text.
        bindDue(row, due);
    }

    /**
     * Fills an item_due row (a page's row, or DuesDetailsActivity's) with the due.
     */
    public static void bindDue(View row, Due due) {
        ((FFTextView) row.findViewById(R.id.textView_title)).setText(due.getTitle());
        ((FFTextView) row.findViewById(R.id.textView_amount)).setText(due.getCurrency() + " " + S.prefs.getFormatterPrice(due.getCurrency(), due.getAmount()));
        ((FFTextView) row.findViewById(R.id.textView_date)).setText(due.getDueDate() > 0 ? S.utils.getDate(due.getDueDate() * 1000) : "");
        ((FFTextView) row.findViewById(R.id.textView_status)).setText(due.getStatus());
    }
}
