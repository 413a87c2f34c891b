/*
 * Keeps one process-wide session holding login state, session id, secret, device, the
 * server-minus-phone time offset, per-participant chat history counters, and per-id send and
 * register timestamps. init loads the stored copy from S.prefs or makes a new one, then refreshes
 * the time offset; get() returns null until init has run. Setters that call save() write the whole
 * object back through S.prefs at once. setSessionid, setSecret, setQueue, the participant and
 * domain setters and addtoChatHistoryIndex change memory only until the next save().
 */
package mobi.ixtevan.raylibrary;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Queue;

import mobi.ixtevan.cache.Cacher;
import mobi.ixtevan.framework.FooSession;
import mobi.ixtevan.raylibrary.utils.S;

public class Session extends FooSession implements Serializable {

  /**
   * Changing this value makes Session objects serialized under the old value fail to deserialize
   * with InvalidClassException.
   */
  private static final long serialVersionUID = -6308678386875344593L;

  public static final int CHAT_DEFAULT_INDEX = 20;
  public static final int CHAT_DEFAULT_LOAD_MORE = 20;
  private static Session instance = null;
  /**
   * Transient fields are left out of Java serialization, so the getters and the lazy map creation
   * below allow them to be null.
   */
  private transient HashMap<String, Integer> chatHistoryIndex;
  private String sessionid;
  private String secret;
  private transient String currentParticipant = "";
  private String device;
  private transient String currentDomain = "";
  private long timediff = 0L;
  private boolean loggedIn = false;
  private HashMap<String, Long> sendTimes = new HashMap<>();
  private Queue<String> mQueue;
  private HashMap<String, Long> registerTimes = new HashMap<>();

  private Session() {}

  public static void init(Context context) {
    // An instance already present is kept, so repeat calls only recompute the time offset.
    if (instance == null) {
      instance = S.prefs.getSession();
    }

    if (instance == null) {
      instance = new Session();
    }

    calculateTimeDiff(context);
  }

  /**
   * Stores the offset between the saved server and phone timestamps, if both are known.
   */
  public static void calculateTimeDiff(Context mContext) {
    // Only values of 0 or more are used, and get() needs the instance set by init; for server 1000
    // and phone 940 the stored offset is 60, saved at once.
    long lServerTime = S.prefs.getServerTimestamp(mContext);
    long lPhoneTime = S.prefs.getPhoneTimestamp(mContext);

    if (lServerTime > -1 && lPhoneTime > -1) {
      get().setTimediff(lServerTime - lPhoneTime);
    }
  }

  public static Session get() {
    return instance;
  }

  public boolean save() {
    return S.prefs.setSession(this);
  }

  public long getTimediff() {
    return timediff;
  }

  public void setTimediff(long timediff) {
    this.timediff = timediff;
    save();
  }

  public String getDevice() {
    return device;
  }

  public void setDevice(String device) {
    this.device = device;
    save();
  }

  public boolean isLoggedIn() {
    return loggedIn;
  }

  public void setLoggedIn(boolean status) {
    loggedIn = status;
    save();
  }

  /**
   * Clears the login flag, session id and secret and empties Cacher; device, time offset, and the
   * send and register times stay in the saved copy.
   */
  public void logout(Context context) {
    loggedIn = false;
    sessionid = null;
    secret = null;

    Cacher.get().empty();
    save();
  }

  public int getChatHistoryIndex(String participant, String domainID) {
    if (chatHistoryIndex == null) {
      chatHistoryIndex = new HashMap<>();
    }

    // Participants not yet in the map get CHAT_DEFAULT_INDEX, 20; domainID does not affect the
    // lookup.
    if (chatHistoryIndex.containsKey(participant)) {
      return chatHistoryIndex.get(participant);
    }

    return CHAT_DEFAULT_INDEX;
  }

  public void resetChatHistoryIndex(String participant, String domainID) {
    if (chatHistoryIndex == null) {
      chatHistoryIndex = new HashMap<>();
    }

    chatHistoryIndex.put(
      participant,
      CHAT_DEFAULT_LOAD_MORE
    );
    save();
  }

  public void removeFromSendTimes(String serverId) {
    if (sendTimes == null) sendTimes = new HashMap<>();

    sendTimes.remove(serverId);
    save();
  }

  public void addToSendTimes(String serverId, long timestamp) {
    if (sendTimes == null) sendTimes = new HashMap<>();

    sendTimes.put(serverId, timestamp);
    save();
  }

  public boolean sendTimeContains(String serverId) {
    if (sendTimes == null) sendTimes = new HashMap<>();

    return sendTimes.containsKey(serverId);
  }

  public long getSendTime(String serverId) {
    if (sendTimes == null) sendTimes = new HashMap<>();

    // Returns -1 when no time is stored for the id.
    if (sendTimes.containsKey(serverId)) {
      return sendTimes.get(serverId);
    }

    return -1;
  }

  public Queue<String> getQueue() {
    return mQueue;
  }

  public void setQueue(Queue<String> queue) {
    mQueue = queue;
  }

  public void incrementChatHistoryIndex(String participant) {
    addtoChatHistoryIndex(participant, 1);
  }

  public void loadMoreChatHistoryIndex(String participant) {
    addtoChatHistoryIndex(participant, CHAT_DEFAULT_LOAD_MORE);
  }

  public void addtoChatHistoryIndex(String participant, int addition) {
    if (chatHistoryIndex == null) {
      chatHistoryIndex = new HashMap<>();
    }

    // Missing participants start from 20, so loadMore on a new participant stores 40 and increment
    // stores 21; the result is not saved here.
    int i = CHAT_DEFAULT_INDEX;

    if (chatHistoryIndex.containsKey(participant)) {
      i = chatHistoryIndex.get(participant);
    }

    i += addition;
    chatHistoryIndex.put(participant, i);
  }


  public String getSessionid() {
    return sessionid;
  }

  public void setSessionid(String sessionid) {
    this.sessionid = sessionid;
  }

  public String getCurrentParticipant() {
    return currentParticipant == null ? "" : currentParticipant;
  }

  public void setCurrentParticipant(String currentParticipant) {
    this.currentParticipant = currentParticipant;
  }

  public String getCurrentDomain() {
    return currentDomain == null ? "" : currentDomain;
  }

  public void setCurrentDomain(String currentDomain) {
    this.currentDomain = currentDomain;
  }

  public String getSecret() {
    return secret;
  }

  public void setSecret(String secret) {
    this.secret = secret;
  }

  public boolean isValid() {
    // A session counts as valid once a secret is set, whatever the login flag says.
    return secret != null;
  }

  public HashMap<String, Long> getRegisterTimes() {
    // Recreated when null so callers always get a live map; a new empty map is not stored until
    // save() runs.
    if (registerTimes == null) {
      registerTimes = new HashMap<>();
    }
    return registerTimes;
  }

  public void setRegisterTimes(HashMap<String, Long> registerTimes) {
    this.registerTimes = registerTimes;
    save();
  }
}
