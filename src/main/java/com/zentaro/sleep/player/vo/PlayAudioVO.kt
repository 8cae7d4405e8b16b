/*
 * Carries one playable audio item, with its play flag and an optional end-audio record, across
 * Android Parcel boundaries. writeToParcel and CREATOR.createFromParcel must handle fields in the
 * same order. The nullable end-audio record is preceded by an int marker, 0 for absent and 1 for
 * present, and is then written by its own Parcelable code.
 */
package com.zentaro.sleep.player.vo

import android.os.Parcel
import android.os.Parcelable
import com.zentaro.sleep.db.vo.DBEndAudio

data class PlayAudioVO(
    var audioId: String,
    val audioType: Int,
    var audioTitle: String,
    val audioImage: String?,
    val audioUrl: String?,
    val categoryTitle: String?,
    var isPlay: Boolean = false,
    var endAudioVO: DBEndAudio? = null
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioId)
        parcel.writeInt(audioType)
        parcel.writeString(audioTitle)
        parcel.writeString(audioImage)
        parcel.writeString(audioUrl)
        parcel.writeString(categoryTitle)
        // The boolean travels as an int: true writes 1, and reading treats any non-zero value as
        // true.
        parcel.writeInt(if (isPlay) 1 else 0)
        // The local copy lets the compiler smart-cast the mutable property to non-null inside the
        // else branch.
        val endAudioVO = endAudioVO
        if (endAudioVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            endAudioVO.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayAudioVO> {
        override fun createFromParcel(parcel: Parcel): PlayAudioVO {
            val audioId = parcel.readString()!!
            val audioType = parcel.readInt()
            val audioTitle = parcel.readString()!!
            val audioImage = parcel.readString()
            val audioUrl = parcel.readString()
            val categoryTitle = parcel.readString()
            val isPlay = parcel.readInt() != 0
            val endAudioVO = if (parcel.readInt() == 0) null else DBEndAudio.CREATOR.createFromParcel(
                parcel
            )
            return PlayAudioVO(
                audioId,
                audioType,
                audioTitle,
                audioImage,
                audioUrl,
                categoryTitle,
                isPlay,
                endAudioVO
            )
        }

        override fun newArray(size: Int): Array<PlayAudioVO?> {
            return arrayOfNulls(size)
        }
    }

}
