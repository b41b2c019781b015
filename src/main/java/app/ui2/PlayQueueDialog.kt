/*
 * Builds and shows a bottom sheet with two swipeable pages, the current play queue and the
 * previous queue, each filled from PlayerQueue with per-song copies. The dialog registers itself
 * on EventBus when it is created, refreshing the queue page when the song changes and restyling
 * its views when dark mode changes. The adapter actions, page listener and dismiss listener all
 * receive this instance. Setting pendingScroll makes the next refreshQueueList scroll the queue
 * page to the playing song.
 */
package app.ui2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.box.music.utils.getNavigationBarHeight
import com.box.music.utils.getScreenHeightPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.music.your.v2.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import app.playback.PlayerQueue
import app.ui.binding.PlayQueueBinding
import app.ui.binding.ListViewBinding
import app.ui.list.PlayQueueAdapter
import app.ui.list.ViewPagerAdapter

class PlayQueueDialog(
    private val context: MainActivity,
) {
    val binding: PlayQueueBinding
    private val queueBinding: ListViewBinding = ListViewBinding.inflate(LayoutInflater.from(context))
    val historyBinding: ListViewBinding = ListViewBinding.inflate(LayoutInflater.from(context))

    /**
     * Both pages share one adapter class; the second argument is false for the queue page and true
     * for the history page.
     */
    private val queueAdapter = PlayQueueAdapter(context, false)
    private val historyAdapter = PlayQueueAdapter(context, true)

    /**
     * A one-shot request to scroll to the playing song, consumed and cleared by the next
     * refreshQueueList.
     */
    var pendingScroll = false

    init {
        binding = PlayQueueBinding.inflate(LayoutInflater.from(context))
        queueAdapter.onItemClick = MoveSongNextAction(queueAdapter, this)
        queueAdapter.onRemoveClick = RemoveSongFromQueueAction(queueAdapter, this)
        historyAdapter.itemClickCallback = SongSelectedAction(historyAdapter, this)
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val dialog = BottomSheetDialog(context)
        // The sheet takes three quarters of the usable screen height
        val height = ((getScreenHeightPx(dialog.context) - getNavigationBarHeight(dialog.context)) * 0.75).toInt()
        val layoutParams = binding.layoutContainer.layoutParams
        layoutParams.height = height
        binding.layoutContainer.layoutParams = layoutParams
        dialog.setContentView(binding.root)
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.root.parent as View)
        // Peek height equals the container height, so the sheet opens at its full 1710 px-style
        // size instead of partly collapsed.
        bottomSheetBehavior.peekHeight = height
        binding.close.setOnClickListener(DismissClickListener(dialog))
        queueBinding.list.adapter = queueAdapter
        // Fills the queue page and scrolls it once to the playing song when the sheet opens.
        scrollToPlaying(refreshQueueList())
        historyBinding.list.adapter = historyAdapter
        buildHistoryList()
        binding.viewPager.adapter = ViewPagerAdapter(
            listOf(queueBinding.root, historyBinding.root),
            arrayListOf("", "")
        )
        // Keeps both pages attached, so neither list is rebuilt when swiping between them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addOnPageChangeListener(PlayQueuePageListener(this))
        binding.titleContainer.setOnClickListener(NormalClickListener(SelectFirstTabAction(this)))
        binding.lastQueue.setOnClickListener(NormalClickListener(SelectSecondTabAction(this)))
        dialog.setOnDismissListener(PlayQueueDismissListener(this))
        dialog.show()
    }

    /**
     * Only the lastQueue icon is tinted: title color on page 0 and primary color on any other
     * page, marking the history page as active.
     */
    fun updateTabTint(index: Int) {
        run {
            when (index) {
                0 -> {
                    binding.lastQueue.drawable.setTint(getColorInt(context, R.attr.my_titleColor))
                }
                else -> {
                    binding.lastQueue.drawable.setTint(getColorInt(context, R.attr.my_colorPrimary))
                }
            }
        }
    }

    /**
     * Scans the whole list and keeps the last song flagged as playing; e.g. flags at 2 and 5
     * scroll to 5, and an empty list or no flag scrolls to position 0.
     */
    fun scrollToPlaying(list: ArrayList<Song>) {
        var position = 0
        var index = 0
        for (song in list) {
            if (song.isPlaying) {
                position = index
            }
            index++
        }
        queueBinding.list.scrollToPosition(position)
    }

    fun buildHistoryList(): ArrayList<Song> {
        val list = ArrayList<Song>(PlayerQueue.lastQueue.size)
        for (song in PlayerQueue.lastQueue) {
            val copy = song.copy()
            // Clearing the flag on each copy keeps any history row from showing as playing.
            copy.isPlaying = false
            list.add(copy)
        }
        val items = ArrayList(list)
        historyAdapter.updateItems(items)
        return items
    }

    /**
     * Rebuilds the queue page from copies of PlayerQueue.queue, keeping their playing flags, then
     * sets the count label from the live queue size.
     */
    fun refreshQueueList(): ArrayList<Song> {
        val list = ArrayList<Song>(PlayerQueue.queue.size)
        for (song in PlayerQueue.queue) {
            list.add(song.copy())
        }
        val items = ArrayList(list)
        queueAdapter.updateItems(items)
        if (pendingScroll) {
            pendingScroll = false
            // Scrolls using the adapter's shownItems, i.e. what the list displays after
            // updateItems.
            scrollToPlaying(queueAdapter.shownItems)
        }
        binding.count.text = PlayerQueue.queue.size.toString()
        return items
    }

    /**
     * Delivered on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.PLAYER_CUT_SONG -> {
                // Only the queue page is reloaded on a song change; the history page stays as
                // built.
                refreshQueueList()
            }
            // Re-reads every themed color and drawable, because the views keep the values they
            // received when inflated.
            Message.DARK_MODE_CHANGED -> {
                val dialogBg = getColorInt(context, R.attr.my_dialog_bg)
                binding.root.setBackgroundColor(dialogBg)
                binding.topContainer.setBackgroundColor(dialogBg)
                val titleContainerBg = ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_title)
                binding.titleContainer.background = titleContainerBg
                val closeBg = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
                binding.close.background = closeBg
                val titleColor = getColorInt(context, R.attr.my_titleColor)
                binding.close.imageTintList = ColorStateList.valueOf(titleColor)
                binding.title.setTextColor(titleColor)
                binding.count.setTextColor(titleColor)
                updateTabTint(binding.viewPager.currentItem)
                // New edge effect factories make the overscroll effects get recreated with the new
                // theme.
                queueBinding.list.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                historyBinding.list.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                // Full rebinds so every row redraws with the new colors.
                queueAdapter.notifyDataSetChanged()
                historyAdapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }
}
