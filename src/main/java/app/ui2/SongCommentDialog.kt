/*
 * Shows a bottom sheet with one song's header and its comment list, loads the comments off the
 * main thread and keeps the list in step with EventBus messages. The init block fills the header,
 * sizes and shows the sheet, wires the buttons, then starts the first load. Fetch results reach
 * the views through CommentsApplier, which calls back into showComments. showComments is the one
 * path that sets the list, empty view and count and posts the count event, so adds and deletes
 * reuse it.
 */
package app.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.App
import app.image.CoverPlaceholder
import app.remote.getSongComments
import app.ui.binding.SongCommentBinding
import app.ui.list.SongCommentAdapter
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.SongCommentInfo
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.box.music.utils.getNavigationBarHeight
import com.box.music.utils.getScreenHeightPx
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SongCommentDialog(val context: Context, val song: Song) {
    val binding = SongCommentBinding.inflate(LayoutInflater.from(context))
    val adapter = SongCommentAdapter(context)
    /**
     * Only the latest fetch is kept here; loadComments cancels the previous one first, so a retry
     * does not leave two fetches running.
     */
    var loadJob: Job? = null

    init {
        // EventBus throws if the same subscriber registers twice; registration is what lets
        // onMessageEvent receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // song info
        binding.songInfo.ivSourceDownload.visibility = View.GONE
        binding.songInfo.ivSourcePhone.visibility = View.GONE
        binding.songInfo.menu.visibility = View.GONE
        binding.songInfo.title.text = song.name
        binding.songInfo.artist.text = song.artist
        val pic: Any? = song.cover
        Glide.with(context).load(pic).apply(CoverPlaceholder.options()).into(binding.songInfo.cover)

        // bottom dialog
        val dialog = BottomSheetDialog(context)
        // Sheet height is 90% of the screen minus the navigation bar, truncated: a 2000 px screen
        // with a 100 px bar gives 1710.
        val maxH = ((getScreenHeightPx(dialog.context) - getNavigationBarHeight(dialog.context)) * 0.9).toInt()
        binding.layoutContainer.layoutParams = binding.layoutContainer.layoutParams.apply { height = maxH }

        dialog.setContentView(binding.root)
        // The root only has a parent after setContentView. Peeking at the full height makes the
        // sheet open fully expanded.
        BottomSheetBehavior.from(binding.root.parent as View).setPeekHeight(maxH)

        // listeners
        binding.rvComment.adapter = adapter
        binding.close.setOnClickListener(SheetCloseClickListener(dialog))
        binding.retry.root.setOnClickListener(NormalClickListener { loadComments() })
        binding.addComment.setOnClickListener(NormalClickListener { AddSongCommentDialog(context, song) })
        dialog.setOnDismissListener(JobCancelDismissListener(this))

        dialog.show()
        loadComments()
    }

    fun loadComments() {
        // Cancelling before reassigning stops an older fetch still in its delay or request from
        // later overwriting the views.
        loadJob?.cancel(null)
        loadJob = null

        binding.loading.root.visibility = View.VISIBLE
        binding.empty.root.visibility = View.GONE
        binding.retry.root.visibility = View.GONE

        loadJob = GlobalScope.launch(Dispatchers.IO) {
            // Waits one second, then until the app is initialized, before the request is made.
            delay(1000)
            App.awaitInitialized()

            val map = mapOf(
                "songId" to song.songId
            )

            val list = getSongComments(map)
            // The views may only be touched on the main thread, so the result is switched there.
            withContext(Dispatchers.Main) { CommentsApplier(list, this@SongCommentDialog).apply() }
        }
    }

    /**
     * An empty list shows the empty view and hides the list as INVISIBLE, which keeps its layout
     * space.
     */
    fun showComments(list: ArrayList<SongCommentInfo>) {
        binding.empty.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.rvComment.visibility = if (list.isEmpty()) View.INVISIBLE else View.VISIBLE
        if (list.isNotEmpty()) binding.rvComment.scrollToPosition(0)
        adapter.updateItems(list)
        binding.count.text = list.size.toString()

        // Other screens get the new count for this song: three comments post extraString songId
        // and extraInt 3.
        EventBus.getDefault().post(MessageEvent(Message.SONG_COMMENT_COUNT_CHANGED).also {
            it.extraString = song.songId
            it.extraInt = list.size
        })
    }

    /**
     * MAIN thread mode lets these handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.SONG_COMMENT_ADDED -> {
                // Events for other songs are ignored.
                if (messageEvent.extraString != song.songId) return
                val info = messageEvent.songCommentInfo ?: return
                // The shown items are copied and the new comment put first, so four shown comments
                // become five with it on top, and the count event fires again.
                showComments(ArrayList(adapter.shownItems.map { it.copy() }).also { it.add(0, info) })
            }
            Message.SONG_COMMENT_DELETED -> {
                if (messageEvent.extraString != song.songId) return
                val d = messageEvent.songCommentInfo ?: return
                // Every shown comment whose id matches the deleted one is dropped.
                showComments(ArrayList(adapter.shownItems.map { it.copy() }.filter { it.id != d.id }))
            }
            Message.DARK_MODE_CHANGED -> {
                // Themed colors and drawables are re-read from the context and reapplied to the
                // header and buttons.
                val ic = context.getColorInt(R.attr.my_dialog_bg)
                binding.root.setBackgroundColor(ic)
                binding.topContainer.setBackgroundColor(ic)
                binding.titleContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_title)
                binding.addComment.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
                binding.close.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)

                val it = context.getColorInt(R.attr.my_titleColor)
                binding.addComment.imageTintList = ColorStateList.valueOf(it)
                binding.close.imageTintList = ColorStateList.valueOf(it)
                binding.dialogTitle.setTextColor(it)
                binding.count.setTextColor(it)
                binding.songInfo.title.setTextColor(it)
                binding.songInfo.artist.setTextColor(context.getColorInt(R.attr.my_subtitleColor))
                binding.songInfo.cover.background = ContextCompat.getDrawable(context, R.drawable.default_cover)

                // A fresh EdgeEffectFactory and a full rebind make the list and its rows pick up
                // the new theme.
                binding.rvComment.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                adapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }
}
