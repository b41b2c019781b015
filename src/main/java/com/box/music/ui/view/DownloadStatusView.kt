/*
 * Icon showing a download's NOT, ING or DONE state. updateStatus is the entry point: it skips a
 * status that has not changed. It plays a transition animation from the stored status to the new
 * one when the view is on screen, and sets the plain icon otherwise. Only then does it store the
 * new status, because setAnimDrawable reads the old value from the status field to choose the
 * animation.
 */
package com.box.music.ui.view

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.box.music.utils.DownloadStatus
import com.box.music.utils.isVisibleOnScreen
import com.music.your.v2.R

class DownloadStatusView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {
    /**
     * Starts as NOT. Assigning this field directly changes no image.
     */
    var status: DownloadStatus = DownloadStatus.NOT

    private fun setAnimDrawable(status: DownloadStatus) {
        // The outer branch is the old status and the inner branch is the target; for example, ING
        // to DONE loads ing_to_done and starts it. A target with no animation for that origin
        // falls back to the static icon, and an old status outside these three leaves the image
        // unchanged.
        when (this.status) {
            DownloadStatus.NOT -> when (status) {
                DownloadStatus.ING -> {
                    setImageResource(R.drawable.download_to_ing)
                    (drawable as AnimatedVectorDrawable).start()
                }

                DownloadStatus.DONE -> {
                    setImageResource(R.drawable.download_to_done)
                    (drawable as AnimatedVectorDrawable).start()
                }

                else -> {
                    setStaticDrawable(status)
                }
            }

            DownloadStatus.ING -> when (status) {
                DownloadStatus.DONE -> {
                    setImageResource(R.drawable.ing_to_done)
                    (drawable as AnimatedVectorDrawable).start()
                }

                DownloadStatus.NOT -> {
                    setImageResource(R.drawable.ing_to_download)
                    (drawable as AnimatedVectorDrawable).start()
                }

                else -> {
                    setStaticDrawable(status)
                }
            }

            DownloadStatus.DONE -> when (status) {
                DownloadStatus.ING -> {
                    setImageResource(R.drawable.done_to_ing)
                    (drawable as AnimatedVectorDrawable).start()
                }

                DownloadStatus.NOT -> {
                    setImageResource(R.drawable.done_to_download)
                    (drawable as AnimatedVectorDrawable).start()
                }

                else -> {
                    setStaticDrawable(status)
                }
            }

            else -> {}
        }
    }

    private fun setStaticDrawable(status: DownloadStatus) {
        when (status) {
            DownloadStatus.NOT -> {
                setImageResource(R.drawable.ic_download_black_24dp)
            }

            DownloadStatus.ING -> {
                setImageResource(R.drawable.ic_downloading_black_24dp)
            }

            DownloadStatus.DONE -> {
                setImageResource(R.drawable.ic_download_done_black_24dp)
            }

            else -> {}
        }
    }

    fun updateStatus(status: DownloadStatus) {
        // An equal status returns early, so the same drawable is not reloaded.
        if (this.status == status) return
        // Off-screen views get the end-state icon directly, so no animation runs unseen.
        if (isVisibleOnScreen(this, this.context)) {
            setAnimDrawable(status)
        } else {
            setStaticDrawable(status)
        }
        this.status = status
    }
}
