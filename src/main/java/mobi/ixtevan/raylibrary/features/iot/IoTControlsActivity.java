/*
 * Hosts the IoT controls screen as a sub-level page with a back arrow: it reads a room id from the
 * launching intent and places a controls fragment for that room into the container view.
 */
package mobi.ixtevan.raylibrary.features.iot;

import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class IoTControlsActivity extends RayBaseActivity {

    public static final String ARG_ROOM_ID = "arg_room_id";

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.iot), RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_iot_controls;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        String roomId = getIntent().getStringExtra(ARG_ROOM_ID);
        // Without a room id nothing is added and the container stays empty.
        if (roomId != null) {
            IoTControlsFragment iotControlsFragment = IoTControlsFragment.newInstance(roomId, true);
            // On recreation the fragment manager restores the earlier fragment, so adding it again
            // would stack a second copy over it.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, iotControlsFragment, "IoTControlsFragment")
                        .commit();
            }

        }
    }
}
