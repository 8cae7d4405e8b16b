/*
 * Holds one end-audio record and passes it between Android components as a Parcel. writeToParcel
 * writes the ten constructor fields in declaration order, and Creator.createFromParcel reads them
 * back in that same order, so the two must always change together. Both BaseDBAudio keys return
 * endAudioId.
 */
package com.zentaro.sleep.db.vo

import android.os.Parcel
import android.os.Parcelable

data class DBEndAudio(
    var audioId : String,
    var endAudioId: Int,
    var endAudioTitle : String,
    var endAudioUrl : String,
    var endAudioTime : Int,
    var endAudioSize : Int,
    var createDate : Int,
    var status : Int,
    var completeSize:Int,
    var insertDate:Long
) : BaseDBAudio(), Parcelable {

    /**
     * Values are written by position with no field tags, so a field added here must also be read
     * at the same slot in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioId)
        parcel.writeInt(endAudioId)
        parcel.writeString(endAudioTitle)
        parcel.writeString(endAudioUrl)
        parcel.writeInt(endAudioTime)
        parcel.writeInt(endAudioSize)
        parcel.writeInt(createDate)
        parcel.writeInt(status)
        parcel.writeInt(completeSize)
        parcel.writeLong(insertDate)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getKey(): Int {
        return endAudioId
    }

    override fun getPrimaryKey(): Int{
        return endAudioId
    }

    class Creator : Parcelable.Creator<DBEndAudio> {
        override fun createFromParcel(parcel: Parcel): DBEndAudio {
            // readString is nullable in Kotlin, so each !! throws NullPointerException if the
            // parcel holds null at that slot.
            return DBEndAudio(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DBEndAudio?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DBEndAudio> = Creator()
    }
}
