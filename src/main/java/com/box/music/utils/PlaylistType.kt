/*
 * Playlist categories that can travel in a Parcel. Each is written as its constant name and
 * restored with valueOf.
 */
package com.box.music.utils

import android.os.Parcel
import android.os.Parcelable

enum class PlaylistType : Parcelable {
    FAVORITE, HISTORY, CREATED,
    YOUTUBE,
    PLAYER,
    PLAYER_LAST,
    DOWNLOAD;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Named CREATOR so that Kotlin emits the static CREATOR field that Android's Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PlaylistType> {
        override fun createFromParcel(parcel: Parcel): PlaylistType {
            // Throws if the string is missing or names no constant, for example after a constant
            // is renamed.
            return PlaylistType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlaylistType?> {
            return arrayOfNulls(size)
        }
    }
}
