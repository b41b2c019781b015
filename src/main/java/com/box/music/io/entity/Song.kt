/*
 * Defines the song record, which is stored by Room and passed between components as a Parcelable,
 * plus a set of parse overloads that turn each remote source's result item into one. Every parse
 * call goes through the secondary constructor, which fills only the id, platform id, type, title,
 * artist, cover, stream URL and duration, and leaves everything else at its default. Each parse
 * catches any exception, prints it and returns null, so callers filter out nulls instead of
 * handling errors. YouTube ids take the form youtube-<videoId>, and most YouTube covers come from
 * getMqCover or getHqCover, whose URLs getIdByCover can turn back into the id.
 */
package com.box.music.io.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.schabi.newpipe.extractor.stream.StreamInfoItem as StreamItem
import app.App
import com.box.music.model.JamendoResponse
import com.box.music.model.RadioNet
import com.box.music.model.SongInfo
import com.box.music.model.YtDataResult
import com.box.music.model.YtDiscover
import com.box.music.model.YtMobileResponse

@Entity(tableName = "song")
data class Song(
    @PrimaryKey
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
    @Ignore
    var composer: String = "",
    var isPlaying: Boolean = false,
    var downloadStatus: String = "NOT",
    var taskId: Long = -1,
    override var checked: Boolean = false
) : Parcelable, Editable {

    /** The form the parse functions below build a song in: the source's id, title, uploader, cover and stream. */
    constructor(
        id: String,
        idInPlatform: String,
        platform: String = "YOUTUBE",
        localTitle: String,
        remoteTitle: String,
        remoteCover: String,
        remoteDuration: Long = 0,
        remoteDurationSeconds: String = "",
        downloadUrl: String = "",
        streamingUrl: String = downloadUrl
    ) : this(
        songEntityId = id, songId = idInPlatform, type = platform, url = streamingUrl, name = localTitle,
        artist = remoteTitle, cover = remoteCover, duration = remoteDuration, durationText = remoteDurationSeconds
    )

    /**
     * Writes every primary-constructor field in declaration order, and createFromParcel reads them
     * back by position, so adding, removing or reordering a field must be done in both places.
     * Booleans travel as the ints 1 or 0, and properties outside the constructor are not written.
     */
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

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Song> {
        /**
         * Reads values in exactly the order writeToParcel wrote them and passes them by position
         * to the primary constructor. Each readString()!! throws if its slot is null, and
         * writeToParcel only writes non-null strings.
         */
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

fun getMqCover(videoId: String): String = "https://img.youtube.com/vi/$videoId/mqdefault.jpg"

fun getHqCover(videoId: String): String = "https://img.youtube.com/vi/$videoId/hqdefault.jpg"

fun getIdByCover(cover: String): String {
    return try {
        val from = cover.indexOf("vi/") + 3
        val to = cover.lastIndexOf("/")
        cover.substring(from, to)
    } catch (e: Exception) {
        ""
    }
}

/**
 * A null item maps straight to null without logging.
 */
fun parse(item: StreamItem?): Song? {
    if (item == null) return null

    return try {
        // the video id follows a fixed-length 32 character URL prefix
        val videoId = item.url.substring(32)
        // Only the numeric duration is filled here, so durationText keeps its empty default. A URL
        // of fewer than 32 characters makes substring throw, and the catch returns null.
        Song(
            id = "youtube-" + videoId,
            idInPlatform = videoId,
            platform = "YOUTUBE",
            localTitle = item.name,
            remoteTitle = item.uploaderName,
            remoteCover = getMqCover(videoId),
            remoteDuration = item.duration
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * The mp3 link serves as both the download and the stream URL. A failure while reading any nested
 * field is caught and yields null.
 */
fun parse(song: JamendoResponse.Jamendo): Song? {
    return try {
        Song(
            id = "jamendo-" + song.id,
            idInPlatform = song.id,
            localTitle = song.name,
            remoteTitle = song.artist.name,
            remoteCover = song.cover.small.size300,
            downloadUrl = song.download.mp3,
            streamingUrl = song.download.mp3,
            remoteDuration = song.duration
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Maps song.type 0, 1 and 2 to YOUTUBE, MP3 and RADIO. Only type 0 gets the youtube- prefix and a
 * cover built from the id; the other types keep song.id and song.cover as given. For type 0 with
 * id abc, the id becomes youtube-abc and the cover .../vi/abc/mqdefault.jpg. Any other type gives
 * an empty platform, id and cover but still returns a song.
 */
fun parse(song: SongInfo): Song? {
    return try {
        val platform = when (song.type) {
            0 -> {
                "YOUTUBE"
            }
            1 -> {
                "MP3"
            }
            2 -> {
                "RADIO"
            }
            else -> ""
        }

        val id = when (song.type) {
            0 -> "youtube-" + song.id
            1 -> song.id
            2 -> song.id
            else -> ""
        }

        val cover = when (song.type) {
            0 -> getMqCover(song.id)
            1 -> song.cover
            2 -> song.cover
            else -> ""
        }

        Song(
            id = id,
            idInPlatform = song.id,
            platform = platform,
            localTitle = song.name,
            remoteTitle = song.artist,
            remoteCover = cover,
            downloadUrl = song.url,
            streamingUrl = song.url
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun parse(renderer: YtDataResult.VideoRenderer?): Song? {
    if (renderer == null) return null

    return try {
        // Only the first badge is checked for a live stream. A null badges list passes the check,
        // but an empty one makes get(0) throw, and the item becomes null.
        if (renderer.badges?.get(0)?.metadataBadgeRenderer?.style == "BADGE_STYLE_TYPE_LIVE_NOW") {
            return null
        }
        // Only the first run of the title and owner text is used. A null or empty runs list ends
        // in a throw at get(0) or !! below, so the item becomes null. Only the displayed length
        // text is kept, and the numeric duration stays 0.
        val title = renderer.title?.runs?.get(0)
        val user = renderer.ownerText?.runs?.get(0)
        Song(
            id = "youtube-" + renderer.videoId,
            idInPlatform = renderer.videoId,
            platform = "YOUTUBE",
            localTitle = title!!.text,
            remoteTitle = user!!.text,
            remoteCover = getMqCover(renderer.videoId),
            remoteDurationSeconds = renderer.lengthText?.simpleText ?: "",
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Follows the VideoRenderer mapping without the live check, and takes the uploader from
 * shortBylineText.
 */
fun parse(renderer: YtDataResult.PlaylistVideoRenderer?): Song? {
    if (renderer == null) return null

    return try {
        val title = renderer.title?.runs?.get(0)
        val user = renderer.shortBylineText?.runs?.get(0)
        Song(
            id = "youtube-" + renderer.videoId,
            idInPlatform = renderer.videoId,
            platform = "YOUTUBE",
            localTitle = title!!.text,
            remoteTitle = user!!.text,
            remoteCover = getMqCover(renderer.videoId),
            remoteDurationSeconds = renderer.lengthText?.simpleText ?: "",
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Mobile responses carry the title in headline and the length as runs instead of simpleText, and
 * the first run of each is used.
 */
fun parse(renderer: YtMobileResponse.VideoWithContextRenderer?): Song? {
    if (renderer == null) return null

    return try {
        val title = renderer.headline?.runs?.get(0)
        val user = renderer.shortBylineText?.runs?.get(0)
        Song(
            id = "youtube-" + renderer.videoId,
            idInPlatform = renderer.videoId,
            platform = "YOUTUBE",
            localTitle = title!!.text,
            remoteTitle = user!!.text,
            remoteCover = getMqCover(renderer.videoId),
            remoteDurationSeconds = renderer.lengthText?.runs?.get(0)?.text ?: "",
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Matches the VideoWithContextRenderer mapping, except that the title comes from title instead of
 * headline.
 */
fun parse(renderer: YtMobileResponse.PlaylistPanelVideoRenderer?): Song? {
    if (renderer == null) return null

    return try {
        val title = renderer.title?.runs?.get(0)
        val user = renderer.shortBylineText?.runs?.get(0)
        Song(
            id = "youtube-" + renderer.videoId,
            idInPlatform = renderer.videoId,
            platform = "YOUTUBE",
            localTitle = title!!.text,
            remoteTitle = user!!.text,
            remoteCover = getMqCover(renderer.videoId),
            remoteDurationSeconds = renderer.lengthText?.runs?.get(0)?.text ?: "",
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Named arguments are evaluated in order, so a null title, author or videoId throws at its !! and
 * the result is null. Unlike the renderer overloads, this one fills the numeric duration from
 * lengthSeconds.
 */
fun parse(details: YtMobileResponse.VideoDetails?): Song? {
    if (details == null) return null

    return try {
        Song(
            id = "youtube-" + details.videoId,
            idInPlatform = details.videoId,
            platform = "YOUTUBE",
            localTitle = details.title!!,
            remoteTitle = details.author!!,
            remoteCover = getMqCover(details.videoId!!),
            remoteDuration = details.lengthSeconds
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Suspends for getBestCover instead of building the cover URL from the id. Promos missing a
 * length, video id, title or description are dropped, and no duration is stored.
 */
suspend fun parse(renderer: YtDiscover.DefaultPromoPanelRenderer?): Song? {
    if (renderer == null) return null
    try {
        // An entry without lengthText is dropped, even though the length itself is never stored.
        if (renderer.inlinePlaybackRenderer?.inlinePlaybackRenderer?.lengthText == null) return null
        val videoId = renderer.inlinePlaybackRenderer?.inlinePlaybackRenderer?.videoId ?: return null
        val title = renderer.title?.runs?.get(0)?.text ?: return null
        val user = renderer.description?.runs?.get(0)?.text ?: return null
        // Called once per renderer; an empty result drops the song.
        val cover = App.remoteRepository().getBestCover(videoId)
        if (cover.isEmpty()) return null
        return Song(
            id = "youtube-" + videoId,
            idInPlatform = videoId,
            platform = "YOUTUBE",
            localTitle = title,
            remoteTitle = user,
            remoteCover = cover,
        )
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * Takes a non-null renderer and uses the hqdefault cover. A missing title text or byline, or an
 * empty runs list, ends in null.
 */
fun parse(renderer: YtDiscover.GridVideoRenderer): Song? {
    return try {
        Song(
            id = "youtube-" + renderer.videoId,
            idInPlatform = renderer.videoId,
            platform = "YOUTUBE",
            localTitle = renderer.title!!.simpleText!!,
            remoteTitle = renderer.shortBylineText!!.runs!![0].text,
            remoteCover = getHqCover(renderer.videoId),
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun parse(playable: RadioNet.Playable): Song? {
    return try {
        // Comparing with false rejects only an explicit false, so a null flag lets the station
        // through. Stations with no logo, or with the generic avatar image, are skipped next.
        if (playable.hasValidStreams == false) return null
        if (playable.logo300x300.isEmpty()) return null
        if (playable.logo300x300 == "https://www.radio.net/assets/images/station_avatar.svg") return null
        // idInPlatform repeats the prefixed id. A null streams list gives an empty play URL, while
        // an empty list makes get(0) throw and returns null.
        Song(
            id = "radio.net-" + playable.id,
            idInPlatform = "radio.net-" + playable.id,
            platform = "RADIO",
            localTitle = playable.name,
            remoteTitle = "Radio",
            remoteCover = playable.logo300x300,
            streamingUrl = playable.streams?.get(0)?.url ?: "",
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
