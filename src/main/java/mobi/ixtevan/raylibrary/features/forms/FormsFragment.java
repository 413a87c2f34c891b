/*
 * Lists the forms handed in through the fragment arguments and opens the chosen one for filling.
 * preGUI copies "feature" and the Form items of "forms" into fields. GUI then builds the list and
 * the empty-state text from them, so the arguments must be read before GUI runs. The adapter reads
 * the same forms list and never changes it. A tap on a row goes through openForm, which puts the
 * form in a Bundle under ARG_FORM and hands it to SubmitFormDynamicActivity with the feature.
 */
package mobi.ixtevan.raylibrary.features.forms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.SubmitFormDynamicActivity;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.databinding.ItemFormBinding;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.rayui.FFTextView;

/**
 * One page of FormsCategoriesFragment: the forms of one category ("forms"), each opening the
 * screen that fills and sends it. The page has no toolbar of its own.
 */
public class FormsFragment extends RayBaseFragment {

    /**
     * Key of the Form handed to SubmitFormDynamicActivity.openForm in its init data.
     */
    public static final String ARG_FORM = "ARG_FORM";

    private Feature feature;
    private final ArrayList<Form> forms = new ArrayList<>();

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, feature stays null and the list stays empty, so GUI shows the empty
        // text.
        if (args == null) return;
        feature = (Feature) args.getSerializable("feature");
        Serializable items = args.getSerializable("forms");
        // Items of another kind are left out, so only forms are listed.
        if (items instanceof ArrayList) {
            for (Object item : (ArrayList<?>) items) {
                if (item instanceof Form) forms.add((Form) item);
            }
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        RecyclerView rvForms = findViewById(R.id.rvForms);
        FFTextView tvEmpty = findViewById(R.id.tvEmpty);
        rvForms.setLayoutManager(new LinearLayoutManager(mContext));
        rvForms.setAdapter(new FormsAdapter());
        // The empty text shows only when no form is listed. It takes the feature's no-content text
        // when the feature and its settings exist, and otherwise keeps the layout's own text.
        tvEmpty.setVisibility(forms.isEmpty() ? View.VISIBLE : View.GONE);
        if (feature != null && feature.getSettings() != null) {
            tvEmpty.setText(feature.getSettings().getNoContentText());
        }
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_forms;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public String getGAName() {
        // This page reports no screen name of its own.
        return null;
    }

    private void openForm(Form form) {
        // Taps are ignored when the host is not a RayBaseActivity, since openForm needs one to
        // start from.
        if (!(getLifecycleActivity() instanceof RayBaseActivity)) return;
        Bundle initData = new Bundle();
        initData.putSerializable(ARG_FORM, form);
        SubmitFormDynamicActivity.openForm((RayBaseActivity) getLifecycleActivity(), feature, initData);
    }

    private class FormsAdapter extends RecyclerView.Adapter<FormsAdapter.FormViewHolder> {

        @NonNull
        @Override
        public FormViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FormViewHolder(ItemFormBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FormViewHolder holder, int position) {
            // Each row reads forms by position, and the list is filled in preGUI before the
            // adapter is created.
            Form form = forms.get(position);
            holder.binding.textViewType.setText(form.getName());
            // The else branch sets the placeholder, so a recycled row without an image URL does
            // not keep the previous row's image.
            if (!TextUtils.isEmpty(form.getImageUrl())) {
                holder.binding.imageViewIcon.setImageUrl(form.getImageUrl());
            } else {
                holder.binding.imageViewIcon.setImageResource(R.drawable.forms_placeholder);
            }
            // The listener captures the form bound to this position, so each rebind replaces it
            // with the row's current form.
            holder.binding.mainLayout.setOnClickListener(v -> openForm(form));
        }

        @Override
        public int getItemCount() {
            return forms.size();
        }

        class FormViewHolder extends RecyclerView.ViewHolder {
            private final ItemFormBinding binding;

            FormViewHolder(ItemFormBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
