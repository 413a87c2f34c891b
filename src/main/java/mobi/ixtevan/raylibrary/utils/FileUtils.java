package mobi.ixtevan.raylibrary.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * The file with this name in the external cache dir, where downloads saved to the cache go
     * (FileDownloadWrapper); it may not exist. Null without a name or without that dir.
     */
    public static File getFileFromCache(String fileName) {
        File cacheDir = App.get().getExternalCacheDir();
        if (TextUtils.isEmpty(fileName) || cacheDir == null) return null;
        return new File(cacheDir, fileName);
    }

    /**
     * Opens the file in an app that views its type, through the app's FileProvider; a toast says
     * so when no app can.
     */
    public static void openFile(File file) {
        if (file == null) return;
        Context context = App.get();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_handler_for_this_type_of_file, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The type for the file's extension, "*\/*" when unknown.
     */
    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ENGLISH));
        return mime != null ? mime : "*/*";
    }
}
