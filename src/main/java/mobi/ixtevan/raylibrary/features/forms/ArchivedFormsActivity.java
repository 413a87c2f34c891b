/*
 * Shows a paged list of submitted forms for one feature, sent or received depending on an intent
 * flag. preGUI reads the title, the is_received flag and the feature from the intent, and it must
 * run before GUI and postGUI because both the adapter and the request read the feature. GUI builds
 * the list, its adapter and a scroll listener. postGUI then asks for page 1, and each time the
 * list is scrolled to its end the next page is requested. Every response goes through setForms,
 * which appends to the one list the adapter also holds and refreshes the view.
 */
package mobi.ixtevan.raylibrary.features.forms;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.http.FooPetition;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.ReportedFormHandler;
import mobi.ixtevan.raylibrary.features.forms.myforms.MyFormsAdapter;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

public class ArchivedFormsActivity extends RayBaseActivity {

    /**
     * Starts false and is overwritten by each response, so scrolling cannot trigger a load before
     * the first page has arrived.
     */
    private boolean hasMore;
    /**
     * Page index starting at 1; it is raised before each further request, so the first
     * scroll-triggered load asks for page 2.
     */
    private int currentPage = 1;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar progressBar;
    private FFTextView labelTextView;
    private MyFormsAdapter formsAdapter;
    private String title;
    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is enough to update the view.
     */
    private ArrayList<SubmittedForm> forms;
    private Feature feature;
    private boolean isReceived;

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // Defaults to false when the extra is absent; it is passed both to the adapter and to
        // every page request.
        isReceived = getIntent().getBooleanExtra("is_received", false);
        // Must be present: getSubmittedList reads its id and name, and the adapter receives it.
        feature = (Feature) getIntent().getSerializableExtra("feature");
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // Besides showing progress, the footer bar's visibility serves as the in-flight flag that
        // the scroll listener checks.
        progressBar = (ProgressBar) findViewById(R.id.progressBarFooter);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_forms_reported);
        labelTextView = (FFTextView) findViewById(R.id.textView_label);
        // Created before the adapter below so that both refer to the same list.
        forms = new ArrayList<SubmittedForm>();

        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                // Load the next page once the list has been scrolled to its end
                if (!recyclerView.canScrollVertically(1)) {
                    // A value of -1 from findFirstVisibleItemPosition means no item is visible, so
                    // that case is skipped. Example: 10 items, 4 visible and first visible at 6
                    // gives 6 + 4 >= 10, which triggers a load. Once a page reports hasMore as
                    // false, no further requests are made.
                    // The footer progress bar shows while a page is on its way, so no second
                    // request goes out for the same page.
                    if (hasMore && progressBar.getVisibility() != View.VISIBLE
                            && ((visibleItemCount + pastVisibleItems) >= totalItemCount) && pastVisibleItems >= 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        loadMoreItems();
                    }
                }

            }
        });

        formsAdapter = new MyFormsAdapter(mContext, forms, feature);
        formsAdapter.setReceived(isReceived);
        recyclerView.setAdapter(formsAdapter);

    }

    /**
     * The request runs with the silent flag set, while the first load from postGUI runs with it
     * unset.
     */
    private void loadMoreItems() {

        currentPage++;
        getSubmittedList(true);
    }

    @Override
    public String getGAName() {
        // Reads the feature from the intent again rather than relying on the field. A missing
        // feature leaves the name empty, which gives "Forms - Archived - ".
        feature = (Feature) getIntent().getSerializableExtra("feature");
        return "Forms - Archived - " + (feature != null ? feature.getDisplayName() : "");
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        super.postGUI(savedInstanceState);
        // Runs after GUI, since setForms uses the label, the progress bar and the adapter that GUI
        // creates.
        getSubmittedList(false);
    }

    private void getSubmittedList(boolean isSilent) {

        // Passes the active domain id, the feature's id and name, an empty string, the current
        // page, the received flag and true. The listener only forwards a successful handler to
        // setForms; anything else is left to PetitionListener.
        FooPetition fooPetition = Petition.getSubmittedList(mContext, DomainManager.getActiveDomainId(), feature.getId(), feature.getName(), "", currentPage, isReceived, true).setPetitionListener(new PetitionListener(this) {


            @Override
            public void onSuccessful(Object handler, boolean isFresh) {

                setForms(handler);
            }
        });

        fooPetition.setSilent(isSilent);
        fooPetition.run();

    }

    private void setForms(Object handler) {

        // The handler must be a ReportedFormHandler, because any other type throws
        // ClassCastException here.
        ReportedFormHandler handler1 = (ReportedFormHandler) handler;
        hasMore = handler1.hasMore;
        // Each page is appended at the end, so earlier pages are kept. For example, 10 forms
        // followed by a page of 10 gives 20.
        forms.addAll(forms.size(), handler1.getForms());

        // The empty label appears only when the total is still zero after appending, so an empty
        // later page does not hide forms already shown.
        if (forms.size() > 0) {
            labelTextView.setVisibility(View.GONE);
        } else {
            labelTextView.setText(handler1.getNoContentText());
            labelTextView.setVisibility(View.VISIBLE);
        }
        formsAdapter.setType(handler1.getCategoryLabelName());
        // Hiding the bar clears the in-flight flag, which lets the scroll listener request the
        // next page.
        progressBar.setVisibility(View.GONE);
        formsAdapter.notifyDataSetChanged();

    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // Uses the title read from the intent in preGUI, which is null if that extra was absent.
        return new ToolbarConfig(title, RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_archived_forms;
    }


}
