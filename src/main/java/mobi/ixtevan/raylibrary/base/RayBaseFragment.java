package mobi.ixtevan.raylibrary.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragment built in the same steps as BaseActivity: preGUI (in onCreate, before any view exists),
 * the layout from getContentView, then GUI and postGUI once the view is created and the toolbar is
 * set up.
 */
public abstract class RayBaseFragment extends BaseFragment {

    /**
     * The context of the host activity, set when the fragment is attached.
     */
    protected Context mContext;

    private View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preGUI(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentView(savedInstanceState), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
        GUI(savedInstanceState);
        postGUI(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    public abstract int getContentView(Bundle savedInstanceState);

    public void preGUI(Bundle savedInstanceState) {
    }

    public void GUI(Bundle savedInstanceState) {
    }

    public void postGUI(Bundle savedInstanceState) {
    }

    /**
     * The view with this id in the fragment's layout, or null when there is none or the view is
     * not created (yet or any more).
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * Opens the URL in the browser; nothing happens for an empty URL or when no app can open it.
     */
    public void openWebPage(String url) {
        if (TextUtils.isEmpty(url) || getContext() == null) return;
        Uri uri = Uri.parse(url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // no browser
        }
    }
}
