/*
 * Downloads one chat file attachment in the background and reports progress through the message's
 * status row in the chat database, not through the task's return value. doInBackground stores the
 * downloading status, fetches the URL with session and device headers, reads the whole body into
 * memory and writes it under the app's Documents directory. It then stores either the downloaded
 * or the failed status. onPostExecute reads that stored status back and sets the holder's progress
 * bar and icon to match. On success it also starts a media scan and saves the file path in
 * preferences, keyed by the message UID.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import mobi.ixtevan.framework.FooDevice;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.Session;
import mobi.ixtevan.raylibrary.constant.PathConstants;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.chat.DB;
import mobi.ixtevan.raylibrary.utils.chat.SingleMediaScanner;

import org.apache.http.util.ByteArrayBuffer;

public class FileDownloadTask extends AsyncTask<String, Integer, String> {

    private Context mContext;
    /**
     * Holder whose progress bar and icon change after the download. When it is null, all UI work
     * is skipped, but the download and status updates still run.
     */
    private ChatFragmentAdapter.FileViewHolder fileViewHolder;
    private String fileName;
    private String messageUID;
    private String messageId;

    /**
     * The message id keys the status row in DB, while the message UID keys the saved file path in
     * preferences.
     */
    public FileDownloadTask(Context context, ChatFragmentAdapter.FileViewHolder holder, String filename, String messageuid, String messageid) {
        this.mContext = context;
        this.fileViewHolder = holder;
        this.fileName = filename;
        this.messageUID = messageuid;
        this.messageId = messageid;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (fileViewHolder != null) {
                // The UI follows the status stored in the database, not the result string. Any
                // failure while reading it, including a missing row, is caught below and only
                // printed.
                Integer status = DB.getInstance(mContext).getMessageStatusByColumnId(messageId);
                // 4 = downloading, 7 = downloaded, 6 = failed
                if (status == 4) {
                    fileViewHolder.fileProgressBar.setVisibility(View.VISIBLE);
                    fileViewHolder.fileIcon.setVisibility(View.INVISIBLE);
                } else if (status == 7) {
                    fileViewHolder.fileProgressBar.setVisibility(View.INVISIBLE);
                    fileViewHolder.fileIcon.setVisibility(View.VISIBLE);
                    fileViewHolder.fileIcon.setImageResource(R.drawable.success_file);
                    // On success the file is handed to a media scan and its path is added to the
                    // preferences map under the message UID, replacing any earlier path for that
                    // UID.
                    new SingleMediaScanner(mContext, new File(PathConstants.getFilePath() + "/" + fileName), null);
                    HashMap filesPath = S.prefs.getFilesPaths();
                    filesPath.put(messageUID, PathConstants.getFilePath() + "/" + fileName);
                    S.prefs.setFilesPaths(filesPath);
                } else if (status == 6) {
                    fileViewHolder.fileProgressBar.setVisibility(View.INVISIBLE);
                    fileViewHolder.fileIcon.setVisibility(View.VISIBLE);
                    fileViewHolder.fileIcon.setImageResource(R.drawable.download_file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... sUrl) {

        FileOutputStream fos = null;
        HttpURLConnection connection = null;

        InputStream is = null;

        try {
            // Status 4 is stored before any network work, so anyone reading the row sees the
            // message as downloading until this task stores 7 or 6.
            DB.getInstance(mContext).updateMessageStatus(messageId, 4);
            // Only the first argument is used as the URL. With no arguments, the index access
            // throws and the catch marks the message as failed.
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.addRequestProperty("X-Session", Session.getSession());
            connection.addRequestProperty("X-device", FooDevice.getDeviceId());
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                DB.getInstance(mContext).updateMessageStatus(messageId, 6);
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // The target directory is created on first use; the result of mkdirs is not checked,
            // and a failure only shows up later when the file is opened.
            File dir = new File(mContext.getFilesDir() + "/Documents");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, fileName);
            // Rejects names that resolve outside the Documents directory, such as "../x" or an
            // absolute path. The IOException falls into the catch below, which stores the failed
            // status.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            is = connection.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            // The whole response is buffered in memory, one byte at a time through the buffered
            // stream. The buffer starts at 20000 bytes and grows as needed. The target file is
            // only opened after the body has been fully read, so a failed read never creates or
            // truncates it.
            ByteArrayBuffer baf = new ByteArrayBuffer(20000);

            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            fos = new FileOutputStream(file);
            fos.write(baf.toByteArray());
            // Status 7 is stored only after the write returned without throwing.
            DB.getInstance(mContext).updateMessageStatus(messageId, 7);

        } catch (Exception e) {
            // Any failure, whether a bad URL, a network or write error, or the name check, stores
            // status 6 and returns the exception text.
            DB.getInstance(mContext).updateMessageStatus(messageId, 6);
            return e.toString();
        } finally {

            // Both streams are closed quietly and the connection is released on every path,
            // including the early return for a non-200 response.
            try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
            } catch (IOException ignored) {

            }

            if (connection != null)
                connection.disconnect();
        }
        // Null means success; onPostExecute ignores the result either way.
        return null;

    }
}
