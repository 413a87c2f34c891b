/*
 * Opens a chat attachment in an external viewer, downloading it first when no local copy exists.
 * openAttachment looks for a file named id.fileType in the attachment directory and opens it at
 * once if present. Otherwise the listener is told a download started, storage permissions are
 * checked, and an AttachmentDownloadTask fetches the URL on the thread-pool executor. When the
 * task ends it reports completion on the main thread and either opens the saved file or shows a
 * failure toast. Files reach viewers through the app's FileProvider with read permission.
 */
package mobi.ixtevan.raylibrary;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import mobi.ixtevan.framework.FooDevice;
import mobi.ixtevan.raylibrary.constant.PathConstants;
import mobi.ixtevan.raylibrary.customviews.attachmentsview.AttachmentRowItem;
import mobi.ixtevan.raylibrary.data.system_permissions.RayPermissionsUtility;

import org.apache.http.util.ByteArrayBuffer;

public class AttachmentHandler {

  /**
   * Gets downloading() when a fetch begins and doneDownloading() once on each path that ends it:
   * an empty name, missing permission, or the task's onPostExecute.
   */
  private final DownloadingInterface downloadingInterface;

  public AttachmentHandler(DownloadingInterface downloadingInterface) {
    this.downloadingInterface = downloadingInterface;
  }

  /************************************************************************
   * EXTERNAL OPTIONS FOR INTERFACING WITH THIS CLASS
   ***********************************************************************/

  public void openAttachment(Context context, AttachmentRowItem item) {
    // Any file already present under the cache name counts as cached, whatever its size; for item
    // id 42 with file type pdf the name checked is 42.pdf.
    if (isAttachmentCached(item)) {
      openAttachmentFromCache(context, item);
    } else {
      dispatchDownloadingState();
      downloadAndOpenAttachment(context, item);
    }
  }


  /************************************************************************
   * OPENING THE ATTACHMENT FLOW
   ***********************************************************************/

  private void openAttachmentFromCache(Context context, AttachmentRowItem item) {
    openCachedFile(context, getAttachmentFilename(item));
  }

  private boolean isAttachmentCached(AttachmentRowItem item) {
    return getAttachmentFile(item).exists();
  }

  private void downloadAndOpenAttachment(Context context, AttachmentRowItem item) {
    String attachmentLocation = getAttachmentFilename(item);

    if (attachmentLocation.isEmpty()) {
      dispatchDoneDownloadingState();
      return;
    }

    verifyAttachmentPermissionsEnabled(context, item, attachmentLocation);
  }

  private void dispatchDownloadingState() {
    downloadingInterface.downloading();
  }

  private void dispatchDoneDownloadingState() {
    downloadingInterface.doneDownloading();
  }

  private void verifyAttachmentPermissionsEnabled(Context context,
                                                  AttachmentRowItem item,
                                                  String attachmentLocation) {
    // Both write and read external storage must already be granted; otherwise a toast is shown and
    // the done state is sent, and no permission request is made here.
    if (
      RayPermissionsUtility.checkIfPermissionsGranted(
        context,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
      )
    ) {
      startFileDownload(context, item, attachmentLocation);
    } else {
      Toast.makeText(context, R.string.permission__to_save_files, Toast.LENGTH_LONG).show();
      dispatchDoneDownloadingState();
    }
  }

  private void startFileDownload(Context context,
                                 AttachmentRowItem item,
                                 String attachmentLocation) {
    // THREAD_POOL_EXECUTOR lets downloads run in parallel instead of queuing on AsyncTask's
    // default serial executor; the item URL is the task's only argument.
    new AttachmentDownloadTask(
      this,
      context,
      attachmentLocation
    ).executeOnExecutor(
      AsyncTask.THREAD_POOL_EXECUTOR,
      item.getUrl()
    );
  }

  /************************************************************************
   * UTILITIES
   ***********************************************************************/

  private File getFileDir() {
    // Creates the attachment directory when missing, so the task can open a file inside it.
    String location = PathConstants.getAttachmentPath();

    File directory = new File(location);
    if (!directory.exists()) {
      directory.mkdirs();
    }
    return directory;
  }

  /**
   * Cuts at the first percent sign, then at the first slash; for "PDF%3Fv/2" the first cut already
   * leaves "PDF".
   */
  private String trimExtension(String extension) {
    if (extension.contains("%")) extension = extension.substring(0, extension.indexOf("%"));
    if (extension.contains("/")) extension = extension.substring(0, extension.indexOf("/"));
    return extension;
  }

  private String getUrlExtension(String url) {
    // Returns everything after the last dot; with no dot lastIndexOf is -1 and the whole string
    // comes back, which is why getExtension checks isExtensionAvailable first.
    return url.substring(url.lastIndexOf(".") + 1);
  }

  private boolean isUrlValid(String url) {
    return (url != null) && (!url.equals(""));
  }

  private boolean isExtensionAvailable(String url) {
    return (url.lastIndexOf(".") != -1);
  }

  private void deleteFile(File f) {
    f.delete();
  }

  /**
   * opens a File view Intent.
   *
   * @param c - Context
   */
  private void openIntent(Context c, Intent newIntent) {
    try {
      c.startActivity(newIntent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(
        c,
        R.string.no_handler_for_this_type_of_file,
        Toast.LENGTH_LONG
      ).show();
    }
  }

  /**
   * Returns a file intent in the specific format
   *
   * @param c    - Context
   * @param file - The file to create the intent for
   */
  private Intent createFileIntent(Context c, File file) {
    // The MIME type is null when MimeTypeMap does not know the extension; the intent then carries
    // the URI with no type.
    String mime = getFileMimeType(file.getPath());
    Intent u = new Intent(Intent.ACTION_VIEW);

    u.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    u.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    u.setDataAndType(
      getUriFromFile(c, file),
      mime
    );

    return u;
  }

  /**
   * Returns a content URI for the file through the app's FileProvider.
   *
   * @param c    - Context
   * @param file - The file to turn into a URI
   */
  private Uri getUriFromFile(Context c, File file) {
    // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside the
    // paths configured for the authority packageName + ".provider"; openCachedFile catches that.
    return FileProvider.getUriForFile(
      c,
      c.getApplicationContext().getPackageName() + ".provider",
      file
    );
  }

  private String getAttachmentFilename(AttachmentRowItem item) {
    // The cache key is the id and file type joined by a dot, so id 42 and type pdf give 42.pdf;
    // the URL plays no part.
    return item.getId() + "." + item.getFileType();
  }

  private File getAttachmentFile(AttachmentRowItem item) {
    return getAttachmentFile(getAttachmentFilename(item));
  }

  private File getAttachmentFile(String filename) {
    File fileDir = getFileDir();
    return new File(fileDir, filename);
  }

  private File createAttachmentFile(String filename) {
    return getAttachmentFile(filename);
  }

  private String getFileMimeType(String filepath) {
    String extension = getExtension(filepath);
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
  }

  private String getExtension(String url) {
    if (isUrlValid(url) && isExtensionAvailable(url)) {
      // A path ending in /42.PDF gives the lowercase extension pdf; a null, empty or dotless
      // string gives null.
      return trimExtension(getUrlExtension(url)).toLowerCase();
    }
    return null;
  }

  private void openCachedFile(Context context, String filename) {
    File file = getAttachmentFile(filename);
    // Any failure while building or starting the intent deletes the cached file, so the next
    // openAttachment downloads it again; a missing viewer app is handled inside openIntent and
    // keeps the file.
    try {
      Intent intent = createFileIntent(context, file);
      openIntent(
        context,
        intent
      );
    } catch (Exception e) {
      deleteFile(file);
    }
  }

  /************************************************************************
   * Async Tasks
   ***********************************************************************/

  public static class AttachmentDownloadTask extends android.os.AsyncTask<String, Integer, Boolean> {

    private final static int INITIAL_BUFFER_CAPACITY = 20000;

    private final AttachmentHandler handler;
    /**
     * Held weakly so the running task does not keep an activity alive; it may be null by the time
     * onPostExecute runs.
     */
    private final WeakReference<Context> context;
    private final String filename;

    public AttachmentDownloadTask(AttachmentHandler handler,
                                  Context context,
                                  String filename) {
      this.handler = handler;
      this.context = new WeakReference<>(context);
      this.filename = filename;
    }

    @Override
    protected void onPostExecute(Boolean status) {
      // Runs on the main thread after doInBackground; done is sent before opening, so the listener
      // leaves the downloading state on every result.
      handler.dispatchDoneDownloadingState();
      // A null status, returned for a non-200 response, is handled like false and shows the
      // failure toast.
      if (status != null && status) {
        handler.openCachedFile(context.get(), filename);
      } else if (context.get() != null) {
        Toast.makeText(
          context.get(),
          App.get().getString(R.string.splash__sync_failed_message),
          Toast.LENGTH_LONG
        ).show();
      }
    }

    @Override
    protected Boolean doInBackground(String... aurl) {
      URL u;
      Boolean status = false;
      File file;
      InputStream is = null;
      FileOutputStream fos = null;
      HttpURLConnection conn = null;
      try {
        u = new URL(aurl[0]);

        //conn is HttpUrlConnection object
        conn = (HttpURLConnection) u.openConnection();
        conn.addRequestProperty("X-Session", Session.getSession());
        conn.addRequestProperty("X-device", FooDevice.getDeviceId());

        conn.connect();
        // Only HTTP 200 counts as success; any other code returns null before a file is touched.
        if (isBadConnection(conn)) return null;
        file = handler.createAttachmentFile(filename);
        is = conn.getInputStream();

        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayBuffer baf = new ByteArrayBuffer(INITIAL_BUFFER_CAPACITY);
        int current;

        // The whole body is read one byte at a time into a growable buffer that starts at 20000
        // bytes, and only then is the file opened, so a read failure leaves no file behind.
        while ((current = bis.read()) != -1) {
          baf.append((byte) current);
        }

        fos = new FileOutputStream(file);
        fos.write(baf.toByteArray());
        status = true;
      } catch (Exception e) {
        // download failed, status stays false
        if (fos != null) handler.deleteFile(handler.getAttachmentFile(filename));
      } finally {
        try {
          if (fos != null)
            fos.close();
          if (is != null)
            is.close();
        } catch (IOException ioe) {
          // closing errors are ignored
        }

        if (conn != null) {
          conn.disconnect();
        }

      }
      return status;
    }

    private boolean isBadConnection(HttpURLConnection conn) throws IOException {
      return conn.getResponseCode() != HttpURLConnection.HTTP_OK;
    }
  }
}
