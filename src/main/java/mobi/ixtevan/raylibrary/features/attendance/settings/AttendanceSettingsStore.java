/*
 * Keeps attendance settings per account as a JSON string keyed by account id, and rebuilds them by
 * parsing that string; each public call builds a fresh preferences-backed Cache to do the work.
 */
package mobi.ixtevan.raylibrary.features.attendance.settings;

import android.content.Context;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.data.cache.SharedPreferencesCache;

import org.json.JSONObject;

public class AttendanceSettingsStore
{
  private static class Cache extends SharedPreferencesCache
  {
    private Cache(Context context)
    {
      super(context);
    }

    private void storeSettings(String accountId, AttendanceSettings settings)
    {
      // A null id or null settings writes nothing, so any earlier entry for that account stays as
      // it was.
      if(accountId == null || settings == null)
      {
        return;
      }

      storeString(accountId, settings.getJSONString());
    }

    private AttendanceSettings getAttendanceSettings(String accountId)
    {
      if(accountId == null)
      {
        return null;
      }

      String accountSettings = getString(accountId, null);
      if (accountSettings != null)
      {
        // Parse or constructor failures are swallowed, so a corrupt entry reads back as null, just
        // like a missing one.
        try
        {
          JSONObject json = new JSONObject(accountSettings);
          return new AttendanceSettings(json);
        }
        catch (Exception e)
        {
        }
      }

      return null;
    }

    @Override
    protected String getName()
    {
      return "AttendanceSettingsStoreCache";
    }
  }

  /**
   * No Cache is kept between calls; each call wraps the application context anew.
   */
  private static Cache getCache()
  {
    return new Cache(App.get());
  }

  public static void storeAttendanceSettings(String accountId, AttendanceSettings settings)
  {
    if(settings != null)
    {
      getCache().storeSettings(accountId, settings);
    }
  }

  public static AttendanceSettings getAttendanceSettings(String accountId)
  {
    return getCache().getAttendanceSettings(accountId);

  }
}
