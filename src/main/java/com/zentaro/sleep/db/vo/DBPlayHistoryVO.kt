/*
 * Holds one play-history entry, either a single common audio or a list of white-noise audios, and
 * lets it travel through an Android Parcel. writeToParcel writes the fields in a fixed order and
 * Creator.createFromParcel reads them back in that same order. A nullable nested member is
 * preceded by a 0/1 flag, and a list also by its size. The hand-written equals and hashCode
 * compare the ten constructor properties only.
 */
package com.zentaro.sleep.db.vo

import android.os.Parcel
import android.os.Parcelable

data class DBPlayHistoryVO(
    var id: Int,

    var audioKey: String,

    var audioTitle: String,

    val audioImage: String?,

    var audioType: Int,

    var categoryTitle: String?,

    var audioSaveName: String?,

    var commonAudio: DBAudioVO?,

    var whiteNoiseAudioList: MutableList<DBWhiteNoiseAudioVO>?,

    var insertDate: Long
) : Parcelable {

    /**
     * Not written to the parcel and not part of equals or hashCode, so it comes back null after a
     * parcel round trip.
     */
    var endAudioVO: DBEndAudio? = null

    /**
     * Also left out of the parcel and of equality, so it reads back as false, and entries that
     * differ only here are equal.
     */
    var isPlay: Boolean = false

    /**
     * The id the player knows this entry by: the common audio's id, or a white-noise mix's ids
     * joined by "-". Derived, so neither stored nor parceled.
     */
    val audioId: String
        get() = commonAudio?.audioId?.toString() ?: whiteNoiseAudioList.orEmpty().joinToString("-") { it.audioId.toString() }

    /**
     * Null whenever commonAudio is null, for example for a white-noise mix.
     */
    val audioUrl: String?
        get() = commonAudio?.audioUrl

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks fields in constructor order and returns on the first mismatch; lists compare element
     * by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBPlayHistoryVO) return false

        if (id != other.id) return false
        if (audioKey != other.audioKey) return false
        if (audioTitle != other.audioTitle) return false
        if (audioImage != other.audioImage) return false
        if (audioType != other.audioType) return false
        if (categoryTitle != other.categoryTitle) return false
        if (audioSaveName != other.audioSaveName) return false
        if (commonAudio != other.commonAudio) return false
        if (whiteNoiseAudioList != other.whiteNoiseAudioList) return false
        return insertDate == other.insertDate
    }

    /**
     * Uses the same fields as equals, with 0 for a null, so equal entries always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + audioKey.hashCode()
        result = 31 * result + audioTitle.hashCode()
        result = 31 * result + (audioImage?.hashCode() ?: 0)
        result = 31 * result + audioType.hashCode()
        result = 31 * result + (categoryTitle?.hashCode() ?: 0)
        result = 31 * result + (audioSaveName?.hashCode() ?: 0)
        result = 31 * result + (commonAudio?.hashCode() ?: 0)
        result = 31 * result + (whiteNoiseAudioList?.hashCode() ?: 0)
        result = 31 * result + insertDate.hashCode()
        return result
    }

    /**
     * The write order here must match the read order in Creator field for field; changing one side
     * alone corrupts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(audioKey)
        parcel.writeString(audioTitle)
        parcel.writeString(audioImage)
        parcel.writeInt(audioType)
        parcel.writeString(categoryTitle)
        parcel.writeString(audioSaveName)
        // Nullable members are preceded by a 0/1 presence flag
        if (commonAudio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            commonAudio!!.writeToParcel(parcel, flags)
        }
        if (whiteNoiseAudioList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            whiteNoiseAudioList!!.run {
                // The count goes before the items so the reader knows how many to read back.
                parcel.writeInt(size)
                for (item in this) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeLong(insertDate)
    }

    class Creator : Parcelable.Creator<DBPlayHistoryVO> {
        /**
         * audioKey and audioTitle are read with !!, so a null in either slot throws instead of
         * building an entry.
         */
        override fun createFromParcel(parcel: Parcel) = DBPlayHistoryVO(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) DBAudioVO.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<DBWhiteNoiseAudioVO>(size)
                for (i in 0 until size) {
                    list.add(DBWhiteNoiseAudioVO.CREATOR.createFromParcel(parcel))
                }
                list
            } else null,
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<DBPlayHistoryVO>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DBPlayHistoryVO> = Creator()
    }
}
