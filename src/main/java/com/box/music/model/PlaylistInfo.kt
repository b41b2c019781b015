/*
 * Holds one playlist as a Parcelable, Editable record, and converts a stored Playlist and several
 * YouTube response shapes into it through the parse overloads. The parsers for YouTube data walk
 * nested renderer objects with !! and indexing, so a missing part throws inside a try and the
 * parser returns null rather than a half-filled record. Cover lookups have their own try, so a bad
 * thumbnail only empties the cover. The Parcel code writes fields in a fixed order that Creator
 * reads back in the same order.
 */
package com.box.music.model

import android.os.Parcel
import android.os.Parcelable
import com.box.music.io.entity.Editable
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.getHqCover
import com.box.music.io.entity.getMqCover
import com.box.music.io.entity.parsePlaylistCover
import com.box.music.utils.PlaylistType
import com.box.music.utils.getSongCount
import com.google.gson.annotations.SerializedName
import app.playback.PlayerState

/**
 * Gson skips type because it is transient, and the JSON key "private" maps to isPrivate; checked
 * comes from Editable.
 */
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

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in Creator.createFromParcel exactly, or every
     * later field is read into the wrong slot; booleans go out as 1 or 0 ints.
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
            // The strings were written from non-null fields, so readString() returns non-null here
            // and the !! holds only while the two orders stay aligned.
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
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistInfo> = Creator()
    }
}

/**
 * Builds a record from a stored Playlist; type stays CREATED and isPrivate stays false by default.
 */
fun parse(playlist: Playlist): PlaylistInfo {
    return PlaylistInfo(
        id = playlist.playlistId,
        title = playlist.name,
        description = playlist.description,
        cover = parsePlaylistCover(playlist.cover),
        songCount = playlist.songCount,
    )
}

/**
 * Needs both the header and the id of the first video entry; without either, the result is null.
 */
fun parse(response: YtMobileResponse?): PlaylistInfo? {
    if (response == null)
        return null
    try {
        val header: YtMobileResponse.PlaylistHeaderRenderer? = response.header?.playlistHeaderRenderer

        val firstSongId: String? = response
            .contents?.singleColumnBrowseResultsRenderer
            ?.tabs?.get(0)
            ?.tabRenderer?.content
            ?.sectionListRenderer?.contents
            ?.get(0)?.itemSectionRenderer?.contents
            ?.get(0)?.playlistVideoListRenderer?.contents
            ?.firstOrNull { it.playlistVideoRenderer != null }
            ?.playlistVideoRenderer?.videoId

        // The firstOrNull above skips entries with no playlistVideoRenderer, so firstSongId is
        // null only when no video entry exists.
        if (header == null || firstSongId == null)
            return null

        // The cover comes from the first song's video id rather than the header; a header missing
        // its title or count text throws and ends as null.
        return PlaylistInfo(
            id = header.playlistId,
            title = header.title!!.runs!![0].text,
            cover = parsePlaylistCover(getMqCover(firstSongId)),
            type = PlaylistType.YOUTUBE,
            songCount = getSongCount(header.numVideosText!!.runs!![0].text),
        )
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * Takes the first thumbnail of the first thumbnail set; if that set is absent, the !! throws and
 * the parser returns null.
 */
fun parse(renderer: YtDataResult.PlaylistRenderer?): PlaylistInfo? {
    if (renderer == null)
        return null
    try {
        return PlaylistInfo(
            id = renderer.playlistId,
            title = renderer.title!!.simpleText,
            cover = parsePlaylistCover(renderer.thumbnails?.get(0)?.thumbnails?.get(0)!!.url),
            type = PlaylistType.YOUTUBE,
            songCount = renderer.videoCount
        )
    } catch (e: Exception) {
        return null
    }
}

/**
 * The count comes from the short count text through getSongCount; any missing level throws and
 * gives null.
 */
fun parse(playlistRenderer: YtImportPlaylist.GridPlaylistRenderer): PlaylistInfo? {
    try {
        return PlaylistInfo(
            id = playlistRenderer.playlistId,
            title = playlistRenderer.title!!.simpleText,
            cover = parsePlaylistCover(
                playlistRenderer
                    .thumbnailRenderer!!.playlistVideoThumbnailRenderer!!
                    .thumbnail!!.thumbnails!![0].url
            ),
            type = PlaylistType.YOUTUBE,
            songCount = getSongCount(playlistRenderer.videoCountShortText!!.simpleText)
        )
    } catch (e: Exception) {
        return null
    }
}

fun parse(renderer: YtDiscover.GridPlaylistRenderer): PlaylistInfo? {
    val cover = try {
        // With the background setting on, the renderer's own thumbnail is used; otherwise a
        // high-quality cover from the watch endpoint's video id is preferred when one exists.
        if (PlayerState.isBgEnabled()) {
            renderer.thumbnail!!.thumbnails!!.first().url
        } else {
            if (renderer.navigationEndpoint!!.watchEndpoint != null) {
                getHqCover(renderer.navigationEndpoint!!.watchEndpoint!!.videoId!!)
            } else {
                renderer.thumbnail!!.thumbnails!!.first().url
            }
        }
    } catch (e: Exception) {
        ""
    }
    return try {
        PlaylistInfo(
            id = renderer.playlistId,
            title = renderer.title!!.runs!![0].text,
            cover = cover,
            type = PlaylistType.YOUTUBE,
            songCount = renderer.videoCountText!!.count
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Uses the thumbnail at index 1, so a list with one thumbnail throws and the cover falls back to
 * "".
 */
fun parse(renderer: YtDiscover.CompactStationRenderer): PlaylistInfo? {
    val cover = try {
        if (PlayerState.isBgEnabled()) {
            renderer.thumbnail!!.thumbnails!![1].url
        } else {
            if (renderer.navigationEndpoint!!.watchEndpoint != null) {
                getHqCover(renderer.navigationEndpoint!!.watchEndpoint!!.videoId!!)
            } else {
                renderer.thumbnail!!.thumbnails!![1].url
            }
        }
    } catch (e: Exception) {
        ""
    }
    return try {
        PlaylistInfo(
            id = renderer.navigationEndpoint!!.watchPlaylistEndpoint?.playlistId ?: renderer.navigationEndpoint!!.watchEndpoint!!.playlistId,
            title = renderer.title!!.simpleText,
            cover = cover,
            type = PlaylistType.YOUTUBE,
            songCount = renderer.videoCountText!!.count,
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Cover rule traced: widths [120, 240, 480] pick the last (480 < 500); [120, 360, 720] pick index
 * 1; a single source picks index 0.
 */
fun parse(model: YtDiscover.LockupViewModel): PlaylistInfo? {
    val cover = try {
        val sources = model.contentImage!!.collectionThumbnailViewModel!!
            .primaryThumbnail!!.thumbnailViewModel!!
            .image!!.sources!!
        if (sources.size > 1) {
            if (sources.last().width < 500) sources.last().url else sources[1].url
        } else {
            sources[0].url
        }
    } catch (e: Exception) {
        ""
    }
    // The last badge decides the count; a badge without a number gives 0
    var songCount = 0L
    // A failure anywhere in this chain leaves songCount at 0 and does not stop the parse; a badge
    // text of "50 videos" gives 50.
    try {
        model.contentImage!!
            .collectionThumbnailViewModel!!
            .primaryThumbnail!!.thumbnailViewModel!!
            .overlays!!
            .firstNotNullOfOrNull { it.thumbnailOverlayBadgeViewModel }
            ?.thumbnailBadges
            ?.forEach { songCount = Regex("\\d+").find(it.thumbnailBadgeViewModel?.text ?: "0")?.value?.toLongOrNull() ?: 0 }
    } catch (e: Exception) {
    }
    // Only a missing title drops the whole record; cover and count already have fallbacks.
    return try {
        PlaylistInfo(
            id = model.contentId,
            title = model.metadata!!.lockupMetadataViewModel!!.title!!.content,
            cover = cover,
            type = PlaylistType.YOUTUBE,
            songCount = songCount
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
