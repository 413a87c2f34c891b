/*
 * Shows the chats screen: it inflates its layout, gives BaseFragment a MAIN-type toolbar config
 * titled with the chats string, and reports "Chats Screen" from getGAName.
 */
package mobi.ixtevan.raylibrary.section.chats;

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
 * Chats Screen: only opens and shows its screen; nothing in the app describes more of it.
 */
public class ChatsFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would fail when that happens.
        return inflater.inflate(R.layout.fragment_chats, container, false);
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.chats, RayToolbar.Type.MAIN, "chats");
    }

    @Override
    public String getGAName() {
        return "Chats Screen";
    }
}
