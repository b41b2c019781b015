/*
 * Runs when deletion is confirmed for the song in a SongMenuPopup, and what is removed depends on
 * the popup's menu type. A created playlist loses the song from the popup's playlist id, and play
 * history loses the history entry. Local or downloaded songs have their file deleted. Other menu
 * types do nothing.
 */
package app.ui2

import android.content.DialogInterface
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DownloadStatus
import com.box.music.utils.SongMenuType
import app.di.App
import app.download.deleteLocalFile
import app.download.updateSongDownloadStatus
import org.greenrobot.eventbus.EventBus

class DeleteSongConfirmListener(val dialog: SongMenuPopup) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        val song = this.dialog.song

        when (this.dialog.menuType) {
            SongMenuType.CREATED -> {
                App.localRepository.removeSongsFromPlaylistAsync(this.dialog.playlistId, listOf(song))
            }

            SongMenuType.PLAY_HISTORY -> {
                App.getLocalRepository().removeFromPlayHistoryAsync(song)
            }

            SongMenuType.LOCAL, SongMenuType.DOWNLOAD -> {
                // Status reset and the LOCAL_MUSIC_DELETED event happen only when the file
                // deletion reports success.
                if (deleteLocalFile(song)) {
                    // A song whose status is not "NOT" gets localPath set to its url and its
                    // status stored as NOT.
                    if (song.downloadStatus != "NOT") {
                        song.localPath = song.url
                        updateSongDownloadStatus(song, DownloadStatus.NOT)
                    }
                    val event = MessageEvent(Message.LOCAL_MUSIC_DELETED)
                    event.song = song
                    EventBus.getDefault().post(event)
                }
            }

            else -> {}
        }

    }
}
