// Stands in for a crash reporter internal (renamed in this tree): called members only, no work.
package filestore;

import java.io.File;

public class FileStore {
    public File rootDir;
}
