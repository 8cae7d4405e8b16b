/*
 * Holds one common audio and lets it travel in Bundles and Intents as a Parcelable. writeToParcel
 * writes the thirteen fields in declaration order, and the Creator reads them back in that same
 * order. The static CREATOR field exposes that Creator to the platform.
 */
package com.zentaro.sleep.db.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * A common audio (table zm_common_audio); play history keeps it as JSON. audioType 2 is common audio.
 * categoryTitle comes only from the server, for display; the table has no column for it.
 */
data class DBAudioVO(
    var audioId: Int,
    var audioTitle: String,
    var audioImage: String,
    var audioUrl: String,
    var audioPlayNum: Int,
    var audioTime: Int,
    var audioSize: Int,
    var audioTag: String?,
    var audioType: Int,
    var releaseDate: String?,
    var audioFreeStatus: Int,
    var audioImageColor: String?,
    var categoryTitle: String? = null
) : Parcelable {

    /**
     * Creator reads the values back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(audioId)
        // audioTitle, audioImage and audioUrl are non-null types; the Creator asserts them back
        // with !!, so a parcel holding null there throws on read.
        parcel.writeString(audioTitle)
        parcel.writeString(audioImage)
        parcel.writeString(audioUrl)
        parcel.writeInt(audioPlayNum)
        parcel.writeInt(audioTime)
        parcel.writeInt(audioSize)
        // audioTag, releaseDate, audioImageColor and categoryTitle may be null; writeString stores
        // the null, and the Creator reads these without assertion.
        parcel.writeString(audioTag)
        parcel.writeInt(audioType)
        parcel.writeString(releaseDate)
        parcel.writeInt(audioFreeStatus)
        parcel.writeString(audioImageColor)
        parcel.writeString(categoryTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DBAudioVO> {
        override fun createFromParcel(parcel: Parcel): DBAudioVO {
            // Each read must match the write at the same position: swapping two reads of one kind
            // silently mixes values, and a mismatched kind misreads everything after it.
            return DBAudioVO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator needs for typed
         * arrays.
         */
        override fun newArray(size: Int): Array<DBAudioVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DBAudioVO> = Creator()
    }
}
