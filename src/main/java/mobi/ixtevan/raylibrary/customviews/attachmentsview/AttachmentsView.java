package mobi.ixtevan.raylibrary.customviews.attachmentsview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mobi.ixtevan.raylibrary.AttachmentHandler;
import mobi.ixtevan.raylibrary.DownloadingInterface;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;

/**
 * Lists attachments one row each (file icon and name).
 * <ul>
 * <li>setAttachments: every row opens its file through AttachmentHandler, which reports a needed
 * download to the DownloadingInterface.</li>
 * <li>setAttachment: a single row whose tap is left to the click listener set on this view, with
 * an optional remove button.</li>
 * </ul>
 */
public class AttachmentsView extends LinearLayout {

    public AttachmentsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AttachmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AttachmentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows with one per attachment; a null list leaves the view empty.
     */
    public void setAttachments(RayBaseActivity activity, List<? extends AttachmentRowItem> attachments,
                               DownloadingInterface downloadingInterface) {
        removeAllViews();
        if (attachments == null) return;

        AttachmentHandler handler = new AttachmentHandler(downloadingInterface);
        for (AttachmentRowItem item : attachments) {
            View row = addRow(item);
            row.setOnClickListener(v -> handler.openAttachment(activity, item));
        }
    }

    public void setAttachment(AttachmentRowItem attachment) {
        setAttachment(attachment, false, null);
    }

    /**
     * Shows the single attachment. With removable set, a remove button runs onRemove.
     */
    public void setAttachment(AttachmentRowItem attachment, boolean removable, Runnable onRemove) {
        removeAllViews();
        if (attachment == null) return;

        View row = addRow(attachment);
        ImageView ivRemove = row.findViewById(R.id.ivAttachmentRemove);
        if (removable) {
            ivRemove.setVisibility(VISIBLE);
            ivRemove.setOnClickListener(v -> {
                if (onRemove != null) onRemove.run();
            });
        } else {
            ivRemove.setVisibility(GONE);
        }
        // Taps on the row itself go to this view's own click listener.
        row.setOnClickListener(v -> performClick());
    }

    private View addRow(AttachmentRowItem item) {
        View row = inflate(getContext(), R.layout.view_attachments_row, null);
        TextView tvName = row.findViewById(R.id.tvAttachmentName);
        // A nameless attachment shows its file type instead, e.g. "PDF".
        String name = item.getName();
        if (TextUtils.isEmpty(name) && item.getFileType() != null) {
            name = item.getFileType().toUpperCase();
        }
        tvName.setText(name);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }
}
