package app.bitmap;

import android.graphics.Bitmap;

import app.encoder.EncodeOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes a bitmap to a file: PNG when it has alpha, else JPEG at quality 90. */
public class BitmapEncoder {
    public boolean encode(BitmapResource resource, File file, EncodeOptions options) {
        Bitmap bitmap = resource.get();
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
