package similar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.storage.ScanResultItem;

/** The similar-photo groups of the last scan, shared with the page shown after a clean. */
public final class SimilarMediaManager {
    private SimilarMediaManager() {
    }

    public static Map<Object, ArrayList<ScanResultItem>> similarGroups = new HashMap<>();
}
