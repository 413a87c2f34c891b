/*
 * A dialog fragment with a contact form addressed to a profile or a community. It reads the image,
 * title, bio and target id from its arguments. Sending checks that subject and body are both
 * non-empty, then issues Petition.sendEmail with the stored id. The dialog dismisses itself as
 * soon as the request starts, and the PetitionListener reports the result. onStart widens the
 * window to full width.
 */
package mobi.ixtevan.raylibrary.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.rayui.FFEditText;
import mobi.ixtevan.rayui.FFTextView;

public class SendEmailDialog extends DialogFragment {

    private AppCompatEditText body;
    private FFEditText subject;
    private String profileId;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The rounded inset background, title removal and pan-on-keyboard mode are applied to the
        // dialog window before the content is inflated.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_inset);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = inflater.inflate(R.layout.fragment_contact_form, container);
        // Arguments are required: the bundle is read below without a null check.
        Bundle bundle = getArguments();
        mContext = requireActivity();

        RoundedImageView roundedImageView = view.findViewById(R.id.imageView_circle_profile);
        CustomImageView customImageView = view.findViewById(R.id.imageView_profile);
        FFTextView title = view.findViewById(R.id.textView_title);
        FFTextView bio = view.findViewById(R.id.textView_bio);
        FFTextView sendButton = view.findViewById(R.id.textView_send);

        subject = view.findViewById(R.id.editText_subject);
        body = view.findViewById(R.id.editText_body);

        // Communities use the square CustomImageView, while profiles, or a missing flag, use the
        // rounded image; the other view is hidden.
        if (bundle.containsKey("is_community") && bundle.getBoolean("is_community")) {
            customImageView.setImageUrl(bundle.getString("image"));
            customImageView.setVisibility(View.VISIBLE);
            roundedImageView.setVisibility(View.GONE);
        } else {
            roundedImageView.setImageUrl(bundle.getString("image"));
            roundedImageView.setVisibility(View.VISIBLE);
            customImageView.setVisibility(View.GONE);
        }

        if (bundle.containsKey("title")) {
            title.setText(bundle.getString("title"));
        }
        // A missing bio clears the text, but a missing title leaves the layout's default.
        if (bundle.containsKey("bio")) {
            bio.setText(bundle.getString("bio"));
        } else {
            bio.setText("");
        }

        profileId = bundle.getString("id");

        sendButton.setOnClickListener((rootView) -> {
            // Both fields must be non-empty; the text is not trimmed, so whitespace alone passes.
            if (!subject.getText().toString().equals("") && !body.getText().toString().equals("")) {
                sendEmail(subject.getText().toString(), body.getText().toString());
            } else {
                Toast.makeText(mContext, R.string.please_fill_all_the_required_fields, Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    private void sendEmail(String subject, String body) {
        // The listener is attached before run() starts the request; the success toast uses the
        // context captured in onCreateView.
        Petition.sendEmail(mContext, profileId, subject, body).setPetitionListener(new PetitionListener(requireActivity()) {
            @Override
            public void onSuccessful(Object object, boolean hasChanges) {
                BaseHandler response = (BaseHandler) object;
                Toast.makeText(mContext, R.string.email_sent, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                Log.i("SendEmailDialog", "Failed to send email");
            }
        }).run();
        // The dialog closes right after the request starts, without waiting for a response.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        // Runs after the guard above, so the full-width, wrap-content size only applies once the
        // dialog window exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
