/*
 * Shows a list of attachments under a toolbar, and swaps a loader for the content while a download
 * runs. newInstance packs the list and an optional title into the arguments, and onCreate reads
 * them back into fields. toolbarConfig supplies a fallback title. postGUI passes the list to the
 * AttachmentsView, with this fragment as the DownloadingInterface whose two callbacks toggle the
 * loader. The host activity has to be a RayBaseActivity.
 */
package mobi.ixtevan.raylibrary.common.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.DownloadingInterface;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.attachmentsview.AttachmentsView;
import mobi.ixtevan.raylibrary.features.cards.objects.Attachment;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

import static mobi.ixtevan.raylibrary.constant.AnalyticsConstants.GAN_ATTACHMENTS_SCREEN;

public class DisplayAttachmentsFragment extends RayBaseFragment implements DownloadingInterface {
    public static final String ARG_ATTACHMENTS = "ARG_ATTACHMENTS";
    public static final String ARG_SCREEN_TITLE = "ARG_SCREEN_TITLE";
    private List<Attachment> attachments;
    private String screenTitle;

    /**
     * Same as the two-argument form with a null title, so the toolbar falls back to the string
     * resource.
     */
    public static DisplayAttachmentsFragment newInstance(List<Attachment> attachments) {
        return newInstance(null, attachments);
    }

    /**
     * A null or empty title is never stored, which leaves screenTitle null and triggers the
     * fallback in toolbarConfig.
     */
    public static DisplayAttachmentsFragment newInstance(String title, List<Attachment> attachments) {
        DisplayAttachmentsFragment displayAttachmentsFragment = new DisplayAttachmentsFragment();
        if (attachments != null) {
            Bundle args = new Bundle();
            if (!TextUtils.isEmpty(title)) {
                args.putString(ARG_SCREEN_TITLE, title);
            }
            // The cast only works if the caller's list really is an ArrayList of Parcelable items;
            // any other List implementation throws ClassCastException here.
            args.putParcelableArrayList(ARG_ATTACHMENTS, (ArrayList<? extends Parcelable>) attachments);
            displayAttachmentsFragment.setArguments(args);
        }
        return displayAttachmentsFragment;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // The fallback is written back into screenTitle, so later calls reuse it without another
        // resource lookup.
        if (TextUtils.isEmpty(screenTitle)) screenTitle = App.get().getString(R.string.attachments);
        return new ToolbarConfig(screenTitle,
                RayToolbar.Type.MAIN,
                true);
    }

    @Override
    public int getContentView(Bundle state) {
        return R.layout.fragment_display_attachments;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null list in newInstance sets no arguments, so both fields stay null and postGUI hands
        // null attachments to the view.
        if (getArguments() != null) {
            attachments = getArguments().getParcelableArrayList(ARG_ATTACHMENTS);
            screenTitle = getArguments().getString(ARG_SCREEN_TITLE);
        }
    }

    @Override
    public void postGUI(Bundle state) {
        super.postGUI(state);
        AttachmentsView attachmentsView = findViewById(R.id.attachmentsView);
        // A host that is not a RayBaseActivity stops here with a RuntimeException.
        if (getLifecycleActivity() instanceof RayBaseActivity) {
            attachmentsView.setAttachments((RayBaseActivity) requireActivity(), attachments, this);
        } else {
            throw new RuntimeException("Host activity must be instance of RayBaseActivity");
        }
    }

    @Override
    public void downloading() {
        // The loader and the content are always switched as a pair, and doneDownloading reverses
        // both.
        findViewById(R.id.loader).setVisibility(View.VISIBLE);
        findViewById(R.id.content).setVisibility(View.GONE);
    }

    @Override
    public void doneDownloading() {
        findViewById(R.id.loader).setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
    }

    @Override
    public String getGAName() {
        return GAN_ATTACHMENTS_SCREEN;
    }
}
