/*
 * Serializable, cloneable record for one file item, holding its identity, timestamps, size, flags
 * and counts as public fields. Equality and hashing use only name and path. Two items for the same
 * file with different sizes or states are therefore equal and collide in sets and maps.
 */
package app.storage;

import ads2.AppHelper;
import app.ui.AppContextHolder;

import com.android.lib.libbase.zjuibase.SelectableItem;

import melbenex.photosrecovery.allrecovery.R;

import java.io.Serializable;
import java.util.Objects;

public final class ScanResultItem extends SelectableItem implements Serializable, Cloneable {
    public String name;
    public String path;
    public int groupType;
    public long createdTime = 0L;
    public long modifiedTime = 0L;
    public long accessedTime = 0L;
    public String thumbnailPath;
    public String mimeType;
    public String extension;
    public long sizeBytes = 0L;
    public boolean isHidden = false;
    public boolean isChecked = false;
    public boolean isDeleted = false;
    public boolean isSystem = false;
    public String hashValue;
    public int scanState = 0;
    public int retryCount = 0;
    public int errorCode = 0;
    public String ownerName;
    public String dateText;
    public String folderName;
    public int flags = 0;
    public long startOffset = 0L;
    public long endOffset = 0L;
    public long totalBytes = 0L;
    public long freeBytes = 0L;
    public int itemCount;
    public String previewText;
    public int fileCount;
    public int selectedCount;
    public boolean selected;
    public int sizeLimit;

    @Override
    public final int getSelectItemType() {
        // Every instance reports select type 1.
        return 1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ScanResultItem.class == o.getClass()) {
            ScanResultItem recycleSimilarEntity = (ScanResultItem) o;
            // Both fields are compared with Objects.equals, so two items with null names and equal
            // paths count as equal.
            if (Objects.equals(this.name, recycleSimilarEntity.name) && Objects.equals(this.path, recycleSimilarEntity.path)) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, which keeps hash codes consistent with
        // equality.
        return Objects.hash(new Object[]{name, path});
    }

    public final int getSizeLimit() {
        // Floors the limit at 1000: a stored 0 or 500 yields 1000, while 2500 stays 2500.
        return Math.max(sizeLimit, 1000);
    }

    public final String getCountLabel() {
        // When either count is positive, both are formatted into the label, so 4 items with 0
        // selected are still formatted. When both are zero or negative, the resource string is
        // returned instead.
        return (this.itemCount > 0 || this.selectedCount > 0) ?
                String.format(AppHelper.decodeText("", ""), itemCount, selectedCount) : AppContextHolder.getAppContext().getString(R.string.pho_size);
    }

    public long getSize() {
        return sizeBytes;
    }

    /** Copy of the photo converted for the enhance upload: its name and path. */
    public String convertedName;
    public String convertedPath;
    /** Media kind of the item (1 photo result of an enhance). */
    public int kind;
    /** 2 once the item is saved. */
    public int status;

    public String getFilePath() {
        return this.path;
    }

    public void setFilePath(String filePath) {
        this.path = filePath;
    }

    public String getFileName() {
        return this.name;
    }

    public void setFileName(String fileName) {
        this.name = fileName;
    }
    /** Play length of an audio or video file, in milliseconds; 0 when unknown. */
    public int duration;

    /** Pixel size of a photo or video; 0 when unknown. */
    public int width;
    public int height;
}
