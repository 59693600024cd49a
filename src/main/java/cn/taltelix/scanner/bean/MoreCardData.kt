/*
 * Makes a name and an android.util.Size Parcelable: writeToParcel writes the name, then the size,
 * and the companion creator reads them back in that same order.
 */
package cn.taltelix.scanner.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Size

/**
 * 更多卡片数据类
 */

data class MoreCardData(

    var name: String,

    var size: Size

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MoreCardData> {
        override fun createFromParcel(parcel: Parcel): MoreCardData {
            // The reads must keep writeToParcel's order, and a null name read back throws here.
            return MoreCardData(parcel.readString()!!, parcel.readSize())
        }

        override fun newArray(size: Int): Array<MoreCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeSize(size)
    }

}
