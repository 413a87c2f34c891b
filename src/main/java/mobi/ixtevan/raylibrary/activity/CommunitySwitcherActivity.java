/*
 * Builds a vertical list of the user's domains from DomainManager and hands it to
 * CommunitiesListAdapter in its Switcher mode.
 */
package mobi.ixtevan.raylibrary.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.adapter.CommunitiesListAdapter;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Lists the user's communities (domains); picking one is the adapter's job, which makes it the
 * active domain and reopens the main screen.
 */
public class CommunitySwitcherActivity extends RayBaseActivity {

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_community_switcher;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.communities, RayToolbar.Type.SUB, true);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_communities);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getDomains returns the map that DomainManager itself caches, read once when the screen
        // is built. The list is not rebuilt while the screen stays open.
        recyclerView.setAdapter(new CommunitiesListAdapter(this, DomainManager.getDomains(),
                CommunitiesListAdapter.CommunitiesScreen.Switcher));
    }
}
