package app.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import app.work.DispatchListener;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 8: the similar-photo scan fingerprints files and pairs a near copy, not a different picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotosTest {
    private interface Shade { int at(int x, int y); }

    private static ImageRecord photo(String name, Shade shade) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                int v = Math.max(0, Math.min(255, shade.at(x, y)));
                bitmap.setPixel(x, y, Color.rgb(v, v, v));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageRecord record = new ImageRecord();
        record.path = file.getAbsolutePath();
        assertNotNull(new ThumbnailLoader().computeFingerprint(record));
        return record;
    }

    @Test public void nearCopyIsSimilarDifferentPictureIsNot() throws Exception {
        ImageRecord original = photo("a.png", (x, y) -> x * 4);
        ImageRecord brighter = photo("b.png", (x, y) -> x * 4 + 6 + (x == 10 && y == 10 ? 40 : 0));
        ImageRecord other = photo("c.png", (x, y) -> ((x / 16 + y / 16) % 2) * 255);
        assertTrue(DispatchListener.isSimilar(original, brighter));
        assertFalse(DispatchListener.isSimilar(original, other));
    }
}
