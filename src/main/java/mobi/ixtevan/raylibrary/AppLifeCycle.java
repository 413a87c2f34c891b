/*
 * Tracks whether the whole process is in the foreground through ProcessLifecycleOwner and
 * broadcasts each change in-process as one of two actions. A single lazily created observer holds
 * the flag, which reads true until the first ON_START. register must run after App is configured,
 * because the broadcasts use App.get().
 */
package mobi.ixtevan.raylibrary;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AppLifeCycle implements LifecycleObserver {

  private static AppLifeCycle instance;

  private AppLifeCycle() {
    this.isInBackground = true;
  }

  private static AppLifeCycle get() {
    if (instance == null) {
      instance = new AppLifeCycle();
    }
    return instance;
  }

  private boolean isInBackground;

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onMoveToForeground() {
    isInBackground = false;
    broadcastLifecycleUpdates();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onMoveToBackground() {
    isInBackground = true;
    broadcastLifecycleUpdates();
  }

  private void broadcastLifecycleUpdates() {
    Intent intent = new Intent();
    intent.setAction(
      isInBackground ?
        "mobi.ixtevan.foochat.action.APP_IN_BACKGROUND" :
        "mobi.ixtevan.foochat.action.APP_IN_FOREGROUND"
    );
    // LocalBroadcastManager delivers only to receivers registered in this process.
    LocalBroadcastManager.getInstance(App.get()).sendBroadcast(intent);
  }

  public static boolean isInBackground() {
    return AppLifeCycle.get().isInBackground;
  }

  public static void register() {
    // Adding the observer to a lifecycle that has already started replays ON_START, so the flag is
    // corrected right away.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifeCycle.get());
  }

  public static void unregister() {
    ProcessLifecycleOwner.get().getLifecycle().removeObserver(AppLifeCycle.get());
  }
}
