package com.box.music.model

import android.os.Parcel
import android.os.Parcelable
import com.box.music.io.entity.Editable
import com.box.music.utils.PlaylistType
import com.google.gson.annotations.SerializedName

data class PlaylistInfo(
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var cover: String = "",
    @Transient
    var type : PlaylistType = PlaylistType.CREATED,
    var songCount: Long = 0,
    @SerializedName("private")
    var isPrivate: Boolean = false,
    override var checked: Boolean = false,
) : Parcelable, Editable {

    /** The form the YouTube and playlist parsers use: the title is the playlist's name. */
    constructor(
        id: String = "",
        title: String,
        description: String = "",
        cover: String = "",
        type: PlaylistType = PlaylistType.CREATED,
        songCount: Number = 0,
    ) : this(id, title, description, cover, type, songCount.toLong())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields must be written in the same order that Creator reads them back. Reordering either
     * side shifts every later value. The type is parceled even though it is marked transient.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeString(cover)
        out.writeParcelable(type, i)
        out.writeLong(songCount)
        out.writeInt(if (isPrivate) 1 else 0)
        out.writeInt(if (checked) 1 else 0)
    }

    class Creator : Parcelable.Creator<PlaylistInfo> {
        override fun createFromParcel(parcel: Parcel): PlaylistInfo {
            // Arguments are positional and follow the constructor order. The strings were written
            // non-null, so the !! holds.
            return PlaylistInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(PlaylistInfo::class.java.classLoader) as PlaylistType,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(i: Int): Array<PlaylistInfo?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * Parcelable lookup needs a static field named CREATOR. JvmField exposes it as one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistInfo> = Creator()
    }
}
