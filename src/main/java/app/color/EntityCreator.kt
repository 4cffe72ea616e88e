/*
 * Parcelable creator for two chat store row types chosen by kind. Kind 6 builds a DeleteMediaBean
 * from the parcel, and any other kind builds a HeaderItem2 from a string followed by a long.
 */
package app.color

import android.os.Parcel
import android.os.Parcelable
import app.chatstore.DeleteMediaBean
import app.chatstore.HeaderItem2

/** Parcel creator of the chat store rows: 6 DeleteMediaBean, 7 HeaderItem2. */
class EntityCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        6 -> DeleteMediaBean(parcel)
        else -> HeaderItem2().apply {
            // The label must be read before the timestamp, in the order the fields were written.
            label = parcel.readString()
            timestamp = parcel.readLong()
        }
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        6 -> arrayOfNulls<DeleteMediaBean>(size)
        else -> arrayOfNulls<HeaderItem2>(size)
    } as Array<T?>
}
