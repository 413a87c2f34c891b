/*
 * Shows the add-or-edit visitor form inside the visit management activity and passes the
 * presenter's view calls on to its widgets. onAttach injects the repository and takes the activity
 * as the settings callback. GUI then builds the presenter, binds the widgets, fills them from the
 * visitor passed to newInstance if there is one, applies field states and sets up the toolbar. The
 * toolbar's done action validates the form. It then either returns a new visitor to the listener
 * at once, or saves an edit first and returns it in onEditSuccess. The nationality field opens a
 * searchable country picker, and the chosen country comes back through onPickerItemSelected.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_new_visitor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.common.searchablelistpicker.model.SearchablePickerItem;
import mobi.ixtevan.raylibrary.common.searchablelistpicker.model.SearchableStringPickerItem;
import mobi.ixtevan.raylibrary.common.searchablelistpicker.ui.SearchableListPickerFragment;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitorSettings;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.common.callback.AddVisitorsListener;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class AddVisitorsFragment extends RayBaseFragment implements AddVisitorContract.View, SearchableListPickerFragment.CallBack {

    /**
     * Bundle key under which newInstance stores the visitor to edit; a null value under it means a
     * new visitor is being added.
     */
    private static final String KEY_EXISTING_VISITOR = "key_existing_visitor";

    private ScrollView formContainer;
    private TextView tvMessage;

    private TextInputLayout firstNameInputLayout;
    private TextInputLayout lastNameInputLayout;
    private TextInputLayout idInputLayout;
    private TextInputLayout emailInputLayout;
    private TextInputLayout nationalityInputLayout;
    private LoaderView vLoader;

    @Inject
    VisitManagementRepository visitRepo;

    private AddVisitorsListener addVisitorListener;
    /**
     * Visitor being edited, or null when adding; it picks the toolbar title and which path the
     * done action takes.
     */
    private Visitor existing;

    private VisitManagementCallback callback;

    private AddVisitorContract.Presenter presenter;

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        if (getArguments() != null) {
            existing = getArguments().getParcelable(KEY_EXISTING_VISITOR);
        }
        // Relies on callback having been set in onAttach; the settings passed here decide every
        // field's state in the presenter.
        presenter = new AddVisitorPresenter(this, callback.getSettings(), visitRepo);

        // the field views must exist before their states are applied
        initViews();
        presenter.onViewStarted();
        setupToolbar();
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        super.postGUI(savedInstanceState);
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.add_new_visitor), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_add_visitor;
    }

    @Override
    public void onAttach(Context context) {
        ((VisitManagementActivity) requireActivity()).visitComponent.inject(this);
        super.onAttach(context);

        callback = (VisitManagementActivity) requireActivity();
    }

    private void initViews() {

        formContainer = findViewById(R.id.formContainer);
        tvMessage = findViewById(R.id.tvMessage);
        firstNameInputLayout = findViewById(R.id.firstNameInputLayout);
        lastNameInputLayout = findViewById(R.id.lastNameInputLayout);
        idInputLayout = findViewById(R.id.idInputLayout);
        emailInputLayout = findViewById(R.id.emailInputLayout);
        nationalityInputLayout = findViewById(R.id.nationalityInputLayout);
        vLoader = findViewById(R.id.vLoader);

        // requireNonNull stops here if the nationality layout has no edit text; a tap opens the
        // country picker with this fragment as the callback for the choice.
        Objects.requireNonNull(nationalityInputLayout.getEditText()).setOnClickListener(v -> addFragment(SearchableListPickerFragment.newInstance(
                SearchableStringPickerItem.toList(S.utils.getCountryListByLocale()), this)));

        // Filling runs before onViewStarted, and setVisitor itself skips fields whose state is
        // HIDDEN.
        if (existing != null) {
            presenter.setVisitor(existing);
        }
    }

    private void setupToolbar() {
        if (existing != null) {
            toolbar.setmTitleBig(getString(R.string.edit_visitor));
        }
        toolbar.setRightText(getString(R.string.done), false, view -> {
            // Without a listener the done action does nothing, not even validation.
            if (addVisitorListener != null) {
                if (presenter.isDataValid()) {
                    if (existing != null) {
                        // An edit waits for the repository; the listener is told and the screen is
                        // closed only in onEditSuccess.
                        presenter.doneEditingVisitor(presenter.getVisitor(existing.getId()));
                    }
                    else {
                        // A new visitor is handed back at once without a repository call, and -1
                        // keeps its id at Visitor's default.
                        addVisitorListener.onAddVisitorCompleted(presenter.getVisitor(-1));
                        onBackPressed();
                    }
                }
                else {
                    Toast.makeText(getContext(), R.string.please_fill_all_the_required_fields, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void showContentError() {
        // The error state hides both the loader and the form, so it also ends a loading state
        // begun by showLoading.
        vLoader.setVisibility(View.GONE);
        formContainer.setVisibility(View.GONE);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(getString(R.string.error));
    }

    @Override
    public void showLoading() {
        // Only the loader is shown; the form's visibility is not changed.
        vLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEditSuccess() {
        vLoader.setVisibility(View.GONE);
        // Sends back a visitor rebuilt from the form with the edited id rather than the server
        // response; the done action checked that both existing and the listener were non-null
        // before starting the edit.
        addVisitorListener.onAddVisitorCompleted(presenter.getVisitor(existing.getId()));
        onBackPressed();
    }

    @Override
    public View getViewByKey(VisitorSettings.FieldString key) {
        // Any key not listed returns null, which the presenter treats as a field with no widget.
        switch (key) {
            case FIRSTNAME_FIELD:
                return firstNameInputLayout;
            case LASTNAME_FIELD:
                return lastNameInputLayout;
            case EMAIL_FIELD:
                return emailInputLayout;
            case ID_NUMBER_FIELD:
                return idInputLayout;
            case NATIONALITY_FIELD:
                return nationalityInputLayout;
            default:
                return null;
        }
    }

    @Override
    public String getGAName() {
        return "Add New Visitor";
    }

    public void setCallbackListener(AddVisitorsListener addVisitorListener) {
        this.addVisitorListener = addVisitorListener;
    }

    @Override
    public void onPickerItemSelected(SearchablePickerItem selectedItem) {
        // A null selection clears the nationality text instead of leaving the old value.
        if (nationalityInputLayout != null && nationalityInputLayout.getEditText() != null) {
            if (selectedItem != null) {
                nationalityInputLayout.getEditText().setText(selectedItem.getTitle());
            }
            else {
                nationalityInputLayout.getEditText().setText("");
            }

        }
    }


    /**
     * Passing null opens the form for a new visitor, and a visitor opens it in edit mode with its
     * fields filled.
     */
    public static AddVisitorsFragment newInstance(Visitor existing) {
        AddVisitorsFragment f = new AddVisitorsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_EXISTING_VISITOR, existing);
        f.setArguments(args);
        return f;
    }
}
