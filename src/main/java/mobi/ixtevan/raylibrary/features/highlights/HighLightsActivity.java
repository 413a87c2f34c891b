/*
 * Shows a swipeable pager of highlight cards passed in through the launching Intent, opens it at a
 * chosen card, and can send one card back to the caller. preGUI reads the extras before GUI builds
 * the ViewPager2, so the adapter receives the list. The activity is handed to the adapter twice:
 * as itself, and as the DownloadingInterface whose downloading and doneDownloading calls show and
 * hide the loader. openFeature ends the screen with the chosen card as its result.
 */
package mobi.ixtevan.raylibrary.features.highlights;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import mobi.ixtevan.raylibrary.DownloadingInterface;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.adapter.HighlightsAdapter;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.system_permissions.RayDeniedPermission;
import mobi.ixtevan.raylibrary.object.Card;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class HighLightsActivity extends RayBaseActivity implements DownloadingInterface {

    public static String ARG_CARDS = "ARG_CARDS";
    public static String ARG_SELECTED_CARD_POSITION = "ARG_SELECTED_CARD_POSITION";
    public static int HighlightRequestCode = 753;

    private List<Card> highlights;
    private int selectedCardPosition;

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // Unchecked cast: the extra must be a Serializable List of Card; if it is absent,
        // highlights stays null and is still passed to the adapter.
        highlights = (List<Card>) getIntent().getSerializableExtra(ARG_CARDS);
        // With no extra the pager opens on position 0, the first card.
        selectedCardPosition = getIntent().getIntExtra(ARG_SELECTED_CARD_POSITION, 0);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);

        final ViewPager2 pager = findViewById(R.id.view_pager);
        pager.setAdapter(new HighlightsAdapter(this, highlights, this));
        // Passing false jumps straight to the page instead of animating through every earlier one.
        pager.setCurrentItem(selectedCardPosition, false);

    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.highlight), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_highlight;
    }

    @Override
    public void downloading() {
        showLoader();
    }

    @Override
    public void doneDownloading() {
        hideLoader();
    }

    @Override
    public void onPermissionsDenied(List<RayDeniedPermission> list, int requestCode) {
        // The same toast is shown whatever permissions were denied and whatever the request code.
        Toast.makeText(mContext, getString(R.string.permission__to_save_files, AppConfig.appName), Toast.LENGTH_LONG).show();
    }

    /**
     * The card goes back under the key "CARD" with RESULT_OK, and finish returns control to the
     * caller.
     */
    public void openFeature(Card feature) {
        Intent data = new Intent();
        data.putExtra("CARD",feature);
        setResult(RESULT_OK, data);
        finish();
    }
}
