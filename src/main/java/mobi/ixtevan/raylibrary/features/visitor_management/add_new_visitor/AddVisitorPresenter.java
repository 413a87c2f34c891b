/*
 * Drives the visitor form from the field-state map in the visit management settings, where each
 * method walks that map and asks the view for the widget behind each key. onViewStarted shows or
 * hides each widget and marks the required ones. isDataValid checks required text fields and sets
 * errors on them. getVisitor reads the non-hidden fields into a new Visitor, and setVisitor writes
 * a visitor back into them. doneEditingVisitor sends an edit through the repository and reports
 * the outcome to the view. Only onViewStarted checks that the settings and visitor settings exist,
 * so the other map-walking methods depend on that check having passed.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_new_visitor;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.FieldState;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitManagementSettings;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitorSettings;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;
import mobi.ixtevan.raylibrary.utils.EmailUtils;
import mobi.ixtevan.raylibrary.utils.StringUtils;

public class AddVisitorPresenter implements AddVisitorContract.Presenter {

    private final AddVisitorContract.View view;
    private final VisitManagementSettings settings;
    private final VisitManagementRepository visitRepo;

    /**
     * Collects the subscription made by doneEditingVisitor for the edit request.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AddVisitorPresenter(AddVisitorContract.View view, VisitManagementSettings settings, VisitManagementRepository visitRepo) {
        this.view = view;
        this.settings = settings;
        this.visitRepo = visitRepo;
    }

    @Override
    public void onViewStarted() {
        // With no settings there is nothing to lay out, so the view switches to its error message
        // and no field state is applied.
        if (settings == null || settings.getVisitorSettings() == null) {
            view.showContentError();
            return;
        }
        // Keys that the view maps to no widget come back as null, and setFieldByState skips them.
        for (Map.Entry<VisitorSettings.FieldString, FieldState> entry : settings.getVisitorSettings().getFieldStateMap().entrySet()) {
            setFieldByState(entry.getValue(), view.getViewByKey(entry.getKey()));
        }
    }

    @Override
    public boolean isDataValid() {
        // The flag only ever goes from true to false, so every required field is checked even
        // after one fails and all errors appear at once.
        boolean isValid = true;
        for (Map.Entry<VisitorSettings.FieldString, FieldState> entry : settings.getVisitorSettings().getFieldStateMap().entrySet()) {
            // Only REQUIRED entries are checked, so VISIBLE fields may be left empty.
            if (entry.getValue() == FieldState.REQUIRED) {
                android.view.View view = this.view.getViewByKey(entry.getKey());
                switch (entry.getKey()) {
                    case FIRSTNAME_FIELD:
                    case LASTNAME_FIELD:
                    case EMAIL_FIELD:
                    case ID_NUMBER_FIELD:
                    case NATIONALITY_FIELD:
                        // A widget that is not a TextInputLayout, or a layout whose edit text or
                        // text is null, passes without a check.
                        if (view instanceof TextInputLayout) {
                            TextInputEditText editText = (TextInputEditText) ((TextInputLayout) view).getEditText();
                            if (editText != null && editText.getText() != null) {
                                if (TextUtils.isEmpty(editText.getText().toString())) {
                                    editText.setError(App.get().getString(R.string.field_is_not_filled));
                                    isValid = false;
                                }
                                else if (entry.getKey() == VisitorSettings.FieldString.EMAIL_FIELD && EmailUtils.emailAddressNotValid(editText.getText().toString())) {
                                    editText.setError(App.get().getString(R.string.validation__email));
                                    isValid = false;
                                }
                                else {
                                    // Clearing the error removes a message left over from an
                                    // earlier failed check of the same field.
                                    editText.setError(null);
                                }
                            }
                        }
                        break;
                }
            }
        }
        return isValid;
    }

    @Override
    public Visitor getVisitor(int visitorId) {
        Visitor visitor = new Visitor();
        // -1 marks a visitor that is not yet saved, so its id stays at Visitor's default; any
        // other value, such as the id of the visitor being edited, is copied in.
        if (visitorId != -1) {
            visitor.setId(visitorId);
        }
        for (Map.Entry<VisitorSettings.FieldString, FieldState> entry : settings.getVisitorSettings().getFieldStateMap().entrySet()) {
            // Hidden fields are skipped and keep their Visitor defaults, while a shown field
            // without a text widget is set to an empty string by getFieldValue.
            if (entry.getValue() != FieldState.HIDDEN) {
                android.view.View view = this.view.getViewByKey(entry.getKey());
                switch (entry.getKey()) {
                    case FIRSTNAME_FIELD:
                        visitor.setFirstName(getFieldValue(view));
                        break;
                    case LASTNAME_FIELD:
                        visitor.setLastName(getFieldValue(view));
                        break;
                    case EMAIL_FIELD:
                        visitor.setEmail(getFieldValue(view));
                        break;
                    case ID_NUMBER_FIELD:
                        visitor.setIdNumber(getFieldValue(view));
                        break;
                    case NATIONALITY_FIELD:
                        visitor.setNationality(getFieldValue(view));
                        break;
                }
            }
        }
        return visitor;
    }

    private void setFieldByState(FieldState state, android.view.View view) {

        // Keys with no widget in the view are ignored.
        if (view == null) {
            return;
        }

        // A key whose state is null in the settings is treated the same as HIDDEN.
        if (state == null) {

            view.setVisibility(android.view.View.GONE);
            return;
        }

        switch (state) {
            case HIDDEN:
                view.setVisibility(android.view.View.GONE);
                break;
            case VISIBLE:
                view.setVisibility(android.view.View.VISIBLE);
                break;
            case REQUIRED:
                view.setVisibility(android.view.View.VISIBLE);
                if (view instanceof TextInputLayout) {
                    // Only text input layouts get the required-star mark; any other widget is just
                    // made visible.
                    StringUtils.appendRequiredStar((TextInputLayout) view);
                }
                break;
        }
    }

    /**
     * Returns the text of a TextInputLayout's edit text, or an empty string for any other widget,
     * for null, or for a layout without an edit text.
     */
    private String getFieldValue(android.view.View view) {
        if (view instanceof TextInputLayout) {
            EditText editText = ((TextInputLayout) view).getEditText();
            if (editText != null) {
                return editText.getText().toString();
            }
        }
        return "";
    }

    /**
     * Writes only into a TextInputLayout's edit text; any other widget, or null, is left
     * unchanged.
     */
    private void setFieldValue(android.view.View view, String val) {
        if (view instanceof TextInputLayout) {
            EditText editText = ((TextInputLayout) view).getEditText();
            if (editText != null) {
                editText.setText(val);
            }
        }
    }

    @Override
    public void setVisitor(Visitor visitor) {
        for (Map.Entry<VisitorSettings.FieldString, FieldState> entry : settings.getVisitorSettings().getFieldStateMap().entrySet()) {
            // Hidden fields are left untouched, matching getVisitor, so filling the form and
            // reading it back cover the same set of fields.
            if (entry.getValue() != FieldState.HIDDEN) {
                android.view.View view = this.view.getViewByKey(entry.getKey());
                switch (entry.getKey()) {
                    case FIRSTNAME_FIELD:
                        setFieldValue(view, visitor.getFirstName());
                        break;
                    case LASTNAME_FIELD:
                        setFieldValue(view, visitor.getLastName());
                        break;
                    case EMAIL_FIELD:
                        setFieldValue(view, visitor.getEmail());
                        break;
                    case ID_NUMBER_FIELD:
                        setFieldValue(view, visitor.getIdNumber());
                        break;
                    case NATIONALITY_FIELD:
                        setFieldValue(view, visitor.getNationality());
                        break;
                }
            }
        }
    }

    @Override
    public void doneEditingVisitor(Visitor visitor) {
        // A null visitor is ignored and no loading is shown.
        if (visitor != null) {
            view.showLoading();
            // Both outcomes go back to the view: success hands over to onEditSuccess without
            // reading the response, and any error replaces the form with the error message.
            compositeDisposable.add(visitRepo.editVisitor(visitor).subscribe(visitorApiResponse -> view.onEditSuccess(), throwable -> {
                view.showContentError();
            }));
        }
    }
}
