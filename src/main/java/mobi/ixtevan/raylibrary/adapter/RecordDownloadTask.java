/*
 * Downloads a voice note in the background into the voice-note folder, then updates a chat record
 * row's play button and player. The request sends the session and device headers. It reads the
 * whole body into memory and only then writes the file, storing message status 4 in the chat DB on
 * success or 6 on any exception. onPostExecute reads the status field set by doInBackground to
 * decide whether to activate the button and prepare the MediaPlayer on the saved file.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.media.MediaPlayer;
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
import mobi.ixtevan.raylibrary.Session;
import mobi.ixtevan.raylibrary.constant.PathConstants;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.chat.DB;

import org.apache.http.util.ByteArrayBuffer;

public class RecordDownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * Stays 0 when the server answers with anything but 200, so that case takes the not-downloaded
     * branch in onPostExecute without a DB update.
     */
    private int status;
    private MediaPlayer mPlayer;
    private Context mContext;
    private String fileName;
    private ChatFragmentAdapter.RecordViewHolder recordViewHolder;
    private String messageUID, messageID;

    public RecordDownloadTask(Context context, ChatFragmentAdapter.RecordViewHolder recordViewHolder, String fileName, String messageUID, String messageID, MediaPlayer mPlayer){
        this.mPlayer = mPlayer;
        this.mContext = context;
        this.fileName = fileName;
        this.messageID = messageID;
        this.messageUID = messageUID;
        this.recordViewHolder = recordViewHolder;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Only the first argument passed to execute is used, as the download URL.
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();

            connection.addRequestProperty("X-Session", Session.getSession());
            connection.addRequestProperty("X-device", FooDevice.getDeviceId());
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }

            File dir = new File(PathConstants.getVoiceNotePath());
            if(!dir.exists()){
                dir.mkdirs();
            }
            File f = new File(dir,fileName);
            input = connection.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(input);
            // The buffer starts at 20000 bytes and grows as needed. Reading byte by byte goes
            // through the BufferedInputStream, so each read does not hit the socket.
            ByteArrayBuffer baf = new ByteArrayBuffer(20000);

            int current = 0;
            while((current = bis.read()) != -1){
                baf.append((byte)current);
            }

            // The file is opened only after the whole body has been read, so a failed read leaves
            // no new file behind.
            output = new FileOutputStream(f);
            output.write(baf.toByteArray());
            status = 4;
            DB.getInstance(mContext).updateMessageStatus(messageID, 4);
        } catch (Exception e) {
            status = 6;
            DB.getInstance(mContext).updateMessageStatus(messageID, 6);
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            if (status == 4) {
                recordViewHolder.play.setActivated(true);
                recordViewHolder.play.setSelected(true);
                HashMap<String, Boolean> recordsUidsHashMap = S.prefs.getRecordsUids();
                // The message's uid is stored with false in the records map kept in preferences,
                // which is read and written back whole.
                recordsUidsHashMap.put(messageUID, false);
                S.prefs.setRecordsUids(recordsUidsHashMap);
                if (mPlayer != null) {
                    mPlayer.setDataSource(new File(PathConstants.getVoiceNotePath(), fileName).getAbsolutePath());
                    mPlayer.prepare();
                }
            }else {
                recordViewHolder.play.setActivated(false);
                recordViewHolder.play.setSelected(false);
            }
            recordViewHolder.play.setVisibility(View.VISIBLE);
            recordViewHolder.progressBar.setVisibility(View.INVISIBLE);
        }catch (Exception x){
            x.printStackTrace();
            recordViewHolder.play.setVisibility(View.VISIBLE);
            recordViewHolder.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
