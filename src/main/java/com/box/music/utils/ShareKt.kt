@file:JvmName("ShareKt")
package com.box.music.utils

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.App
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus
import java.io.File

fun shareApp() {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = "text/plain"
    intent.putExtra(
        Intent.EXTRA_TEXT,
        "${App.app()
            .getString(
                R.string.share_app_text
            )}\n【${getAppName()}】\n${App.shareLink.url}"
    )
    val intent4 = Intent.createChooser(intent, App.app().getString(R.string.share))
    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    App.app().startActivity(intent4)
}

fun shareFile(song: Song) {
    try {
        val contentUri: Uri  = if (song.localPath.startsWith("content://")) {
            Uri.parse(song.localPath)
        } else {
            val localFile = File(song.localPath)

            val displayName = song.name

            // Content uri from the FileProvider, with the song name as display name.
            val authority = "com.box.music.fileprovider"
            val baseUri = FileProvider.getUriForFile(App.app(), authority, localFile)
            baseUri.buildUpon().appendQueryParameter("displayName", displayName).build()
        }


        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, contentUri)
            type = "audio/*"

            // Grant read and write access to the uri:
            flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.app().startActivity(shareIntent)
    } catch (e: Exception) {
        // ask for write access to the local music
        val messageEvent = MessageEvent(Message.REQUEST_WRITE_LOCAL_MUSIC)
        messageEvent.song = song
        EventBus.getDefault().post(messageEvent)
        e.printStackTrace()
    }
}

fun shareYtUrl(song: Song) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = "text/plain"

    val title = song.name
    val songId = song.songId
    val shared_from = App.app().getString(R.string.shared_from)
    val appVersionName = getAppVersion(App.app()).appName

    val shareUrl = "https://youtu.be/$songId"
    val sharedText = "【${title}】 \n${shareUrl} \n($shared_from: ${appVersionName})"

    intent.putExtra(
        Intent.EXTRA_TEXT,
        sharedText
    )
    val intent4 = Intent.createChooser(intent, App.app().getString(R.string.share))
    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    App.app().startActivity(intent4)
}
