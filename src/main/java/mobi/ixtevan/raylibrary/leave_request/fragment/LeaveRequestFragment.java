/*
 * Shows the leave request layout under a MAIN-type toolbar titled from the leave_request string,
 * and keeps no state of its own.
 */
package mobi.ixtevan.raylibrary.leave_request.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Leave Request Screen: only opens and shows its screen; nothing in the app describes more of it.
 */
public class LeaveRequestFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_leave_request, container, false);
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // The title comes from a string resource, so it follows the device language rather than a
        // domain's name for the feature.
        return new ToolbarConfig(R.string.leave_request, RayToolbar.Type.MAIN, "leave_request");
    }

    @Override
    public String getGAName() {
        // This is the name getGAName reports for this screen; keep it stable.
        return "Leave Request Screen";
    }
}
