/*
 * Checks which files and folders JunkFileFilter accepts for a given mode number. Mode 3 walks
 * folders, rejecting plain files, the Android folder and folders starting with a dot. Mode 4
 * accepts the Android folder. Mode 5 accepts log, temp and apk files and a cache folder but not
 * photos.
 */
package app.core2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JunkFileFilterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void folderWalkSkipsAndroidAndHiddenFolders() throws Exception {
        JunkFileFilter filter = new JunkFileFilter(3);
        assertTrue(filter.accept(tmp.newFolder("DCIM")));
        assertFalse(filter.accept(tmp.newFolder("Android")));
        assertFalse(filter.accept(tmp.newFolder(".thumbnails")));
        assertFalse(filter.accept(tmp.newFile("notes.txt")));
        // The folder rejected by mode 3 above is accepted by mode 4.
        assertTrue(new JunkFileFilter(4).accept(new File(tmp.getRoot(), "Android")));
    }

    @Test public void junkFilesAreLogsTempsAndApks() throws Exception {
        JunkFileFilter filter = new JunkFileFilter(5);
        assertTrue(filter.accept(tmp.newFile("crash.log")));
        assertTrue(filter.accept(tmp.newFile("setup.apk")));
        assertTrue(filter.accept(tmp.newFile("trace.xlog")));
        assertFalse(filter.accept(tmp.newFile("photo.jpg")));
        // In mode 5 a folder named cache is accepted as junk too, not only files.
        assertTrue(filter.accept(tmp.newFolder("cache")));
    }
}
