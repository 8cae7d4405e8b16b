/*
 * Parcelable value object holding an id, an image, an image colour and a title. The parcel carries
 * only sequential values with no field names, so writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.zentaro.sleep.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class HomeActivitySpecialListVO(
        val specialId: Int,
        val specialImage: String,
        val specialImageColor: String,
        val specialTitle: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(specialId)
        writeString(specialImage)
        writeString(specialImageColor)
        writeString(specialTitle)
    }

    companion object CREATOR : Parcelable.Creator<HomeActivitySpecialListVO> {
        /**
         * Constructor arguments bind by position, so swapping two string reads would silently
         * exchange fields rather than fail.
         */
        override fun createFromParcel(pl: Parcel) = with(pl) {
            HomeActivitySpecialListVO(
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomeActivitySpecialListVO?> {
            return arrayOfNulls(size)
        }
    }
}
