/*
 * Starts and records song downloads: download checks permission, network and the stored record,
 * then on an IO coroutine resolves an audio URL, queues it with Aria in the app's downloads
 * folder, and saves progress through updateSongDownloadStatus. Permission requests, toasts, ads
 * and dialogs are asked for by posting MessageEvents to the default EventBus. The stored song's
 * downloadStatus string is the shared state: any value but "NOT" blocks a new download, and each
 * failure path resets it to NOT. deleteLocalFile removes a finished file by content URI or plain
 * path.
 */
package app.download

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.di.localRepository
import app.di.myApp
import app.di.remoteConfig
import app.di.remoteRepository
import app.remote.DownloadSongCoroutine
import app.remote.downloadEvent
import app.remote.removeDownloadCoroutine
import app.search.PlaylistState
import com.arialyy.aria.core.Aria
import com.box.music.download.DownloadService
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DownloadStatus
import com.box.music.utils.getAppVersion
import com.box.music.utils.getValue
import com.box.music.utils.logInfo
import com.box.music.utils.putValue
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions
import ads.AdManager
import java.io.File

/**
 * True on Android 11 and later unless the app still runs with legacy external storage.
 */
val usesScopedStorage =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageLegacy()

/**
 * App-specific external Downloads folder with a trailing slash; the !! throws during
 * initialisation if that storage is unavailable.
 */
val appDownloadDir = myApp.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath + "/"

/**
 * Public Music folder plus a subfolder named after the app, ending in a slash.
 */
val musicDownloadDir =
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath + "/" + myApp.getAppVersion().appName + "/"

fun deleteLocalFile(song: Song): Boolean {
    try {
        if (song.localPath.startsWith("content://")) {
            myApp.contentResolver.delete(Uri.parse(song.localPath), null, null)
        } else {
            val file = File(song.localPath)
            if (file.exists()) file.delete()
        }
        // Returns true even when the file did not exist.
        return true
    }catch (e: Exception) {
        // On any exception, posts the song so the UI can ask the user to delete it, then reports
        // false.
        EventBus.getDefault().post(MessageEvent(Message.REQUEST_DELETE_LOCAL_MUSIC).also { it.song=song })
    }
    return false
}

fun isNetworkAvailable(): Boolean {
    try {
        val cm = myApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork?.isAvailable ?: false
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached only if the lookup throws; the network is then taken as available so the download
    // goes on.
    return true
}

fun download(song: Song) {
    // Android 13 and later need READ_MEDIA_AUDIO; older versions need WRITE_EXTERNAL_STORAGE.
    // Without it, a permission request is posted and nothing is queued.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
        if(!EasyPermissions.hasPermissions(myApp, Manifest.permission.READ_MEDIA_AUDIO)){
            EventBus.getDefault().post(MessageEvent(Message.REQUEST_READ_MEDIA_AUDIO_PERMISSION))
            return
        }
    }else{
        if (!EasyPermissions.hasPermissions(myApp, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EventBus.getDefault().post(MessageEvent(Message.REQUEST_STORAGE_PERMISSION))
            return
        }
    }

    if (!isNetworkAvailable()) {
        EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR).also { it.extraString = song.name })
        return
    }
    GlobalScope.launch(Dispatchers.IO) {
        val savedSong = localRepository.database.songDao().getSongById(song.songEntityId)
        // 判断歌曲是否已经存在
        if (savedSong != null) {
            // A stored song in any state but NOT, such as ING, is already queued or done, so the
            // call stops; a song with no record goes on.
            if (savedSong.downloadStatus != "NOT") {
                return@launch
            }
        }
        withContext(Dispatchers.Main) {
            myApp.startService(Intent(myApp, DownloadService::class.java))
            downloadEvent(song)
        }
        // Marked ING before the checks below, so a failure further on must reset it to NOT.
        updateSongDownloadStatus(song, DownloadStatus.ING)
        EventBus.getDefault().post(MessageEvent(Message.TOAST_ADD_DOWNLOAD_QUEUE).also{it.extraString = song.name})
        delay(350)
        // With lucky 0.3, luckyPercent is 30 and rolls 31 to 99 fail, so 69 of 100 attempts end
        // here; with no config the value is 100 and no roll in 0..99 exceeds it.
        val luckyPercent = ((remoteConfig?.lucky ?: 1.0f) * 100).toInt()
        val roll = (0 until 100).random()
        if (roll > luckyPercent) {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_DOWNLOAD_FAILED).also{it.extraString = song.name})
            updateSongDownloadStatus(song,DownloadStatus.NOT)
            return@launch
        }
        // Non-YouTube songs use their stored URL; YouTube songs get the best audio stream from
        // YtExtract.
        val audioBest = if (song.type != "YOUTUBE") {
            song.url
        } else {
            val reel = YtExtract.extract(song.songId)
            reel.audioBest
        }
        if (audioBest.isEmpty()) {
            logInfo("download res invalid")
            EventBus.getDefault().post(MessageEvent(Message.TOAST_DOWNLOAD_FAILED).also{it.extraString = song.name})
            updateSongDownloadStatus(song, DownloadStatus.NOT)
            return@launch
        }
        withContext(Dispatchers.Main) {
            var name = song.name.replace("/", "-")
            // 文件名按字节截断到 230 以内
            while (name.toByteArray().size > 230) {
                name = name.substring(0, name.length - 1)
            }
            // YouTube audio is saved as .m4a and everything else as .mp3.
            val localPath =  appDownloadDir + name + "." + if (song.type == "YOUTUBE") "m4a" else "mp3"
            // Song details are stored as JSON on the Aria task, so the task can be traced back to
            // its song.
            val extendFields = Gson().toJson(DownloadExtendInfo(song.songEntityId, song.name, song.artist, song.cover, song.songId))
            val taskId: Long = Aria.download(myApp)
                    .load(audioBest)
                    .setFilePath(localPath)
                    .setExtendField(extendFields)
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .create()
            // Aria returns -1 when the task could not be created.
            if (taskId == -1L) {
                logInfo("download failed taskId == -1")
                EventBus.getDefault().post(MessageEvent(Message.TOAST_DOWNLOAD_FAILED).also{it.extraString = song.name})
                song.taskId = taskId
                updateSongDownloadStatus(song, DownloadStatus.NOT)
            } else {
                logInfo("download: ${song.localPath}")
                // 开始下载
                song.taskId = taskId
                updateSongDownloadStatus(song, DownloadStatus.ING)
                // 开始下载，展示广告
                if (AdManager.isAdTypeAdmob()) {
                    EventBus.getDefault().post(MessageEvent(Message.SHOW_DOWNLOAD_AD))
                }else{
                    if(IronSource.isInterstitialReady()){
                        IronSource.showInterstitial()
                    }else{
                        IronSource.loadInterstitial()
                        EventBus.getDefault().post(MessageEvent(Message.SHOW_DOWNLOAD_AD))
                    }
                }

                // Users who never rated are offered the rating dialog; users who did are offered
                // sharing instead.
                if(!getValue("key_has_rating",false)){
                    //从未点过五星好评
                    //判断是否需要展示评分
                    val trackedPlaylistsB = PlaylistState.trackedPlaylistsB
                    if(trackedPlaylistsB.size>=20){
                        //酌情展示
                        val currentTimeMillis = System.currentTimeMillis()
                        val l = getValue("key_last_show_rating_dialog_time",0L)
                        // Whole days since the dialog was last shown; a stored 0 gives a huge
                        // span, while 6.9 days rounds down to 6 and fails the check.
                        val span = (currentTimeMillis-l)/1000/3600/24
                        if(span>=7){
                            EventBus.getDefault().post(MessageEvent(Message.SHOW_RATING_DIALOG))
                        }
                    }
                }else{
                    if(!getValue("key_has_share_app",false)){
                        val openAppTimes = getValue("key_open_app_times",0)
                        if(openAppTimes>15){
                            EventBus.getDefault().post(MessageEvent(Message.SHOW_SHARE_APP_DIALOG))
                            // Sets the flag so the share dialog is posted only once.
                            putValue("key_has_share_app",true)
                        }
                    }
                }


            }
        }
    }
}

/**
 * Runs in its own IO coroutine, so callers do not wait for the write to finish.
 */
fun updateSongDownloadStatus(song: Song, status: DownloadStatus) {
    GlobalScope.launch(Dispatchers.IO) {
        val os = localRepository.database.songDao()
        var copySong = os.getSongById(song.songEntityId)
        // Falls back to the passed song when no row exists, so a first download creates its
        // record.
        if (copySong == null) {
            copySong = song
        }
        copySong.downloadStatus = status.name
        // Path and task id always come from the passed song, overwriting whatever was stored.
        copySong.localPath = song.localPath
        copySong.taskId = song.taskId
        os.saveSongs(copySong)
        os.updateSongs(copySong)
        // NOT removes the song's download entry through removeDownloadCoroutine; any other status
        // passes it to DownloadSongCoroutine.
        if (status == DownloadStatus.NOT) {
            GlobalScope.launch(Dispatchers.IO) {
                removeDownloadCoroutine(localRepository, song)
            }
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                DownloadSongCoroutine(localRepository, song)
            }
        }
    }
}
