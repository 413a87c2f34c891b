/*
 * Lets the user fill in and send one form of a feature. openForm packs the feature and init data
 * into the intent, and preGUI reads them back, with the Form being optional. RayBaseActivity then
 * runs GUI, which builds an empty field container and keeps submit disabled. postGUI starts the
 * field request, and showFields fills the container and enables submit. On submit, validateFields
 * checks the views currently in the container before submitForm posts their JSON values, and a
 * successful submit closes the screen with RESULT_OK. feature, form and initData are set once in
 * preGUI and read by every later step.
 */
package mobi.ixtevan.raylibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.http.Inquiry;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.FormFieldsHandler;
import mobi.ixtevan.raylibrary.databinding.ActivitySubmitDynamicLayoutBinding;
import mobi.ixtevan.raylibrary.features.forms.Form;
import mobi.ixtevan.raylibrary.features.forms.FormsFragment;
import mobi.ixtevan.raylibrary.object.DynamicFields.DynamicField;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.DynamicFieldView.DynamicFieldLayout;
import mobi.ixtevan.raylibrary.view.DynamicFieldView.material.DynamicFieldMaterialView;
import mobi.ixtevan.raylibrary.view.DynamicFieldView.material.DynamicFieldMaterialViewFactory;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Fills and sends one form of a feature. The form's dynamic fields are fetched
 * (Petition.getFormFields) and shown as inputs; submit checks the required ones and sends the
 * values (Petition.submitForm), then closes.
 * <p>
 * Init data: the Form under FormsFragment.ARG_FORM (none for a feature with a single form, such as
 * "booking_requests"); ARG_FIRST_FIELD_VALUE prefills the first field and ARG_DISABLE_FIRST_FIELD
 * locks it.
 */
public class SubmitFormDynamicActivity extends RayBaseActivity {

    public static final String ARG_DISABLE_FIRST_FIELD = "ARG_DISABLE_FIRST_FIELD";
    public static final String ARG_FIRST_FIELD_VALUE = "ARG_FIRST_FIELD_VALUE";
    private static final String ARG_FEATURE = "ARG_FEATURE";
    private static final String ARG_INIT_DATA = "ARG_INIT_DATA";

    /**
     * Bound in GUI, so it is null during preGUI.
     */
    private ActivitySubmitDynamicLayoutBinding binding;
    /**
     * Holds only the views built by showFields, so validateFields and getJsonDynamicFieldValues
     * see exactly the shown fields.
     */
    private DynamicFieldLayout dynamicFieldLayout;
    private Feature feature;
    private Form form;
    /**
     * Never null after preGUI: an empty Bundle stands in when the extra is missing.
     */
    private Bundle initData;

    /**
     * Nothing opens without a feature (e.g. when the community has no such feature).
     */
    public static void openForm(RayBaseActivity activity, Feature feature, Bundle initData) {
        // Returns without starting anything rather than opening a screen that postGUI would close
        // at once.
        if (activity == null || feature == null) return;
        Intent intent = new Intent(activity, SubmitFormDynamicActivity.class);
        intent.putExtra(ARG_FEATURE, feature);
        // An empty Bundle is stored when initData is null, so the receiving side can read keys
        // without a null check.
        intent.putExtra(ARG_INIT_DATA, initData != null ? initData : new Bundle());
        activity.startActivity(intent);
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        feature = (Feature) getIntent().getSerializableExtra(ARG_FEATURE);
        initData = getIntent().getBundleExtra(ARG_INIT_DATA);
        // Guards against an intent built without openForm.
        if (initData == null) initData = new Bundle();
        // Null when the caller gave no Form; getFormId then sends null as the form id.
        form = (Form) initData.getSerializable(FormsFragment.ARG_FORM);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_submit_dynamic_layout;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // The layout from getContentView is the first child of the window's content frame, so
        // binding to it reuses the views already inflated instead of inflating a second copy.
        binding = ActivitySubmitDynamicLayoutBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.layoutUpperTab.getRoot().setVisibility(View.GONE);

        dynamicFieldLayout = new DynamicFieldLayout(this);
        // Converts 16dp to pixels and rounds. For example, at density 2.0 this gives 32px. No top
        // padding is added.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        dynamicFieldLayout.setPadding(padding, 0, padding, padding);
        binding.fieldScrollView.addView(dynamicFieldLayout);

        // Enabled once the fields have loaded.
        binding.buttonSubmit.setEnabled(false);
        binding.buttonSubmit.setOnClickListener(v -> submitForm());
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        super.postGUI(savedInstanceState);
        // Checked here, before getFormFields, because that call and submitForm both dereference
        // feature.
        if (feature == null) {
            finish();
            return;
        }
        getFormFields();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // The title falls back from the form's name, to the feature's display name, to "". An
        // empty form name counts as missing.
        String title = form != null && !TextUtils.isEmpty(form.getName()) ? form.getName()
                : feature != null ? feature.getDisplayName() : "";
        return new ToolbarConfig(title, RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        // With a feature named "Feedback" this gives "Forms - Submit - Feedback". Without a
        // feature the suffix is dropped.
        return "Forms - Submit" + (feature != null ? " - " + feature.getDisplayName() : "");
    }

    private String getFormId() {
        return form != null ? form.getId() : null;
    }

    private void getFormFields() {
        Petition.getFormFields(this, DomainManager.getActiveDomainId(), feature.getId(), feature.getName(), getFormId())
                .setPetitionListener(new PetitionListener(this) {
                    @Override
                    public void onSuccessful(Object result, boolean cached) {
                        showFields(((FormFieldsHandler) result).getFields());
                    }

                    @Override
                    public void onFailed() {
                        // Submit stays disabled after this, so the user cannot send an empty form.
                        Toast.makeText(mContext, R.string.error_try_again_later, Toast.LENGTH_SHORT).show();
                    }
                })
                .run();
    }

    private void showFields(List<DynamicField> fields) {
        // The first field shown is the first active one.
        DynamicField firstField = null;
        // Inactive fields are skipped, so the prefill goes to the first active field rather than
        // to the first one in the list.
        for (DynamicField field : fields) {
            if (field.isActive()) {
                firstField = field;
                break;
            }
        }
        Map<String, String> values = new HashMap<>();
        // The prefill is keyed by that field's id in the values map the factory reads. Nothing is
        // prefilled when no field is active or the key is absent.
        if (firstField != null && initData.containsKey(ARG_FIRST_FIELD_VALUE)) {
            values.put(firstField.getFieldId(), initData.getString(ARG_FIRST_FIELD_VALUE));
        }

        List<View> views = DynamicFieldMaterialViewFactory.getInstance().getDynamicView(this, fields, true, values);
        // Disables whichever view the factory returned first, and only when at least one view came
        // back.
        if (!views.isEmpty() && initData.getBoolean(ARG_DISABLE_FIRST_FIELD, false)) {
            views.get(0).setEnabled(false);
        }
        // Cleared first so a repeated load replaces the fields instead of appending a second set.
        dynamicFieldLayout.removeAllViews();
        dynamicFieldLayout.addDynamicViews(views);
        // Submit stays disabled when there are no fields.
        binding.buttonSubmit.setEnabled(!views.isEmpty());
    }

    /**
     * Marks each required field left empty; true when there is none.
     */
    private boolean validateFields() {
        boolean valid = true;
        // Every child is checked instead of stopping at the first miss, so all empty required
        // fields get marked at once.
        for (int i = 0; i < dynamicFieldLayout.getChildCount(); i++) {
            View child = dynamicFieldLayout.getChildAt(i);
            // Skips any child that is not a field view.
            if (!(child instanceof DynamicFieldMaterialView)) continue;
            DynamicFieldMaterialView fieldView = (DynamicFieldMaterialView) child;
            if (fieldView.getDynamicField().isRequired() && TextUtils.isEmpty(fieldView.getValue())) {
                fieldView.setError(getString(R.string.field_is_not_filled));
                valid = false;
            } else {
                // Clears an error left from an earlier attempt once the field is filled.
                fieldView.setError(null);
            }
        }
        return valid;
    }

    private void submitForm() {
        // An invalid form is not sent and the button stays enabled.
        if (!validateFields()) return;
        // Disabled while the request runs so a second tap cannot send the form twice. The failure
        // callbacks enable it again.
        binding.buttonSubmit.setEnabled(false);
        Petition.submitForm(this, DomainManager.getActiveDomainId(), feature.getId(), feature.getName(), getFormId(),
                dynamicFieldLayout.getJsonDynamicFieldValues())
                .setPetitionListener(new PetitionListener(this) {
                    @Override
                    public void onSuccessful(Object result, boolean cached) {
                        Toast.makeText(mContext, R.string.successfully_submitted, Toast.LENGTH_SHORT).show();
                        // Lets a caller that started this screen for a result see the success.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onConnectionNotAvailable(Inquiry<String> inquiry) {
                        // PetitionListener shows the connection error without calling onFailed.
                        super.onConnectionNotAvailable(inquiry);
                        // Without this override the button would stay disabled after a connection
                        // error, because onFailed is not called in that case.
                        binding.buttonSubmit.setEnabled(true);
                    }

                    @Override
                    public void onFailed() {
                        binding.buttonSubmit.setEnabled(true);
                        Toast.makeText(mContext, R.string.error_try_again_later, Toast.LENGTH_SHORT).show();
                    }
                })
                .run();
    }
}
