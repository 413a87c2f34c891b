/*
 * Holds messaging connection settings and a testing flag; reading TESTING_VERSION calls App.get(),
 * so App must already exist.
 */
package mobi.ixtevan.raylibrary.constant;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;

public interface AppConstants {
    String BOT_JID = "bot@messaging.example";
    String PUBSUB_URL = "pubsub.messaging.example";
    boolean TESTING_VERSION = App.get().getResources().getBoolean(R.bool.is_testing_version);
    int XMPP_CONNECTION_TIMEOUT = 30000;
    int XMPP_PORT = 82;
}
