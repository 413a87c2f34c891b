package mobi.ixtevan.raylibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mobi.ixtevan.raylibrary.R;

public class ShareUtils {

    /**
     * Folder of the cache dir that holds the image being shared (res/xml/provider_paths).
     */
    private static final String SHARED_IMAGES_DIR = "shared_images";

    private ShareUtils() {
    }

    /**
     * Opens the share sheet with the image as a PNG. The image is written to the cache dir and
     * shared through the app's FileProvider ("<package>.provider"); each share replaces the last.
     */
    public static void openShareImageIntent(Context context, Bitmap image) {
        if (image == null) return;
        try {
            File dir = new File(context.getCacheDir(), SHARED_IMAGES_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "shared_image.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Uri uri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".provider", file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(intent, null);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (IOException | ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_try_again_later, Toast.LENGTH_SHORT).show();
        }
    }
}
