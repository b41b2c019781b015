/*
 * Models radio data: a top-level holder pairs a list of top station songs with genre and topic tag
 * shortlists, while nested classes describe station pages, search results, and local and top lists
 * built from Playable entries with stream URLs. Only Tag is Parcelable; it writes its three
 * strings in a fixed order that its Creator reads back in that same order.
 */
package com.box.music.model

import android.os.Parcel
import android.os.Parcelable
import com.box.music.io.entity.Song
import com.box.music.utils.RadioTagType

data class RadioNet(
    var topStations: List<Song>? = null,
    var data: Data? = null,
) {
    data class Data(
        var genreShortlist: List<Tag>? = null,
        var topicShortlist: List<Tag>? = null,
    )

    /**
     * A Tag built without a type gets the TOPIC value, so it counts as a topic tag.
     */
    data class Tag(
        var name: String = "",
        var id: String = "",
        var type: String = RadioTagType.TOPIC.value,
    ) : Parcelable {
        /**
         * The write order must match createFromParcel; swapping two writes would silently mix up
         * name, id and type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(id)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                // The !! assumumes each string was written non-null; a null read from the parcel
                // throws NullPointerException.
                return Tag(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tag> = Creator()
        }
    }

    data class TagData(
        var pageProps: PageProps? = null,
    )

    data class PageProps(
        var data: PagePropsData? = null,
    )

    data class PagePropsData(
        var stations: Stations? = null,
    )

    data class Local(
        var playables: List<Playable>? = null,
    )

    data class Top(
        var items: List<Playable>? = null,
    )

    data class Country(
        var country: String,
        var host: String,
        var checked: Boolean = false,
    )

    data class SearchData(
        var totalCount: Int = 0,
        var playables: List<Playable>? = null,
    )

    data class Stations(
        var totalCount: Int = 0,
        var count: Int = 0,
        var offset: Int = 0,
        var playables: List<Playable>? = null,
    )

    data class Playable(
        var id: String = "",
        var name: String = "",
        var logo300x300: String = "",
        var streams: List<Stream>? = null,
        var hasValidStreams: Boolean = false,
    )

    data class Stream(
        var url: String = "",
    )
}
