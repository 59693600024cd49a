/*
 * Pairs an optional bitmap with its file path and a rotation value, and implements Parcelable so
 * the three can be written to and rebuilt from a Parcel.
 */
package cn.taltelix.scanner.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class BitmapRotateData(var bitmap: Bitmap?,var bitmapPath:String,var rotate:Int):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether a bitmap follows
        if (bitmap != null) {
            parcel.writeInt(1)
            bitmap!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Path and rotation come after the optional bitmap block, so the reader takes them only
        // once that block is consumed.
        parcel.writeString(this.bitmapPath)
        parcel.writeInt(rotate)
    }
    companion object CREATOR :
        Parcelable.Creator<BitmapRotateData> {
        override fun createFromParcel(parcel: Parcel): BitmapRotateData {
            // Reads in write order: flag, the bitmap only when the flag is nonzero, then path and
            // rotate; a null path string throws on the !!.
            return BitmapRotateData(if (parcel.readInt()!=0) Bitmap.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,parcel.readInt())

        }

        override fun newArray(size: Int): Array<BitmapRotateData?> {
            return arrayOfNulls(size)
        }
    }
}
