/*
 * Holds one white-noise audio record, including a volume value, and passes it between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel mirror each other over the
 * twelve constructor fields in declaration order. Unlike DBEndAudio, it does not extend
 * BaseDBAudio.
 */
package com.zentaro.sleep.db.vo

import android.os.Parcel
import android.os.Parcelable

data class DBWhiteNoiseAudioVO(
    var audioId: Int,
    var audioNormalImg: String,
    var audioSelectImg: String,
    var audioSize: Int,
    var audioTime: Int,
    var audioTitle: String,
    var audioUrl: String,
    var categoryId: Int,
    var status:Int,
    var completeSize:Int,
    var insertDate:Long,
    var audioVolume:Int
) : Parcelable {

    /**
     * The write order is the id, two image strings, size, time, title, url, category, status,
     * completeSize, the Long insertDate, and finally audioVolume. The reader must consume
     * insertDate with readLong, or every value after it misaligns.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(audioId)
        parcel.writeString(audioNormalImg)
        parcel.writeString(audioSelectImg)
        parcel.writeInt(audioSize)
        parcel.writeInt(audioTime)
        parcel.writeString(audioTitle)
        parcel.writeString(audioUrl)
        parcel.writeInt(categoryId)
        parcel.writeInt(status)
        parcel.writeInt(completeSize)
        parcel.writeLong(insertDate)
        parcel.writeInt(audioVolume)
    }

    override fun describeContents(): Int {
       return 0
    }

    class Creator : Parcelable.Creator<DBWhiteNoiseAudioVO> {
        override fun createFromParcel(parcel: Parcel): DBWhiteNoiseAudioVO {
            // Each argument takes the value written at the same position. For example, the twelfth
            // argument is audioVolume, read right after readLong returns insertDate.
            return DBWhiteNoiseAudioVO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<DBWhiteNoiseAudioVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DBWhiteNoiseAudioVO> = Creator()
    }
}
