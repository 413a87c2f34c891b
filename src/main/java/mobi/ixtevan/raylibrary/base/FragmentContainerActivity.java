package mobi.ixtevan.raylibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;

/**
 * A plain screen that shows one fragment (which brings its own toolbar). The fragment is made again
 * in the new screen from its class and arguments, so it must have a public no-argument constructor
 * and keep what it needs in its arguments.
 */
public class FragmentContainerActivity extends RayBaseActivity {

    private static final String EXTRA_FRAGMENT_CLASS = "EXTRA_FRAGMENT_CLASS";
    private static final String EXTRA_FRAGMENT_ARGS = "EXTRA_FRAGMENT_ARGS";

    public static void openFragment(Context context, Fragment fragment) {
        if (context == null || fragment == null) return;
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragment.getClass().getName());
        if (fragment.getArguments() != null) {
            intent.putExtra(EXTRA_FRAGMENT_ARGS, fragment.getArguments());
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return;
        String className = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        if (className == null) {
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), className);
        fragment.setArguments(getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
        replaceFragment(fragment, false, false);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current instanceof BaseFragment && ((BaseFragment) current).consumeBackPress()) return;
        super.onBackPressed();
    }
}
