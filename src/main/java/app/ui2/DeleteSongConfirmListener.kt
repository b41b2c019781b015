package app.ui2

import android.content.DialogInterface
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DownloadStatus
import com.google.android.gms.internal.ads.dl0
import app.di.App
import app.download.deleteLocalFile
import app.download.updateSongDownloadStatus

/**
 * Removes the song from its source: a playlist, play history, or local storage. Other menu types
 * do nothing.
 */
class DeleteSongConfirmListener(val dialog: SongMenuPopup) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        val song = this.dialog.song

        when (this.dialog.menuType) {
            MenuType.PLAYLIST -> {
                App.getLocalRepository().removeSongsFromPlaylistAsync(this.dialog.playlistId, dl0.b(song))
            }

            MenuType.HISTORY -> {
                App.getLocalRepository().removeFromPlayHistoryAsync(song)
            }

            MenuType.LOCAL, MenuType.DOWNLOAD -> {
                // Status and event change only when the file was removed.
                if (deleteLocalFile(song)) {
                    if (song.downloadStatus != "NOT") {
                        // The path falls back to the song's url, and the status resets to not
                        // downloaded.
                        song.localPath = song.url
                        updateSongDownloadStatus(song, DownloadStatus.NOT)
                    }
                    val event = MessageEvent(Message.LOCAL_MUSIC_DELETED)
                    event.song = song
                    lf.c_2.b().f(event)
                }
            }

            else -> {}
        }

    }
}
