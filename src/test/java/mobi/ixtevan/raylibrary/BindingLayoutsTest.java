/*
 * Finds every ViewBinding source in the project's databinding package, loads each class and calls
 * its static inflate(LayoutInflater) under the app theme, checking that a root comes back.
 * Failures are gathered rather than thrown at once, so one run lists every binding that breaks.
 */
package mobi.ixtevan.raylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.host.ProgramTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Every committed ViewBinding inflates its layout: the ids, view types, includes and root all match. */
public class BindingLayoutsTest extends ProgramTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // When project.basedir is set it anchors the path; otherwise the path is relative to the
        // working directory.
        File dir = new File(System.getProperty("project.basedir", "."),
                "src/main/java/mobi/ixtevan/raylibrary/databinding");
        String[] names = dir.list((d, n) -> n.endsWith("Binding.java"));
        assertNotNull(names);
        // A lower bound, so a wrong or empty directory fails here instead of letting the loop pass
        // with nothing checked.
        assertTrue(names.length >= 53);
        // A themed context lets layouts that use theme attributes resolve as they do in the app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName("mobi.ixtevan.raylibrary.databinding." + name.replace(".java", ""));
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class);
                assertNotNull(((ViewBinding) inflate.invoke(null, inflater)).getRoot());
            } catch (Exception | Error e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(name + ": " + cause);
            }
        }
        // Comparing against an empty list makes the failure message show each binding name with
        // its cause.
        assertEquals("bindings that don't inflate", new ArrayList<String>(), failed);
    }
}
