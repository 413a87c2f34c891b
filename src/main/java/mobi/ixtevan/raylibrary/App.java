/*
 * Sets up the application at startup and hands out dependency-injection components. onConfigure
 * stores the instance behind get(), builds the app component and points the HTTP client at the
 * main URL. It then installs the component's Picasso as the global singleton, registers the UI
 * features with the configuration, and starts Firebase and Crashlytics. onPostCreate starts the
 * cache, the session and the lifecycle observer. The three feature components are made from the
 * app component on first request and kept for later calls, and clearAllCacheAndDB wipes the
 * component database, the DB tables and stored preferences.
 */
package mobi.ixtevan.raylibrary;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import mobi.ixtevan.cache.Cacher;
import mobi.ixtevan.framework.FooApplication;
import mobi.ixtevan.framework.feature.analytics.FeatureAnalytics;
import mobi.ixtevan.framework.feature.fonts.FeatureFonts;
import mobi.ixtevan.framework.feature.language.FeatureMultiLanguage;
import mobi.ixtevan.framework.feature.overlay.FeatureActivityOverlay;
import mobi.ixtevan.http.FooPetition;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.di.AppComponent;
import mobi.ixtevan.raylibrary.di.DaggerAppComponent;
import mobi.ixtevan.raylibrary.features.discussions.di.DiscussionsComponent;
import mobi.ixtevan.raylibrary.features.leasemanagement.di.LeaseManagementComponent;
import mobi.ixtevan.raylibrary.features.recents.di.RecentsComponent;
import mobi.ixtevan.raylibrary.utils.RayLoader;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.chat.DB;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;

public class App extends FooApplication {

  /**
   * Until onConfigure has run, get() returns null and getAppComponent() throws
   * NullPointerException.
   */
  private static App instance;
  public static App get() {
    return instance;
  }

  private AppComponent appComponent;
  public static AppComponent getAppComponent() {
    return get().appComponent;
  }

  private RecentsComponent recentsComponent;

  /**
   * Created from the app component on first call and kept, so every later call returns the same
   * subcomponent; the lease and discussions getters below follow the same pattern.
   */
  public RecentsComponent getRecentsComponent() {
    if (recentsComponent == null) {
      recentsComponent = getAppComponent().recentsComponent().create();
    }
    return recentsComponent;
  }

  private LeaseManagementComponent leaseComponent;

  public LeaseManagementComponent getLeaseComponent() {
    if (leaseComponent == null) {
      leaseComponent = getAppComponent()
        .leaseManagementComponent()
        .create();
    }
    return leaseComponent;
  }

  private DiscussionsComponent discussionsComponent;

  public DiscussionsComponent getDiscussionsComponent() {
    if (discussionsComponent == null) {
      discussionsComponent = getAppComponent()
        .discussionsComponent()
        .create();
    }
    return discussionsComponent;
  }

  @Override
  public void onConfigure(Config configuration) {
    // Assigned first so that App.get() works for everything configured below and for code run
    // later, such as the AppLifeCycle broadcasts.
    instance = this;
    AppConfig.initialize();
    appComponent = DaggerAppComponent.factory().create(this);
    DEBUG = false;
    FooPetition.setServer(RayUrlServer.getMainUrl());
    FooPetition.setServersandbox(RayUrlServer.getMainUrl());

    // Needs appComponent, so it must stay after the component is built above.
    Picasso.setSingletonInstance(appComponent.getCustomPicassoInstance());

    HashMap<String, String> fontFamily = new HashMap<>();
    fontFamily.put("default", "fonts/Kaff-Regular.OTF");
    fontFamily.put("bold", "fonts/Kaff-SemiBold.OTF");
    fontFamily.put("light", "fonts/Kaff-Light.OTF");

    configuration.addFeature(
      R.id.feature_fonts,
      FeatureFonts.class,
      FeatureFonts.buildWithHashMapBundle(fontFamily)
    );

    configuration.addFeature(
      R.id.ray_loader,
      RayLoader.class,
      RayLoader.build(R.layout.layout_loader)
    );

    configuration.addFeature(
      R.id.feature_googleanalytics,
      FeatureAnalytics.class,
      FeatureAnalytics.build()
    );

    // The language list is the key set of LanguageHandler's accepted-language map, turned into an
    // array, followed by the current language and "en".
    configuration.addFeature(
      R.id.feature_multilanguage,
      FeatureMultiLanguage.class,
      FeatureMultiLanguage.build(
        LanguageHandler.getAcceptedLanguageMap().keySet().toArray(new String[0]),
        new boolean[] {false, true},
        LanguageHandler.getCurrentLanguage(),
        "en"
      )
    );

    // Registers RayLoader a second time, with the same loader layout, under the overlay loader id.
    configuration.addFeature(
      R.id.feature_overlay_loader,
      RayLoader.class,
      RayLoader.build(R.layout.layout_loader)
    );

    configuration.addFeature(
      R.id.feature_overlay_retry,
      FeatureActivityOverlay.class,
      FeatureActivityOverlay.build(R.layout.layout_retry)
    );

    // Reads the Firebase configuration from the google_app_id/google_api_key/project_id values.
    FirebaseApp.initializeApp(this);
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

    // Errors that reach the global handler are swallowed
    RxJavaPlugins.setErrorHandler(throwable -> {
      if (throwable instanceof UndeliverableException) {
      }
    });
  }

  @Override
  public void onPostCreate() {
    // Cacher is started before Session here; Session.logout empties Cacher.get().
    Cacher.init(this);
    Session.init(this);
    AppLifeCycle.register();
  }

  public void clearAllCacheAndDB() {

    // The component database is cleared on the io scheduler, so this method returns before those
    // tables are empty, and errors there are only printed; the DB tables and preferences below are
    // cleared on the calling thread.
    Completable
      .fromAction(
        () -> appComponent.appDatabase().clearAllTables()
      )
      .subscribeOn(Schedulers.io())
      .subscribe(
        () -> {},
        Throwable::printStackTrace
      );

    DB.getInstance(this).clearTables();

    S.prefs.clearPrefs(this);
  }
}
