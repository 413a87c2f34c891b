/*
 * Shows one invoice's attachments and lets the user pick a photo, gallery image or file through a
 * media picker activity. The picked path goes to the presenter, which uploads it and calls back
 * into this view. The invoice comes from newInstance and is read back from the arguments in
 * onCreate when the field is empty. The presenter is injected and given this view in onAttach, and
 * stopped in onDestroyView. Upload and download callbacks switch between a loader, the attachment
 * content and an empty placeholder through setContentLoading, which reads the invoice's current
 * attachment list.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.DownloadingInterface;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.RayMediaPickerActivity;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.databinding.FragmentUploadInvoiceDocumentsBinding;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.InvoiceDocument;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class UploadInvoiceDocumentsFragment extends BaseFragment implements UploadInvoiceDocumentsContract.View, DownloadingInterface {

    @Inject
    UploadInvoiceDocumentsContract.Presenter presenter;

    private FragmentUploadInvoiceDocumentsBinding binding;

    /**
     * Set by newInstance or from ARG_INVOICE in onCreate; onViewCreated and setContentLoading
     * dereference it, so it must be set before the view is created, and addInvoiceDocument changes
     * its attachment list in place.
     */
    private Invoice invoice;
    private static final String ARG_INVOICE = "ARG_INVOICE";

    public static UploadInvoiceDocumentsFragment newInstance(Invoice invoice) {
        UploadInvoiceDocumentsFragment fragment = new UploadInvoiceDocumentsFragment();
        fragment.setInvoice(invoice);
        // Kept in the arguments too, so a fragment recreated by the system still has it.
        Bundle args = new Bundle();
        args.putParcelable(ARG_INVOICE, invoice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments only when the field is empty, so an invoice set directly through
        // newInstance or setInvoice takes precedence over the parcelled copy.
        if (invoice == null && getArguments() != null) {
            invoice = getArguments().getParcelable(ARG_INVOICE);
        }
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.proof_of_payment), RayToolbar.Type.MAIN, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUploadInvoiceDocumentsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty list shows the content and fills the attachments view, passing this fragment
        // as its DownloadingInterface; a null or empty list shows only the empty placeholder.
        if (invoice.getAttachments() != null && !invoice.getAttachments().isEmpty()) {
            binding.emptyView.setVisibility(View.GONE);
            binding.content.setVisibility(View.VISIBLE);
            binding.attachmentsView.setAttachments((RayBaseActivity) requireActivity(), invoice.getAttachments(), this);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.GONE);
        }
        // Offers the picker three actions: camera capture, gallery and file; the chosen path comes
        // back through onActivityResult and the presenter uploads it.
        binding.addProofOfPayment.setOnClickListener(clickedView -> {
            Intent intent = new Intent(requireContext(), RayMediaPickerActivity.class);
            ArrayList<Integer> items = new ArrayList<>();
            items.add(RayMediaPickerActivity.MediaAction.CAMERA_TAKE.getValue());
            items.add(RayMediaPickerActivity.MediaAction.CAMERA_GALLERY.getValue());
            items.add(RayMediaPickerActivity.MediaAction.FILE.getValue());
            intent.putIntegerArrayListExtra("dialog_items", items);
            intent.putExtra("should_upload", false);
            // This request code must match the check in onActivityResult, or the picked file is
            // silently ignored.
            startActivityForResult(intent, 784);
        });
    }

    @Override
    public void onAttach(Context context) {
        // Injection has to happen before presenter is used two lines below, otherwise presenter
        // would still be null there.
        App.get().getLeaseComponent().inject(this);
        super.onAttach(context);
        presenter.onViewAttached(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding with the view; onViewStopped clears the presenter's pending upload
        // subscriptions so their callbacks do not reach the released binding.
        binding = null;
        presenter.onViewStopped();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result for this request; the presenter does nothing when the
        // returned "path" is null or empty.
        if (resultCode == Activity.RESULT_OK && requestCode == 784) {
            String path = data.getStringExtra("path");
            presenter.uploadAttachment(invoice, path);
        }
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    @Override
    public void addInvoiceDocument(InvoiceDocument newDocument) {
        List<InvoiceDocument> attachments = invoice.getAttachments();
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        attachments.add(newDocument);
        invoice.setAttachments(attachments);
        binding.attachmentsView.setAttachments((RayBaseActivity) requireActivity(), attachments, this);
        setContentLoading(false);
    }

    @Override
    public void setContentLoading(boolean isLoading) {
        // While loading, both content and empty view are hidden; when loading ends the choice
        // matches onViewCreated, based on whether the invoice now has attachments.
        if (isLoading) {
            binding.loader.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.loader.setVisibility(View.GONE);
            if (invoice.getAttachments() != null && !invoice.getAttachments().isEmpty()) {
                binding.content.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            } else {
                binding.content.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Ends loading before the toast, so a failed upload returns the screen to its content or
        // empty state.
        setContentLoading(false);
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public String getGAName() {
        return "Upload Invoice Documents Screen";
    }

    @Override
    public void downloading() {
        setContentLoading(true);
    }

    @Override
    public void doneDownloading() {
        setContentLoading(false);
    }
}
