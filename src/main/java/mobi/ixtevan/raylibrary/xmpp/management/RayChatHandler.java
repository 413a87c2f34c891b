// Stand-in for the XMPP chat handler (the chat server is not rebuilt): it only keeps the chat
// state that a logout clears.
package mobi.ixtevan.raylibrary.xmpp.management;

import java.util.HashMap;

/**
 * Holds the chat session state (the open conversations by participant). clearChatHandler drops it,
 * so the next user starts with none.
 */
public final class RayChatHandler {

    private static RayChatHandler instance;

    private final HashMap<String, Object> conversations = new HashMap<>();

    private RayChatHandler() {
    }

    public static synchronized RayChatHandler getInstance() {
        if (instance == null) instance = new RayChatHandler();
        return instance;
    }

    public synchronized void clearChatHandler() {
        conversations.clear();
        synchronized (RayChatHandler.class) {
            instance = null;
        }
    }
}
