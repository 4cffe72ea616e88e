package listevents;

import scan.FileEntry;

/** Told when a found file leaves a scan list, when the list is empty and when the found count moves. */
public interface ItemRemovedListener {
    void removeItem(FileEntry item);

    void onEmpty();

    void onPositionChanged(int count, long totalSize);
}
