/*
 * Represents a labelled, time-stamped header row in the same selectable list, always reporting the
 * header item type. Equality and hashing both use label and timestamp. writeToParcel writes the
 * label and then the timestamp, and the factory in CREATOR rebuilds instances from a parcel.
 */
package app.chatstore;

import app.color.EntityCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.libbase.zjuibase.SelectableItem;

import java.util.Objects;

public final class HeaderItem2 extends SelectableItem implements Parcelable {
    public static final Parcelable.Creator<HeaderItem2> CREATOR = new EntityCreator(7);
    public String label;
    public long timestamp;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (HeaderItem2.class != object.getClass()) {
                return false;
            }
            HeaderItem2 other = (HeaderItem2) object;
            if (this.timestamp == other.timestamp && Objects.equals(this.label, other.label)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getSelectItemType() {
        return SelectableItem.TYPE_HEADER;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.label, Long.valueOf(this.timestamp));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The label must come before the timestamp, because whatever reads this parcel has to
        // consume the string first.
        parcel.writeString(this.label);
        parcel.writeLong(this.timestamp);
    }
}
