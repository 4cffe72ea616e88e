/*
 * Holds one deletable media entry for a selectable list and carries it across process boundaries
 * through Parcel. writeToParcel writes the item type, the wrapped DownloadFile, an optional
 * header, a file name, a date and the selected flag, and the Parcel constructor reads them back in
 * the same order. CREATOR is the factory the platform calls to rebuild an entry. Equality and
 * hashing use only itemType, date, entity and fileName, so two entries that differ only in header
 * or selected state compare equal and hash alike.
 */
package app.chatstore;

import app.color.EntityCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.libbase.zjuibase.SelectableItem;

import java.util.Objects;

public final class DeleteMediaBean extends SelectableItem implements Parcelable {
    public static final Parcelable.Creator<DeleteMediaBean> CREATOR = new EntityCreator(6);
    /**
     * Defaults to 6 and is what getSelectItemType reports, so it also takes part in equals and
     * hashCode.
     */
    public int itemType = 6;
    public DownloadFile entity;
    public String fileName;
    public boolean selected = false;
    public SelectableItem header;
    public long date;

    public DeleteMediaBean() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (DeleteMediaBean.class != obj.getClass()) {
                return false;
            }
            DeleteMediaBean other = (DeleteMediaBean) obj;
            if (this.itemType == other.itemType && this.date == other.date && Objects.equals(this.entity, other.entity) && Objects.equals(this.fileName, other.fileName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getSelectItemType() {
        return this.itemType;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.itemType), this.entity, this.fileName, Long.valueOf(this.date));
    }

    @Override
    public final boolean isHeader() {
        return false;
    }

    @Override
    public final String toString() {
        return "WhatsDeleteMediaBean{itemType=" + this.itemType + ", entity=" + this.entity + ", fileName='" + this.fileName + "', date=" + this.date + '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the Parcel constructor exactly, since a parcel is read
        // positionally; swapping any two writes would shift every later value.
        parcel.writeInt(this.itemType);
        parcel.writeParcelable(this.entity, flags);
        // The header is cast to Parcelable, so it must be null or a Parcelable subclass of
        // SelectableItem, or writing throws ClassCastException.
        parcel.writeParcelable((Parcelable) this.header, flags);
        parcel.writeString(this.fileName);
        parcel.writeLong(this.date);
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public DeleteMediaBean(Parcel parcel) {
        this.selected = false;
        this.itemType = parcel.readInt();
        this.entity = (DownloadFile) parcel.readParcelable(DownloadFile.class.getClassLoader());
        // The header is read with HeaderItem2's class loader, which matches the header type
        // defined in this package.
        this.header = (SelectableItem) parcel.readParcelable(HeaderItem2.class.getClassLoader());
        this.fileName = parcel.readString();
        this.date = parcel.readLong();
        this.selected = parcel.readByte() != 0;
    }
}
