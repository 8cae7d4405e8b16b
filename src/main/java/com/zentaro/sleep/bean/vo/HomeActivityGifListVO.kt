/*
 * Parcelable value object holding a GIF id, title and URL. writeToParcel writes them in that order
 * and CREATOR reads them back in the same order, so the two must always change together.
 */
package com.zentaro.sleep.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class HomeActivityGifListVO(
    val gifId: Int,
    val gifTitle: String,
    val gifUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(gifId)
        writeString(gifTitle)
        writeString(gifUrl)
    }

    companion object CREATOR : Parcelable.Creator<HomeActivityGifListVO> {
        /**
         * readString()!! throws if a title or URL arrives as null.
         */
        override fun createFromParcel(pl: Parcel) = with(pl) {
            HomeActivityGifListVO(
                readInt(),
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomeActivityGifListVO?> {
            return arrayOfNulls(size)
        }
    }
}
