/*
 * Shows one row per Downloading item and drives the Aria download tasks from that row's buttons. A
 * full bind sets the title, cover, theme colors and backgrounds. A bind with any payload skips
 * those and refreshes only the size text, the progress bar and the status icon. The delete button
 * opens a confirmation dialog whose positive button hands the task to CancelDownloadListener. The
 * status button runs DownloadingClickAction, which stops, resumes or retries the task depending on
 * its state at click time. The adapter itself is the receiver object passed to Aria.download.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.inf.IEntity
import com.box.music.io.entity.Song
import com.box.music.io.entity.getMqCover
import com.box.music.model.Downloading
import com.box.music.utils.DownloadingStatus
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R
import app.ui.binding.ItemDownloadingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.DecimalFormat

class DownloadingAdapter(context: Context) : BaseListAdapter<Downloading>(context) {
    /**
     * Formats sizes with one decimal place, so 2 becomes "2.0".
     */
    val sizeFormat = DecimalFormat("0.0")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDownloadingBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * This overload has no payloads, so it always does the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        bindItem(holder, position, false)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as BindingViewHolder
        // Any non-empty payload list, whatever it holds, selects the partial refresh.
        if (payloads.isEmpty()) {
            bindItem(holder, position, false)
        } else {
            bindItem(holder, position, true)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: BindingViewHolder, position: Int, hasPayload: Boolean) {
        val binding = holder.binding as ItemDownloadingBinding
        val song = (shownItems[position] as Downloading).song
        val downloadTask = (shownItems[position] as Downloading).downloadTask
        // Title, cover, colors and backgrounds are set only on a full bind, so progress refreshes
        // do not reload the cover through Glide.
        if (!hasPayload) {
            binding.title.text = song.name
            // Songs whose type is "YOUTUBE" take their cover from getMqCover(songId); all other
            // songs use song.cover.
            Glide.with(context)
                .load(if (song.type == "YOUTUBE") getMqCover(song.songId) else song.cover)
                .transition(withCrossFade())
                .into(binding.cover)
            binding.title.setTextColor(getColorInt(context, R.attr.my_titleColor))
            binding.currentSize.setTextColor(
                getColorInt(
                    context,
                    R.attr.my_subtitleColor
                )
            )
            binding.fileSize.setTextColor(getColorInt(context, R.attr.my_subtitleColor))
            binding.slash.setTextColor(getColorInt(context, R.attr.my_subtitleColor))
            binding.waiting.setTextColor(getColorInt(context, R.attr.my_subtitleColor))
            binding.progress.trackColor = getColorInt(context, R.attr.my_subtitleColor)
            DrawableCompat.setTint(binding.status.drawable, getColorInt(context, R.attr.my_subtitleColor))
            DrawableCompat.setTint(binding.delete.drawable, getColorInt(context, R.attr.my_subtitleColor))

            binding.cover.background = ContextCompat.getDrawable(
                context, R.drawable.default_cover
            )
            binding.status.background = ContextCompat.getDrawable(
                context, R.drawable.selectable_item_background_borderless
            )
            binding.delete.background = ContextCompat.getDrawable(
                context, R.drawable.selectable_item_background_borderless
            )
        }
        // file size in megabytes, truncated
        val fileSize: Long = (downloadTask.fileSize / 1024 / 1024f).toLong()
        // A percent above 100 is clamped to 100. Example: 5,767,168 bytes is 5.5 MB, truncated to
        // 5; at 40 percent, currentSize is 40 * 5 / 100f = 2.0, shown as "2.0" and "5.0M".
        val percent = if (downloadTask.percent <= 100) downloadTask.percent else 100
        val currentSize = percent * fileSize / 100f
        binding.currentSize.text = sizeFormat.format(currentSize)
        binding.fileSize.text = sizeFormat.format(fileSize) + "M"

        // While the bar is still indeterminate, the first positive percent switches it to
        // determinate mode, with the bar hidden during the switch. At 0 percent the bar is left
        // untouched.
        if (percent > 0) {
            if (binding.progress.isIndeterminate) {
                binding.progress.visibility = View.INVISIBLE
                binding.progress.isIndeterminate = false
                binding.progress.visibility = View.VISIBLE
            }
            // The true argument animates the bar to the new value.
            binding.progress.setProgressCompat(percent, true)
        }
        // Rows are recycled, so these defaults are reset on every bind. Only STATE_WAIT overrides
        // them, showing the waiting label in place of the bar.
        binding.waiting.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        // States not listed here leave the status icon as the previous bind set it.
        when (downloadTask.state) {
            IEntity.STATE_FAIL -> binding.status.updateStatus(DownloadingStatus.ERROR)
            IEntity.STATE_WAIT -> {
                binding.waiting.visibility = View.VISIBLE
                binding.progress.visibility = View.INVISIBLE
                binding.status.updateStatus(DownloadingStatus.PAUSE)
            }
            IEntity.STATE_STOP -> {
                binding.status.updateStatus(DownloadingStatus.PAUSE)
            }
            IEntity.STATE_RUNNING, IEntity.STATE_PRE, IEntity.STATE_POST_PRE -> {
                binding.status.updateStatus(DownloadingStatus.ING)
            }
        }

        // The listener is rebuilt on every bind, so it captures this row's song and task.
        binding.delete.setOnClickListener(
            NormalClickListener {
                val alertDialogBuilder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(context, R.style.CustomDialog)
                alertDialogBuilder.setTitle(R.string.remove_download)
                // The song name is inserted into the msg_remove_download format string.
                val msg: String = String.format(
                    context.getString(R.string.msg_remove_download),
                    song.name
                )
                alertDialogBuilder.setMessage(msg)
                    .setNegativeButton(
                        R.string.cancel,
                        DismissClickListener()
                    )
                    .setPositiveButton(
                        R.string.confirm,
                        CancelDownloadListener(this, downloadTask)
                    )
                    .show()
            }
        )

        // Tapping the status icon acts on this row's task. The binding is passed along so a retry
        // can update the row.
        binding.status.setOnClickListener(
            NormalClickListener(
                DownloadingClickAction(
                    downloadTask,
                    this,
                    binding,
                    song
                )
            )
        )
    }

    /**
     * Reads task.state only when tapped, so it acts on the latest state. A failed task is retried
     * in a coroutine, a stopped or waiting task is resumed, and a running or preparing task is
     * stopped. Any other state does nothing.
     */
    class DownloadingClickAction(
        private val task: Downloading.DownloadTask,
        private val adapter: DownloadingAdapter, private val binding: ItemDownloadingBinding,
        private val song: Song
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            when (task.state) {
                IEntity.STATE_FAIL -> {
                    // Retry runs DownloadResumeCoroutine on the IO dispatcher in GlobalScope, so
                    // it is not cancelled when the row or screen goes away.
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = DownloadResumeCoroutine(
                            binding, task, song
                        )
                    )
                }
                IEntity.STATE_STOP -> {
                    Aria.download(adapter)
                        .load(task.id)
                        .ignoreCheckPermissions()
                        .resume()
                }

                // Waiting tasks call resume(true), while stopped tasks above call resume() with no
                // argument.
                IEntity.STATE_WAIT -> {
                    Aria.download(adapter)
                        .load(task.id)
                        .ignoreCheckPermissions()
                        .resume(true)
                }

                // The same three states that show DownloadingStatus.ING in bindItem are stopped
                // here.
                IEntity.STATE_RUNNING, IEntity.STATE_PRE, IEntity.STATE_POST_PRE -> {
                    Aria.download(adapter)
                        .load(task.id)
                        .ignoreCheckPermissions()
                        .stop()
                }
            }
        }
    }
}
