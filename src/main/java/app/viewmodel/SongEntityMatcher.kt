/*
 * Matches list items that are SONG items whose song has the same songEntityId as the given song.
 * Items of other types never match, and null ids on both sides count as equal.
 */
package app.viewmodel

import com.box.music.io.entity.Song
import com.box.music.model.MultiTypeItem
import com.box.music.utils.MultiType

class SongEntityMatcher(private val song: Song) : (MultiTypeItem) -> Boolean {

    override fun invoke(item: MultiTypeItem): Boolean {
        return if (item.type == MultiType.SONG) {
            val entityId = item.songPack?.song?.songEntityId
            entityId == song.songEntityId
        } else {
            false
        }
    }

}
