package mobi.ixtevan.raylibrary.utils.chat;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Adds one file to the media store as soon as it is created: it connects to the media scanner,
 * scans the file, disconnects and then tells the listener (which may be null).
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private final File file;
    private final MediaScannerConnection.OnScanCompletedListener listener;

    public SingleMediaScanner(Context context, File file, MediaScannerConnection.OnScanCompletedListener listener) {
        this.file = file;
        this.listener = listener;
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
        if (listener != null) {
            listener.onScanCompleted(path, uri);
        }
    }
}
