/*
 * Play/pause style icon for an active download, tracking PAUSE, ING or ERROR. updateStatus picks
 * an animated transition from the stored status to the new one when the view is visible, and a
 * static icon otherwise, then stores the new status. The stored value must still be the old one
 * while setAnimDrawable runs. A failure while setting the animated drawable falls back to the
 * static icon.
 */
package com.box.music.ui.view

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.box.music.utils.DownloadingStatus
import com.box.music.utils.isVisibleOnScreen
import com.music.your.v2.R

class DownloadingStatusView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {
    /**
     * Starts as PAUSE, so the first ING update on a visible view plays play_to_pause.
     */
    var status: DownloadingStatus = DownloadingStatus.PAUSE

    private fun setAnimDrawable(status: DownloadingStatus) {
        // The outer branch is the old status and the inner branch is the new one; for example, ING
        // to PAUSE loads pause_to_play. As setStaticDrawable shows, ING ends on the pause icon and
        // PAUSE ends on the play icon.
        when (this.status) {
            DownloadingStatus.PAUSE -> when (status) {
                DownloadingStatus.ING -> {
                    setImageResource(R.drawable.play_to_pause)
                    (drawable as AnimatedVectorDrawable).start()
                }

                DownloadingStatus.ERROR -> {
                    setImageResource(R.drawable.play_to_error)
                    (drawable as AnimatedVectorDrawable).start()
                }

                else -> {
                    setStaticDrawable(status)
                }
            }

            DownloadingStatus.ING -> when (status) {
                DownloadingStatus.PAUSE -> {
                    setImageResource(R.drawable.pause_to_play)
                    (drawable as AnimatedVectorDrawable).start()
                }

                DownloadingStatus.ERROR -> {
                    setImageResource(R.drawable.pause_to_error)
                    (drawable as AnimatedVectorDrawable).start()
                }

                else -> {
                    setStaticDrawable(status)
                }
            }

            DownloadingStatus.ERROR -> when (status) {
                DownloadingStatus.ING -> {
                    setImageResource(R.drawable.error_to_pause)
                    (drawable as AnimatedVectorDrawable).start()
                }

                DownloadingStatus.PAUSE -> {
                    setImageResource(R.drawable.error_to_play)
                    (drawable as AnimatedVectorDrawable).start()
                }

                else -> {
                    setStaticDrawable(status)
                }
            }

            else -> {}
        }
    }

    private fun setStaticDrawable(status: DownloadingStatus) {
        when (status) {
            DownloadingStatus.PAUSE -> setImageResource(R.drawable.ic_play_arrow_24px)
            DownloadingStatus.ERROR -> setImageResource(R.drawable.ic_error_outline_black_24dp)
            DownloadingStatus.ING -> setImageResource(R.drawable.ic_pause_24px)
            else -> {}
        }
    }

    fun updateStatus(status: DownloadingStatus) {
        if (this.status == status) return
        // Any exception from the visibility check or the animated drawable cast drops to the
        // static icon. If that also fails, the image stays as it was, but the new status is still
        // stored below.
        try {
            if (isVisibleOnScreen(this, context)) {
                setAnimDrawable(status)
            } else {
                setStaticDrawable(status)
            }
        } catch (e: Exception) {
            try {
                setStaticDrawable(status)
            } catch (e: Exception) {
            }
        }
        this.status = status
    }
}
