package mobi.ixtevan.raylibrary;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity;
import mobi.ixtevan.raylibrary.host.Host;

import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;


/**
 * Starts the program as a device would (README: "Start the program"): with the backend stand-in running, the app
 * is created from the manifest, LauncherActivity starts, and each screen it opens is followed in turn; each screen's
 * visible texts are printed and its picture is written to screens/NN-Name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends ProgramTest {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        File dir = new File(System.getProperty("project.basedir", "."), "screens");
        for (int n = 1; screen != null && n <= 8; n++) {
            Host.run(1500);
            String name = screen.getClass().getSimpleName();
            System.out.println("== Screen " + n + ": " + name);
            for (String text : Host.visibleTexts(screen)) System.out.println("   " + text);
            File png = Host.screenshot(screen, new File(dir, String.format("%02d-%s.png", n, name)));
            System.out.println("   picture: " + png);
            Intent next = Host.nextStarted(screen);
            screen = next == null ? null : Host.start(next);
        }
    }
}
