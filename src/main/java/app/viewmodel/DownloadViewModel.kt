/*
 * Backs a download screen with two LiveData lists: finished songs wrapped as multi-type items, and
 * songs still downloading or failed, each paired with a snapshot of its Aria task. The companion's
 * updateDownloadList builds both lists from songs by their downloadStatus. It checks that each
 * finished file still exists and demotes missing ones to NOT. updateDownloadTask later swaps in
 * fresh task data for one entry when Aria reports on it. The instance registers with Aria when
 * created and unregisters in onCleared.
 */
package app.viewmodel

import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.box.music.io.entity.Song
import com.box.music.io.entity.getMqCover
import com.box.music.model.Downloading
import com.box.music.model.MultiTypeItem
import com.box.music.model.SongPack
import com.box.music.utils.DownloadStatus
import com.box.music.utils.MultiType
import com.box.music.utils.SongMenuType
import app.di.App
import download.updateSongDownloadStatus
import download.usesScopedStorage
import java.io.File

class DownloadViewModel : BaseViewModel() {
    val itemsData = MutableLiveData<List<MultiTypeItem>>()
    val downloadingData = MutableLiveData<List<Downloading>>()
    /**
     * Read by HandleDownloadedJob to fetch this playlist's song ids and stamped into every
     * SongPack built for the list.
     */
    var playlistId: String = ""
    /**
     * HandleDownloadedJob clears isLoading only while this is 0, then increments it, so only the
     * first load ends the loading state.
     */
    var loadCount = 0

    init {
        Aria.download(this).register()
    }

    override fun onCleared() {
        Aria.download(this).unRegister()
    }

    /**
     * Keeps only SONG items that carry a songPack, so the action bar header and empty packs are
     * dropped.
     */
    fun extractSongs(data: List<MultiTypeItem>): ArrayList<Song> {
        return data.filter { it.type == MultiType.SONG }
            .mapNotNull { it.songPack?.song }.toCollection(ArrayList())
    }

    /**
     * Builds a new list of copies instead of mutating the current one, so observers receive a
     * fresh value; does nothing if no list has been published yet.
     */
    fun updateDownloadTask(task: DownloadTask) {
        val newList = ArrayList<Downloading>()
        val current = downloadingData.value ?: return
        current.forEach { it ->
            val newDownloading = Downloading(it.song.copy(), it.downloadTask.copy()).apply {
                // Entries are matched by Aria task key: an entry whose key equals task.key gets
                // the entity's key, id, state, fileSize and percent, and every other entry is kept
                // unchanged.
                if (downloadTask.key == task.key) {
                    task.downloadEntity.apply {
                        downloadTask = Downloading.DownloadTask(
                            this.key,
                            this.id,
                            this.state,
                            this.fileSize,
                            this.percent
                        )
                    }
                }
            }
            newList.add(newDownloading)
        }
        // MutableLiveData's value setter must run on the main thread.
        this@DownloadViewModel.downloadingData.value = newList
    }

    companion object {
        fun updateDownloadList(
            owner: DownloadViewModel,
            songs: List<Song>?,
        ) {
            val downloaded = ArrayList<Song>()
            val downloading = ArrayList<Downloading>()
            songs?.forEach {
                // Songs with any other status, such as NOT, appear in neither list.
                when (it.downloadStatus) {
                    "DONE" -> {
                        try {
                            val exists = if (usesScopedStorage) {
                                val context = App.context
                                val uri = Uri.parse(it.localPath)
                                // Same lookup as DocumentFile.exists() for a single document uri
                                var cursor: Cursor? = null
                                try {
                                    cursor = context.contentResolver.query(
                                        uri, arrayOf("document_id"), null, null, null
                                    )
                                    // A count above zero means the document is still there; a null
                                    // cursor throws here and is treated as missing.
                                    cursor!!.count > 0
                                } catch (e: Exception) {
                                    Log.w("DocumentFile", "Failed query: $e")
                                    false
                                } finally {
                                    cursor?.close()
                                }
                            } else {
                                val path = it.localPath
                                File(path).exists()
                            }
                            if (exists) {
                                it.cover = it.songId.getMqCover()
                                downloaded.add(it)
                            } else {
                                // Files that no longer exist are marked NOT and left out of both
                                // lists.
                                it.updateSongDownloadStatus(DownloadStatus.NOT)
                            }
                        } catch (e: Exception) {
                            // Any other failure while checking the file is also treated as not
                            // downloaded.
                            it.updateSongDownloadStatus(DownloadStatus.NOT)
                            e.printStackTrace()
                        }
                    }
                    "ING", "FAILED" -> {
                        // The task is looked up by the song's stored taskId.
                        val entity = Aria.download(owner).getDownloadEntity(it.taskId)
                        val task = if (entity == null) {
                            // When Aria has no entity for that id, a placeholder with an empty
                            // key, id -1 and zero size and percent keeps the song visible.
                            Downloading.DownloadTask("", -1L, 4, 0L, 0)
                        } else {
                            entity.run {
                                Downloading.DownloadTask(
                                    this.key,
                                    this.id,
                                    this.state,
                                    this.fileSize,
                                    this.percent
                                )
                            }
                        }
                        downloading.add(Downloading(it, task))
                    }
                    else -> { }
                }
            }
            val list = downloaded.map { song ->
                MultiTypeItem(
                    MultiType.SONG,
                    SongPack(
                        SongMenuType.DOWNLOAD,
                        owner.playlistId,
                        song
                    )
                )
            }.toMutableList()
            // The ACTION_BAR header goes at index 0 only when at least one downloaded song exists,
            // so an empty screen shows no header.
            if (list.isNotEmpty()) {
                list.add(0, MultiTypeItem(MultiType.ACTION_BAR))
            }
            // Both values are set directly, so this must be called on the main thread.
            owner.itemsData.value = list
            owner.downloadingData.value = downloading
        }
    }
}
