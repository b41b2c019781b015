/*
 * Tells RecyclerView's DiffUtil how two snapshots of a mixed-model list differ, covering songs,
 * playlists, artists, downloads, search entries, languages, comments and plain strings. Each
 * callback checks the runtime type of the old item and casts the new item to that same type, so a
 * pair of positions holding different types throws ClassCastException. areItemsTheSame picks a key
 * for each type, and areContentsTheSame is asked only about pairs that match on that key.
 * getChangePayload then decides whether a changed row gets a partial or a full rebind, using
 * UserPlaylist copies taken when the callback is built.
 */
package com.box.music.utils

import androidx.recyclerview.widget.DiffUtil
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.SearchHistory
import com.box.music.io.entity.Song
import com.box.music.model.Artist
import com.box.music.model.Downloading
import com.box.music.model.Language
import com.box.music.model.MultiTypeItem
import com.box.music.model.PlaylistInfo
import com.box.music.model.RadioNet
import com.box.music.model.SearchResult
import com.box.music.model.SongCommentInfo
import com.box.music.model.UserPlaylist

class ListDiff<T> internal constructor(private val oldList: List<T>,private val newList: List<T>) : DiffUtil.Callback() {
    /**
     * Copies of the UserPlaylist elements, taken at construction. Their indexes line up with
     * positions in oldList only when every element is a UserPlaylist, because getChangePayload
     * indexes them with raw list positions.
     */
    private val oldPlaylists: List<UserPlaylist> = oldList.filterIsInstance<UserPlaylist>().map {
        it.copy()
    }
    private val newPlaylists: List<UserPlaylist> = newList.filterIsInstance<UserPlaylist>().map {
        it.copy()
    }
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Matches a type-specific key. The first branch whose type fits the old item wins, so branch
     * order matters only for classes that fit more than one type.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldList[oldItemPosition] is Song) {
            val oldItem = oldList[oldItemPosition] as Song
            val newItem = newList[newItemPosition] as Song
            return oldItem.songEntityId == newItem.songEntityId
        } else if (oldList[oldItemPosition] is RadioNet.Tag) {
            val oldItem = oldList[oldItemPosition] as RadioNet.Tag
            val newItem = newList[newItemPosition] as RadioNet.Tag
            return oldItem.id == newItem.id
        } else if (oldList[oldItemPosition] is PlaylistInfo) {
            val oldItem = oldList[oldItemPosition] as PlaylistInfo
            val newItem = newList[newItemPosition] as PlaylistInfo
            return oldItem.id == newItem.id
        } else if (oldList[oldItemPosition] is Playlist){
            val oldItem = oldList[oldItemPosition] as Playlist
            val newItem = newList[newItemPosition] as Playlist
            return oldItem.playlistEntityId == newItem.playlistEntityId
        } else if (oldList[oldItemPosition] is Artist){
            val oldItem = oldList[oldItemPosition] as Artist
            val newItem = newList[newItemPosition] as Artist
            return oldItem.id == newItem.id
        } else if (oldList[oldItemPosition] is Downloading){
            val oldItem = oldList[oldItemPosition] as Downloading
            val newItem = newList[newItemPosition] as Downloading
            // A download row is keyed by its song, so progress updates for the same song keep the
            // same row instead of replacing it.
            return oldItem.song.songEntityId == newItem.song.songEntityId
        } else if (oldList[oldItemPosition] is SearchHistory){
            val oldItem = oldList[oldItemPosition] as SearchHistory
            val newItem = newList[newItemPosition] as SearchHistory
            return oldItem.keyword == newItem.keyword
        }  else if (oldList[oldItemPosition] is String){
            val oldItem = oldList[oldItemPosition] as String
            val newItem = newList[newItemPosition] as String

            return oldItem == newItem
        } else if (oldList[oldItemPosition] is Language){
            val oldItem = oldList[oldItemPosition] as Language
            val newItem = newList[newItemPosition] as Language
            return oldItem.language == newItem.language
        } else if (oldList[oldItemPosition] is UserPlaylist){
            val oldItem = oldList[oldItemPosition] as UserPlaylist
            val newItem = newList[newItemPosition] as UserPlaylist

            // The key has three parts. Two items of the same type that both lack a header and a
            // playlist compare null == null, so they count as the same item.
            return oldItem.type == newItem.type && oldItem.header?.title == newItem.header?.title && oldItem.playlist?.playlistId == newItem.playlist?.playlistId
        }else if (oldList[oldItemPosition] is SearchResult){
            val oldItem = oldList[oldItemPosition] as SearchResult
            val newItem = newList[newItemPosition] as SearchResult

            // The key combines the result type with the song, the playlist and the ad text, so an
            // ad row matches only another row whose title and description are both equal.
            return oldItem.type == newItem.type && oldItem.song?.songEntityId == newItem.song?.songEntityId && oldItem.playlistInfo?.id == newItem.playlistInfo?.id && oldItem.ad?.pangleAd?.nativeAdData?.title == newItem.ad?.pangleAd?.nativeAdData?.title && oldItem.ad?.pangleAd?.nativeAdData?.description == newItem.ad?.pangleAd?.nativeAdData?.description
        } else if (oldList[oldItemPosition] is MultiTypeItem){
            val oldItem = oldList[oldItemPosition] as MultiTypeItem
            val newItem = newList[newItemPosition] as MultiTypeItem

            return oldItem.type == newItem.type && oldItem.songPack?.song?.songEntityId == newItem.songPack?.song?.songEntityId && oldItem.playlistInfo?.id == newItem.playlistInfo?.id && oldItem.ad?.pangleAd?.nativeAdData?.title == newItem.ad?.pangleAd?.nativeAdData?.title && oldItem.ad?.pangleAd?.nativeAdData?.description == newItem.ad?.pangleAd?.nativeAdData?.description
        } else if (oldList[oldItemPosition] is SongCommentInfo){
            val oldItem = oldList[oldItemPosition] as SongCommentInfo
            val newItem = newList[newItemPosition] as SongCommentInfo
            return oldItem.id == newItem.id
        }
        // For any other element type this returns false, so DiffUtil never pairs such elements.
        // They show up as a removal plus an insertion.
        return false
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched. Returning false marks the
     * row as changed and leads to getChangePayload.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        if (oldList[oldItemPosition] is Song) {
            val oldItem = oldList[oldItemPosition] as Song
            val newItem = newList[newItemPosition] as Song
           // Only the playing and checked flags count, so changes to other song fields do not
           // rebind a row that is already matched.
           return oldItem.isPlaying == newItem.isPlaying && oldItem.checked == newItem.checked
        } else if (oldList[oldItemPosition] is RadioNet.Tag) {
            val oldItem = oldList[oldItemPosition] as RadioNet.Tag
            val newItem = newList[newItemPosition] as RadioNet.Tag
            return oldItem.name == newItem.name
        } else if (oldList[oldItemPosition] is PlaylistInfo) {
            val oldItem = oldList[oldItemPosition] as PlaylistInfo
            val newItem = newList[newItemPosition] as PlaylistInfo
            return oldItem.checked == newItem.checked
        } else if (oldList[oldItemPosition] is Playlist){
            val oldItem = oldList[oldItemPosition] as Playlist
            val newItem = newList[newItemPosition] as Playlist
            return oldItem.playlistId == newItem.playlistId && oldItem.checked == newItem.checked
        } else if (oldList[oldItemPosition] is Artist){
            val oldItem = oldList[oldItemPosition] as Artist
            val newItem = newList[newItemPosition] as Artist
            // This is the same id as the key, so a matched artist is never reported as changed.
            return oldItem.id == newItem.id
        } else if (oldList[oldItemPosition] is Downloading){
            val oldItem = oldList[oldItemPosition] as Downloading
            val newItem = newList[newItemPosition] as Downloading
            // Any progress step counts as a change. For example, percent 40 becoming 41 with the
            // same state rebinds the row.
            return oldItem.downloadTask.percent == newItem.downloadTask.percent && oldItem.downloadTask.state == newItem.downloadTask.state
        } else if (oldList[oldItemPosition] is SearchHistory) {
            val oldItem = oldList[oldItemPosition] as SearchHistory
            val newItem = newList[newItemPosition] as SearchHistory
            return oldItem.keyword == newItem.keyword
        } else if (oldList[oldItemPosition] is String){
            val oldItem = oldList[oldItemPosition] as String
            val newItem = newList[newItemPosition] as String

            return oldItem == newItem
        } else if (oldList[oldItemPosition] is Language){
            val oldItem = oldList[oldItemPosition] as Language
            val newItem = newList[newItemPosition] as Language
            return oldItem.checked == newItem.checked
        } else if (oldList[oldItemPosition] is UserPlaylist){
            val oldItem = oldList[oldItemPosition] as UserPlaylist
            val newItem = newList[newItemPosition] as UserPlaylist

            // Header and playlist are compared with equals, so any field difference in either one
            // marks the row as changed.
            return oldItem.header == newItem.header && oldItem.playlist == newItem.playlist
        } else if (oldList[oldItemPosition] is SearchResult){
            val oldItem = oldList[oldItemPosition] as SearchResult
            val newItem = newList[newItemPosition] as SearchResult

            // && binds tighter than ||, so this is true when the song ids match, or the playlist
            // ids match, or both ad title and description match. Two results that both lack a song
            // already satisfy the first clause through null == null.
            return oldItem.song?.songEntityId == newItem.song?.songEntityId || oldItem.playlistInfo?.id == newItem.playlistInfo?.id || oldItem.ad?.pangleAd?.nativeAdData?.title == newItem.ad?.pangleAd?.nativeAdData?.title && oldItem.ad?.pangleAd?.nativeAdData?.description == newItem.ad?.pangleAd?.nativeAdData?.description
        } else if (oldList[oldItemPosition] is MultiTypeItem){
            val oldItem = oldList[oldItemPosition] as MultiTypeItem
            val newItem = newList[newItemPosition] as MultiTypeItem

            // Same precedence as the SearchResult branch: song id, or playlist id, or both ad
            // fields together.
            return oldItem.songPack?.song?.songEntityId == newItem.songPack?.song?.songEntityId || oldItem.playlistInfo?.id == newItem.playlistInfo?.id || oldItem.ad?.pangleAd?.nativeAdData?.title == newItem.ad?.pangleAd?.nativeAdData?.title && oldItem.ad?.pangleAd?.nativeAdData?.description == newItem.ad?.pangleAd?.nativeAdData?.description
        } else if (oldList[oldItemPosition] is SongCommentInfo){
            val oldItem = oldList[oldItemPosition] as SongCommentInfo
            val newItem = newList[newItemPosition] as SongCommentInfo
            return oldItem.id == newItem.id
        }
        return false
    }

    /**
     * A non-null payload makes RecyclerView call onBindViewHolder with a payload list, so the
     * adapter can update in place. A null payload gives a full rebind with the change animation.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // An empty string works only as a non-null marker. The adapter receives it and does a
        // partial update for these types.
        if (oldList[oldItemPosition] is Song || oldList[oldItemPosition] is Downloading || oldList[oldItemPosition] is PlaylistInfo || oldList[oldItemPosition] is Playlist) return ""

        if (oldList[oldItemPosition] is UserPlaylist) {
            // Reads the construction-time copies by raw position, which relies on the alignment
            // rule noted at oldPlaylists.
            val oldItem = oldPlaylists[oldItemPosition]
            val newItem = newPlaylists[newItemPosition]
            // If the cover is unchanged, the row is updated in place. If the cover differs, the
            // method falls through to null, so the row is fully rebound and can load the new
            // image.
            if (oldItem.playlist?.cover == newItem.playlist?.cover) {
                return ""
            }
        }
        // Every other type, and any UserPlaylist whose cover changed, gets no payload.
        return null
    }
}
