/*
 * Turns a string into a QR code bitmap. ZXing's MultiFormatWriter first encodes the text into a
 * BitMatrix at the requested size. Each set module is then painted with the app colour resource
 * and each unset module with white, row by row, into an int array. That array becomes an ARGB_4444
 * bitmap. Empty input or any exception from the encoder makes the method return null instead of a
 * bitmap.
 */
package mobi.ixtevan.raylibrary.utils.qrcode;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;

public class QrCodeHandler {
    /**
     * Square variant: the single size is passed as both width and height.
     */
    public static Bitmap generateQrCodeImage(String stringToConvert, int imageSizeInPixels) {
        return generateQrCodeImage(stringToConvert, imageSizeInPixels, imageSizeInPixels);
    }

    public static Bitmap generateQrCodeImage(String stringToConvert, int imageWidthInPixels, int imageHeightInPixels) {
        if (TextUtils.isEmpty(stringToConvert)) {
            return null;
        }
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    stringToConvert,
                    BarcodeFormat.QR_CODE, imageWidthInPixels, imageHeightInPixels, null
            );

        } catch (Exception Illegalargumentexception) {

            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        // Pixels are stored row-major, so module (x, y) lands at index y * width + x; with a width
        // of 200, module (3, 2) is at 403.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                // Both colours are resolved through the application context on every pixel.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        ContextCompat.getColor(App.get(), R.color.color_app) : ContextCompat.getColor(App.get(), R.color.white);
            }

        }
        // The bitmap takes the matrix's own dimensions, which are the ones used for setPixels
        // below.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
}
