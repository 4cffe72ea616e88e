package ads.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The scan results the pages share: the cleaner's lists (1 big files, 2 screenshots, 3 empty
 * folders), each scan type's results a result page hands to its file list, and the selections
 * kept across a page's re-creation.
 */
public final class Initializer {

    public static final ArrayList largeFileList = new ArrayList();
    public static final ArrayList screenshotList = new ArrayList();
    public static final ArrayList emptyFolderList = new ArrayList();

    /** Selected items of each file list tab, by tab position, kept while its page is re-created. */
    public static HashMap<Integer, List> savedSelection = new HashMap<>();
    /** Names of the recovered files selected when the results page was saved. */
    public static ArrayList selectedIds = new ArrayList();

    private static final HashMap<Integer, ArrayList> sharedLists = new HashMap<>();

    private Initializer() {
    }

    /** The cleaner list of kind 1, 2 or 3; any other kind is that scan type's shared results. */
    public static ArrayList listFor(int kind) {
        switch (kind) {
            case 1:
                return largeFileList;
            case 2:
                return screenshotList;
            case 3:
                return emptyFolderList;
            default:
                return getSharedList(kind);
        }
    }

    /** The results of one scan type, filled by the result page. */
    public static synchronized ArrayList getSharedList(int scanType) {
        ArrayList list = sharedLists.get(scanType);
        if (list == null) {
            list = new ArrayList();
            sharedLists.put(scanType, list);
        }
        return list;
    }

    /** A copy of the results of one scan type, for a list to show. */
    public static synchronized ArrayList loadItems(int scanType) {
        return new ArrayList(getSharedList(scanType));
    }

    /** Forgets every list and selection. */
    public static synchronized void init() {
        largeFileList.clear();
        screenshotList.clear();
        emptyFolderList.clear();
        savedSelection = new HashMap<>();
        selectedIds = new ArrayList();
        sharedLists.clear();
    }
}
