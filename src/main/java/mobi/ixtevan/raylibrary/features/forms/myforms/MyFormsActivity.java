/*
 * Lists the forms a user sent or received for one Feature, one page at a time, with search and a
 * sent/received toggle. open() puts the feature, title and receiver flag into the intent. preGUI
 * reads them, and GUI wires the views and the adapter, then asks the presenter for page 1. The
 * presenter returns each page to setForms, which appends to or replaces the forms list that
 * MyFormsAdapter reads. currentPage, hasMore and lastSearchedValue drive paging and the
 * repeat-search check. The static isReceived chooses which list is requested and how rows render.
 */
package mobi.ixtevan.raylibrary.features.forms.myforms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.comm.handlers.ReportedFormHandler;
import mobi.ixtevan.raylibrary.customviews.search.SearchBar;
import mobi.ixtevan.raylibrary.features.forms.ArchivedFormsActivity;
import mobi.ixtevan.raylibrary.features.forms.SubmittedForm;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

public class MyFormsActivity extends RayBaseActivity
        implements SearchBar.Callback, MyFormsContract.View {

    private static final String ARG_FEATURE = "ARG_FEATURE";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_HAS_RECEIVER = "ARG_HAS_RECEIVER";
    private Feature feature;
    private String title;
    private String archiveTitle;
    /**
     * Taken from the last response. While false, scrolling to the bottom loads nothing.
     */
    private boolean hasMore;
    /**
     * Whether the sent/received toggle is offered, read from the intent.
     */
    private boolean hasReceived;
    /**
     * Page last requested. A new search or a toggle switch sets it back to 1, and loadMoreItems
     * raises it.
     */
    private int currentPage = 1;
    private ProgressBar progressBar;
    private RecyclerView formsRecyclerView;
    private MyFormsAdapter formsAdapter;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<SubmittedForm> forms;
    protected FFTextView labelTextView;
    private FFTextView sentTextView;
    private FFTextView receivedTextView;
    private LinearLayout receivedLayout;
    /**
     * Static, so every instance of this activity shares it. The presenter reads it through
     * isReceived() when it builds a request.
     */
    public static boolean isReceived;
    MyFormsContract.Presenter presenter;
    /**
     * Search text of the last applied response. "" means the list is unfiltered.
     */
    protected String lastSearchedValue = "";

    public static void open(Context mContext, Feature feature) {
        // With an empty title, toolbarConfig falls back to the feature's display name, and the
        // toggle is hidden.
        open(mContext, feature, "", false);
    }

    public static void open(Context mContext, Feature feature, String title, boolean hasReceiver) {
        Intent intent = new Intent(mContext, MyFormsActivity.class);
        intent.putExtra(ARG_FEATURE, feature);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_HAS_RECEIVER, hasReceiver);
        mContext.startActivity(intent);
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        hasReceived = getIntent().getBooleanExtra(ARG_HAS_RECEIVER, false);
        title = getIntent().getStringExtra(ARG_TITLE);
        feature = (Feature) getIntent().getSerializableExtra(ARG_FEATURE);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        presenter = new MyFormsPresenterImpl();
        presenter.onViewAttached(this);
        // Starts as received. checkReceivedLayout sets it to false when there is no toggle, so
        // without a toggle the sent list is requested.
        isReceived = true;
        progressBar = findViewById(R.id.progressBarFooter);
        sentTextView = findViewById(R.id.textView_sent);
        labelTextView = findViewById(R.id.textView_label);
        mLayoutManager = new LinearLayoutManager(mContext);
        receivedLayout = findViewById(R.id.layout_received);
        receivedTextView = findViewById(R.id.textView_received);
        formsRecyclerView = findViewById(R.id.recyclerView_main_list);
        // Requires a non-null feature from the intent.
        labelTextView.setText(feature.getSettings().getNoContentTextMyForms());
        addToolbarLayout();
        // Must run before resetValues, which clears forms and notifies formsAdapter, both created
        // here.
        setFormsAdapter();
        setArchiveButton();
        checkReceivedLayout();
        resetValues();
        presenter.getSubmittedList("", currentPage, false);
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // Also covers a null title, because TextUtils.isEmpty returns true for null.
        if (TextUtils.isEmpty(title)) {
            title = feature.getDisplayName();
        }
        return new ToolbarConfig(title, RayToolbar.Type.SUB, true);
    }

    private void addToolbarLayout() {
        toolbar.setupSearchAsSecondaryButton(this);
    }

    @Override
    public String getGAName() {
        // For example, a display name "Leave" gives "Forms - Reported - Leave", and a null feature
        // gives "Forms - Reported".
        return "Forms - Reported" + (feature != null ? " - " + feature.getDisplayName() : "");
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_forms_issues;
    }

    @Override
    public void onSearchForText(String searchString) {
        if (!searchString.equals(lastSearchedValue)) {
            // A new search starts at page 1. setForms clears the list for it and takes the page
            // from the response.
            presenter.getSubmittedList(searchString, 1, false);
        }
    }

    @Override
    public void onSearchCleared() {
        if (!lastSearchedValue.equals("")) {
            // Requests the unfiltered page 1 and empties the list at once. setForms then sees that
            // "" differs from the old search and resets the page from the response.
            presenter.getSubmittedList("", 1, false);
            forms.clear();
            formsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkReceivedLayout() {
        // Received starts selected, to match isReceived being true. Each tab sets isReceived
        // first. Only a switch from the other tab resets paging and requests page 1 with no
        // search.
        if (hasReceived) {
            receivedLayout.setVisibility(View.VISIBLE);
            sentTextView.setSelected(false);
            receivedTextView.setSelected(true);
            sentTextView.setOnClickListener(v -> {
                isReceived = false;
                if (!sentTextView.isSelected()) {
                    sentTextView.setSelected(true);
                    receivedTextView.setSelected(false);
                    resetValues();
                    presenter.getSubmittedList("", currentPage, false);
                }
            });

            receivedTextView.setOnClickListener(v -> {
                isReceived = true;
                if (!receivedTextView.isSelected()) {
                    receivedTextView.setSelected(true);
                    sentTextView.setSelected(false);
                    resetValues();
                    presenter.getSubmittedList("", currentPage, false);
                }
            });
        } else {
            isReceived = false;
            receivedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetValues() {
        // hasMore becomes false so that no scroll-triggered load runs until a response arrives.
        currentPage = 1;
        hasMore = false;
        // The adapter holds this same list, so its rows change too. The adapter is notified here.
        forms.clear();
        formsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFormsAdapter() {
        // This one list instance is shared with the adapter. resetValues, onSearchCleared and
        // setForms all change it in place.
        forms = new ArrayList<>();
        formsRecyclerView.setLayoutManager(mLayoutManager);
        formsAdapter = new MyFormsAdapter(mContext, forms, feature);
        formsRecyclerView.setAdapter(formsAdapter);
        formsRecyclerView.setVisibility(View.VISIBLE);
        formsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list can't scroll further down
                if (hasMore && progressBar.getVisibility() != View.VISIBLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        loadMoreItems();
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void setArchiveButton() {
        // Passes the latest response's archive title. is_received is true only when the toggle
        // exists and received is selected.
        toolbar.setRightButton(R.drawable.icon_archived, v -> {
            Intent intent = new Intent(mContext, ArchivedFormsActivity.class);
            intent.putExtra("feature", feature);
            intent.putExtra("title", archiveTitle);
            intent.putExtra("is_received", (hasReceived && receivedTextView.isSelected()));
            startActivity(intent);
        });
    }

    @Override
    public void setForms(Object result, String valueSearch) {
        // The adapter's flag is updated before rows are rebound, so the type and role fields match
        // the list just loaded.
        formsAdapter.setReceived(isReceived);
        ReportedFormHandler reportedFormHandler = (ReportedFormHandler) result;
        hasMore = reportedFormHandler.hasMore;
        // A further page of the same search appends (paging). After pages 1 and 2, forms holds
        // the items of both. A new search replaces the list and takes currentPage from the
        // response.
        if (!valueSearch.equals(lastSearchedValue)) {
            forms.clear();
            currentPage = reportedFormHandler.currentPage;
        }
        // Appends at the end. After a replace, the list holds just this response's forms.
        forms.addAll(forms.size(), reportedFormHandler.getForms());
        // The response's category label becomes the prefix of each row's type line.
        formsAdapter.setType(reportedFormHandler.getCategoryLabelName());
        formsAdapter.notifyDataSetChanged();
        // An empty list shows the response's no-content text in the label.
        if (!forms.isEmpty()) {
            labelTextView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(valueSearch)) {
                labelTextView.setVisibility(View.VISIBLE);
                labelTextView.setText(reportedFormHandler.getNoContentText());
            } else {
                labelTextView.setVisibility(View.VISIBLE);
                labelTextView.setText(reportedFormHandler.getNoContentText());
            }
        }
        // Null until the first response arrives.
        archiveTitle = reportedFormHandler.getNextViewTitle();
        lastSearchedValue = valueSearch;
        // Hiding the footer allows the next scroll-triggered load.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Asks for the next page of the current search. For example, after page 1 it requests page 2
     * with the same text, so setForms appends the results.
     */
    public void loadMoreItems() {
        currentPage++;
        presenter.getSubmittedList(lastSearchedValue, currentPage,true);
    }

    @Override
    public Feature getFeature() {
        return feature;
    }

    @Override
    public boolean isReceived() {
        return isReceived;
    }

    @Override
    public Activity getActivity() {
        // The presenter uses this as the Activity for its request and listener.
        return this;
    }
}
