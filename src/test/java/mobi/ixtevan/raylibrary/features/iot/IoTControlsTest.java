/*
 * These tests cover the IoT room controls. Each test logs in with a chosen profile email, opens
 * the feature, picks a room from the room selector's popup menu, then taps device cells and their
 * dialogs. Device state lives in the maps of backend.trips.devices. Tests write those maps before
 * opening a room to set the starting state, and read them afterwards to see which commands
 * arrived. texts and cell force a phone-size layout first, so the grid's rows exist before they
 * are read. The last test sets AppConfig.bottomTabsConfig before logging in so the main screen
 * builds its tabs from it.
 */
package mobi.ixtevan.raylibrary.features.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.TabConfiguration;
import mobi.ixtevan.raylibrary.host.Host;
import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** IoT room controls, opened from the home screen's "iot" feature; rooms are the user's current trip bookings. */
public class IoTControlsTest extends ProgramTest {
    /** One of the emails the controls allow (IoTControlsPresenter.canControlDevices). */
    private static final String ALLOWED_EMAIL = "operator.one@controls.example";
    /**
     * Key of the device list in backend.trips.devices that serverState reads and edits; its
     * devices are the ones shown for Demo Room 1.
     */
    private static final String DEMO_ROOM = "d0642910-8b24-11ea-b765-b97ae9bb4e8f";

    /** Logs in, opens IoT as the home card does, and picks "Demo Room 1" in the room selector. */
    private Activity openDemoRoom(String email) throws Exception {
        // A null email leaves the account's profile as it is.
        MainActivity main = logIn(account -> {
            if (email != null) account.profile.put("email", email);
        });
        Activity iot = Host.openFeature(main, "iot");
        // The first room load shows either the content or the message view, and either ends the
        // wait.
        assertTrue("a room is shown", Host.waitFor(() ->
                iot.findViewById(R.id.vContent).isShown() || iot.findViewById(R.id.vMessage).isShown(), 10000));
        chooseRoom(iot, "Demo Room 1");
        // Desk lamp appearing marks that Demo Room 1's devices have loaded; on failure the message
        // lists the shown texts.
        assertTrue(String.valueOf(texts(iot)), Host.waitFor(() -> texts(iot).contains("Desk lamp"), 10000));
        return iot;
    }

    private static void chooseRoom(Activity iot, String name) {
        // The previous menu is kept so the wait only ends on a new menu, not on one left from an
        // earlier chooseRoom.
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        iot.findViewById(R.id.vRoomSelector).performClick();
        assertTrue("room menu", Host.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != before, 5000));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (name.contentEquals(item.getTitle())) {
                // The item is chosen by calling the menu's click listener, as a tap on it would.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        // Ends the test when no item in the menu has the asked-for title.
        throw new AssertionError("no room " + name + " to choose");
    }

    /** The texts the screen shows, laid out at phone size. */
    private static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout make the lists create their row views before
        // the texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return Host.visibleTexts(activity);
    }

    /** The grid cell of the device with that name. */
    private static View cell(Activity iot, String name) {
        // texts is called only for its layout, so the grid's children exist.
        texts(iot);
        ViewGroup grid = iot.findViewById(R.id.rvActionableDevices);
        // Only laid-out children are searched, so the device's cell must fit on the phone-size
        // screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tvName = grid.getChildAt(i).findViewById(R.id.tvName);
            if (name.contentEquals(tvName.getText())) return grid.getChildAt(i);
        }
        throw new AssertionError("no device " + name);
    }

    private static String stateShown(Activity iot, String name) {
        return ((TextView) cell(iot, name).findViewById(R.id.tvState)).getText().toString();
    }

    /** The state the server keeps for a device of the demo room. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> serverState(String uuid) {
        for (Map<String, Object> d : backend.trips.devices.get(DEMO_ROOM)) {
            // The map returned is the one the backend keeps, so writes to it change what the
            // server reports.
            if (uuid.equals(d.get("uuid"))) return (Map<String, Object>) d.get("last-state");
        }
        throw new AssertionError("no device " + uuid);
    }

    @Test
    public void choosingARoomLoadsThatRoomsDevices() throws Exception {
        Activity iot = openDemoRoom(null);
        List<String> shown = texts(iot);
        assertTrue(shown.toString(), shown.contains("Room climate") && shown.contains("Ceiling light")
                && shown.contains("Window curtain") && shown.contains("AC"));
        // Offline plug is among the room's devices but must not be listed.
        assertFalse("offline devices are left out", shown.contains("Offline plug"));

        chooseRoom(iot, "Demo Room 2");
        // Demo Room 2 shows the no-devices message.
        assertTrue(String.valueOf(texts(iot)), Host.waitFor(() ->
                texts(iot).contains(iot.getString(R.string.iot__controls_no_devices_available)), 10000));
    }

    @Test
    public void switchingAPlugSendsTheCommandAndTheNextListShowsIt() throws Exception {
        serverState("plug-1").put("power", "off");
        Activity iot = openDemoRoom(ALLOWED_EMAIL);
        assertEquals(iot.getString(R.string.iot__off), stateShown(iot, "Desk lamp"));

        cell(iot, "Desk lamp").performClick();
        // One tap turns the plug from off to on, both on the server and in the cell.
        assertTrue(Host.waitFor(() -> "on".equals(serverState("plug-1").get("power"))
                && iot.getString(R.string.iot__on).equals(stateShown(iot, "Desk lamp")), 10000));
        chooseRoom(iot, "Demo Room 2");
        // Leaving the room and coming back reloads its device list, which must show the new state.
        assertTrue(Host.waitFor(() -> !texts(iot).contains("Desk lamp"), 10000));
        chooseRoom(iot, "Demo Room 1");
        assertTrue(Host.waitFor(() -> texts(iot).contains("Desk lamp")
                && iot.getString(R.string.iot__on).equals(stateShown(iot, "Desk lamp")), 10000));
    }

    @Test
    public void aUserWithoutAnAllowedEmailCannotSwitchDevices() throws Exception {
        serverState("plug-1").put("power", "off");
        Activity iot = openDemoRoom("guest@mail.example");
        cell(iot, "Desk lamp").performClick();
        // The pause gives a command time to arrive; none may arrive for an email the controls do
        // not allow.
        Host.run(500);
        assertEquals("off", serverState("plug-1").get("power"));
        assertEquals(iot.getString(R.string.iot__off), stateShown(iot, "Desk lamp"));
    }

    @Test
    public void aCommandTheServerRefusesShowsItsMessageAndKeepsTheState() throws Exception {
        Map<String, Object> light = serverState("light-1");
        light.put("power", "on");
        Activity iot = openDemoRoom(ALLOWED_EMAIL);
        // The light goes offline only after the room has loaded, so it is shown and the command is
        // then refused.
        light.put("online", false);
        try {
            cell(iot, "Ceiling light").performClick();
            // The toast shows the server's refusal message.
            assertTrue(Host.waitFor(() -> "The device is offline".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertEquals("on", light.get("power"));
            assertEquals(iot.getString(R.string.iot__on), stateShown(iot, "Ceiling light"));
        } finally {
            // finally puts the light back online whether or not the checks pass.
            light.put("online", true);
        }
    }

    @Test
    public void curtainsOpenFromTheirControls() throws Exception {
        serverState("curtain-1").put("percentage", 0);
        Activity iot = openDemoRoom(ALLOWED_EMAIL);

        cell(iot, "Window curtain").performClick();
        // The latest dialog right after the tap is the curtain's controls.
        Dialog controls = ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(() -> "Window curtain".contentEquals(((TextView) controls.findViewById(R.id.tvCurtain)).getText()), 5000));
        controls.findViewById(R.id.btnOpen).performClick();
        // Open sets 100 percent, and the cell shows the curtain_v1_open text formatted with 100.
        assertTrue(Host.waitFor(() -> ((Number) serverState("curtain-1").get("percentage")).intValue() == 100
                && iot.getString(R.string.iot__curtain_v1_open, 100).equals(stateShown(iot, "Window curtain")), 10000));
    }

    @Test
    public void hvacPowerModeFanAndTemperatureAreSent() throws Exception {
        Map<String, Object> ac = serverState("hvac-1");
        ac.put("power", "off");
        ac.put("mode", "cold");
        ac.put("fan-speed", "low");
        ac.put("temperature", 24);
        // The starting state is off, cold mode, low fan and 24 degrees.
        Activity iot = openDemoRoom(ALLOWED_EMAIL);

        cell(iot, "AC").performClick();
        Dialog controls = ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(() -> "AC".contentEquals(((TextView) controls.findViewById(R.id.tvHVAC)).getText()), 5000));
        controls.findViewById(R.id.tbPowerState).performClick();
        controls.findViewById(R.id.vModeHeat).performClick();
        controls.findViewById(R.id.vFan).findViewById(R.id.btnPlus).performClick();
        controls.findViewById(R.id.vTemperature).findViewById(R.id.btnPlus).performClick();
        // Worked values: power toggles off to on, heat mode is chosen, fan plus goes low to mid
        // and temperature plus goes 24 to 25. The update sends them all, and the cell then starts
        // with 25.
        controls.findViewById(R.id.btnUpdate).performClick();
        assertTrue(String.valueOf(ac), Host.waitFor(() -> "on".equals(ac.get("power")) && "heat".equals(ac.get("mode"))
                && "mid".equals(ac.get("fan-speed")) && ((Number) ac.get("temperature")).doubleValue() == 25
                && stateShown(iot, "AC").startsWith("25"), 10000));
    }

    @Test
    public void theSensorsDialogListsEachSensorsState() throws Exception {
        // The balcony door is set open, so the sensors dialog must show one row reading open.
        serverState("door-1").put("open", true);
        Activity iot = openDemoRoom(null);

        iot.findViewById(R.id.ivSensors).performClick();
        assertTrue(Host.waitFor(() -> {
            Dialog sensors = ShadowDialog.getLatestDialog();
            ViewGroup rows = sensors.findViewById(R.id.llSensors);
            return rows != null && rows.getChildCount() == 1
                    && "Balcony door".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText())
                    && iot.getString(R.string.iot__open).contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tvState)).getText());
        }, 5000));
    }

    @Test
    public void theTripsAndIoTTabsAConfigNamesOpenTheirScreens() throws Exception {
        // A build whose app config names these tabs; read with LocalJsonConfig's naming, before the main screen builds them.
        AppConfig.bottomTabsConfig = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson("[{\"index\":0,\"feature\":\"home\"},{\"index\":1,\"feature\":\"trips\"},"
                        + "{\"index\":2,\"feature\":\"iot_2\"},{\"index\":3,\"feature\":\"more\"}]",
                        new TypeToken<List<TabConfiguration>>() { }.getType());
        MainActivity main = logIn();
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        // Tab 1 is named after trips and tab 2 after iot.
        assertEquals(main.getString(R.string.my_trips), String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(main.getString(R.string.iot), String.valueOf(tabs.getTabAt(2).getText()));

        tabs.getTabAt(1).select();
        assertTrue(String.valueOf(texts(main)), Host.waitFor(() ->
                texts(main).contains(main.getString(R.string.upcoming).toUpperCase()), 10000));
        tabs.getTabAt(2).select();
        assertTrue(String.valueOf(texts(main)), Host.waitFor(() -> texts(main).contains(
                ((Map<?, ?>) backend.trips.devices.get("107").get(0)).get("name")), 10000));
    }
}
