/*
 * Reads the visit code from the fragment arguments and shows it as text. It turns the code into a
 * QR bitmap through QrCodeHandler and wires the share icon to that same bitmap. When no image is
 * produced, the share icon gets no listener and the image view keeps whatever its layout gives it.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.utils.ShareUtils;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.qrcode.QrCodeHandler;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Shows an approved visit's code as a large QR image, with the code under it. The code comes in
 * the "VISIT_QR_CODE" argument; the share icon shares the image.
 */
public class VisitQrCodeFragment extends RayBaseFragment {

    private static final String ARG_VISIT_QR_CODE = "VISIT_QR_CODE";

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // Missing arguments and a missing key both give null, and the text view then shows
        // nothing.
        String code = getArguments() != null ? getArguments().getString(ARG_VISIT_QR_CODE) : null;

        ImageView ivQrCode = findViewById(R.id.ivQrCode);
        TextView tvVisitCode = findViewById(R.id.tvVisitCode);
        tvVisitCode.setText(code);

        // Generation is skipped without a code; 500 is passed as the image size. A null result
        // also skips the image and the share setup.
        Bitmap qrImage = code != null ? QrCodeHandler.generateQrCodeImage(code, 500) : null;
        if (qrImage != null) {
            ivQrCode.setImageBitmap(qrImage);
            // The lambda captures the bitmap already on screen, so a share sends that image
            // without generating it again.
            findViewById(R.id.shareQrCode).setOnClickListener(view ->
                    ShareUtils.openShareImageIntent(requireContext(), qrImage));
        }
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.visit_code), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_visit_qr_code;
    }

    @Override
    public String getGAName() {
        return "Visit Management QR Code";
    }
}
