package com.box.music.io.entity

import android.os.Parcel
import android.os.Parcelable

data class Song(
    var songEntityId: String = "",
    var songId: String = "",
    var type: String = "YOUTUBE",
    var localPath: String = "",
    var url: String = "",
    var name: String = "",
    var artist: String = "",
    var cover: String = "",
    var lyric: String = "",
    var duration: Long = 0,
    var durationText: String = "",
    var albumId: Long = -1,
    var albumName: String = "",
    var composer: String = "",
    var isPlaying: Boolean = false,
    var downloadStatus: String = "NOT",
    var taskId: Long = -1,
    override var checked: Boolean = false
) : Parcelable, Editable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songEntityId)
        parcel.writeString(songId)
        parcel.writeString(type)
        parcel.writeString(localPath)
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeString(artist)
        parcel.writeString(cover)
        parcel.writeString(lyric)
        parcel.writeLong(duration)
        parcel.writeString(durationText)
        parcel.writeLong(albumId)
        parcel.writeString(albumName)
        parcel.writeString(composer)
        parcel.writeInt(if (isPlaying) 1 else 0)
        parcel.writeString(downloadStatus)
        parcel.writeLong(taskId)
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            return Song(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Song> = Creator()
    }
}
