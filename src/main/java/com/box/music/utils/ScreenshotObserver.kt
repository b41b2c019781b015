package com.box.music.utils

import android.Manifest
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import permissions.hasPermission
import app.remote.screenshotEventCoroutine as handleScreenshotEvent

class ScreenshotObserver(val context: Context, handler: Handler) : ContentObserver(handler) {
    private val contentResolver = context.contentResolver

    /**
     * 上一个截屏路径，用于拦截多系统的多次截屏事件
     */
    private var lastScreenshotPath: String = ""
    /**
     * 上一个截屏Uri(无权限时)，用于拦截多系统的多次截屏事件
     */
    private var lastScreenshotUri: String = ""

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (uri == null) {
            return
        }
      if (context.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          GlobalScope.launch(Dispatchers.IO) {
              try {
                  contentResolver.query(uri, null, null, null, "date_added desc")?.use { cursor ->
                      while (cursor.moveToNext()) {
                          try {
                              val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                  cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH))
                              } else {
                                  cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                              }
                              val displayName =
                                  cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))

                              val allPath = path + displayName

                              logInfo("screenshot: $allPath")

                              if (path.contains("screenshot", true) ||
                                  displayName.contains("screenshot", true)
                              ) {
                                  if (lastScreenshotPath != allPath) {
                                      App.trackScreenshot()
                                      logInfo("screenshot event")
                                      GlobalScope.launch(Dispatchers.IO) {
                                          handleScreenshotEvent()
                                      }
                                      lastScreenshotPath = allPath
                                  }
                              } else {
                                  continue
                              }
                              break
                          } catch (e: Exception) {
                              continue
                          }
                      }
                  }
              } catch (e: Exception) {
              }
          }
        } else {
          runCatching {
              if (lastScreenshotUri != uri.toString()) {
                  App.trackScreenshot()
                  logInfo("screenshot event")
                  GlobalScope.launch(Dispatchers.IO) {
                    handleScreenshotEvent()
                  }
                  lastScreenshotUri = uri.toString()
              }
          }
        }
    }
}
