package mobi.ixtevan.raylibrary.host;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Base of the tests that run the program: Robolectric creates App from the manifest before each test, the backend
 * stand-in answers on 127.0.0.1, and each test ends as its process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProgramTest {

    protected final BackendServer backend;

    protected ProgramTest() {
        try {
            backend = BackendServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        Host.newProcess();
    }
}
