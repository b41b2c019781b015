/*
 * Defines the Room playlist row, which can also be passed through a Parcel, and builds one from a
 * PlaylistInfo model. Each row gets its own random entity id, separate from the external
 * playlistId, and songs link to it through PlaylistSongCrossRef. parse calls parsePlaylistCover,
 * which may replace a video-thumbnail cover with the result of getMqCover.
 */
package com.box.music.io.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.box.music.model.PlaylistInfo
import com.box.music.utils.PlaylistType

import java.util.UUID

/**
 * playlistEntityId is the row key, while playlistId may repeat across rows that have different
 * types or users.
 */
@Entity(tableName = "playlist")
data class Playlist(

    @PrimaryKey
    var playlistEntityId: String = UUID.randomUUID().toString(),

    @ColumnInfo(name = "playlistId")
    var playlistId: String = "",

    @ColumnInfo(name = "type")
    var type: String = "CREATED",

    @ColumnInfo(name = "userCreatorId")
    var userCreatorId : String = "GUEST",

    @ColumnInfo(name = "name")
    var name : String = "",

    @ColumnInfo(name = "description")
    var description : String = "",

    @ColumnInfo(name = "cover")
    var cover : String = "", // url cover

    @ColumnInfo(name = "songCount")
    var songCount : Long = 0L,

    @ColumnInfo(name = "isPrivate")
    var isPrivate : Boolean = false,

    @ColumnInfo(name = "checked")
    override var checked: Boolean = false
): Parcelable, Editable {

    companion object CREATOR : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            // Reads the fields in exactly the order writeToParcel writes them. The !! holds
            // because every String field is non-null. The ints are turned back into isPrivate and
            // checked.
            return Playlist(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing the write order or the field list requires the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playlistEntityId)
        out.writeString(playlistId)
        out.writeString(type)
        out.writeString(userCreatorId)
        out.writeString(name)
        out.writeString(description)
        out.writeString(cover)
        out.writeLong(songCount)
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if(isPrivate) 1 else 0)
        out.writeInt(if(checked) 1 else 0)
    }
}

/**
 * A fresh UUID is drawn on every call, so parsing the same info twice yields two distinct rows.
 * description and checked keep their defaults.
 */
fun parse(info: PlaylistInfo, type: PlaylistType, userId: String) =
    Playlist(
        playlistId = info.id, type = type.name, userCreatorId = userId,
        name = info.name, cover = parsePlaylistCover(info.cover), songCount = info.songCount,
        isPrivate = info.isPrivate
    )

/**
 * Requires at least 11 characters after the marker; otherwise substring throws.
 */
fun parsePlaylistCover(cover: String) : String {
    if(cover.startsWith("https") && cover.contains(".com/vi/")) {
        val index = cover.indexOf(".com/vi/")
        // Skips the 8-character ".com/vi/" marker and takes the next 11 characters; with the
        // marker at index 20, the id spans indices 28 to 38.
        val songVideoId = cover.substring(index + 8, index + 19)
        return getMqCover(songVideoId)
    }
    return cover
}
