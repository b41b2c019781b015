/*
 * Shows the play queue in a RecyclerView, binding every row through bindSong. A full bind sets the
 * texts, the cover and the three click listeners. A payload bind only refreshes the source icons,
 * the button visibility, the playing indicator and the colors. Row clicks go to itemClickCallback
 * or to PlayerCommands. The next-play and remove buttons hand the song to the onItemClick and
 * onRemoveClick callbacks the host assigns. isEditable is fixed at construction and decides both
 * which buttons appear and how a row click plays the song.
 */
package app.ui.list

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.image.CoverPlaceholder
import app.playback.PlayerCommands
import app.ui.binding.ItemPlayQueueBinding
import com.box.music.io.entity.Song
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.NormalClickListener
import com.box.music.utils.SongMenuType
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.music.your.v2.R
import app.search.PlaylistState

/**
 * 播放队列专用适配器。
 *
 * 功能：
 * 1. 展示队列列表，并高亮正在播放的歌曲
 * 2. 支持删除歌曲（仅非可编辑模式）
 * 3. 显示“下次播放”按钮（仅非可编辑模式下、未在播放的歌曲）
 */
class PlayQueueAdapter(
    context: MainActivity,
    private val isEditable: Boolean
) : BaseListAdapter<Song>(context) {

    /** 点击“下次播放”按钮时的回调。 */
    var onItemClick: ((Song) -> Unit)? = null

    /** 点击“删除”按钮时的回调（仅在非可编辑模式下显示删除按钮）。 */
    var onRemoveClick: ((Song) -> Unit)? = null

    /**
     * 绑定歌曲数据到视图。
     *
     * @param holder ViewHolder 实例
     * @param position 数据位置
     * @param isPayload 是否为增量更新（为 true 时跳过文本、封面和点击事件的绑定，只刷新状态与样式）
     */
    private fun bindSong(holder: BindingViewHolder, position: Int, isPayload: Boolean) {
        // 获取对应位置的歌曲实体
        val song = shownItems[position] as Song
        // Both casts expect the row to come from onCreateViewHolder and the item at this position
        // to be a Song; anything else throws ClassCastException.
        val binding = holder.binding as ItemPlayQueueBinding

        // Listeners are set only here, so a payload bind keeps the listeners and the song captured
        // by the last full bind of this row.
        if (!isPayload) {
            // === 全量数据绑定 ===
            // 1. 设置主标题和副标题（歌名、艺术家）
            binding.title.setText(song.name)
            binding.subtitle.setText(song.artist)

            // 2. 加载封面图
            try {
                Glide.with(context).load(song.cover)
                    .apply(CoverPlaceholder.options())
                    .into(binding.cover)
            } catch (e: Exception) {
                // 封面加载失败时忽略
            }
            // 3. 绑定点击事件
            binding.root.also { root ->
                val clicker = NormalClickListener {
                    // A set itemClickCallback always wins. Only when it is null does PlayerCommands handle the
                    // click, and in editable mode it also gets the whole shown list.
                    itemClickCallback?.invoke(song) ?: run {
                        // 未设置回调时按模式交由 PlayerCommands 处理
                        if (isEditable) PlayerCommands.playList(shownItems, song, SongMenuType.NORMAL)
                        else PlayerCommands.cutTo(song)
                    }
                }
                // A new listener is attached on each full bind, so a recycled row reports the song
                // it currently shows.
                root.setOnClickListener(clicker)
            }

            // “下次播放”按钮点击回调
            binding.nextPlay.also { next ->
                val clicker = NormalClickListener {
                    // When the host has not set onItemClick the tap does nothing; the same holds
                    // for onRemoveClick below.
                    onItemClick?.invoke(song)
                }
                next.setOnClickListener(clicker)
            }

            // “删除”按钮点击回调
            binding.remove.also { remove ->
                val clicker = NormalClickListener {
                    onRemoveClick?.invoke(song)
                }
                remove.setOnClickListener(clicker)
            }
        }

        // 根据缓存标记显示下载图标
        val isDownloaded = PlaylistState.trackedPlaylistsB.contains(song.songEntityId)
        // The download check runs before the type check, so a downloaded song with type "LOCAL"
        // shows the download icon, not the phone icon.
        if (isDownloaded) {
            // 已缓存：显示下载图标
            binding.ivSourceDownload.visibility = View.VISIBLE
            // INVISIBLE keeps the hidden icon's space, so downloaded and local rows line up with
            // each other.
            binding.ivSourcePhone.visibility = View.INVISIBLE
        } else {
            when (song.type) {
                // 本地歌曲：显示手机图标
                "LOCAL" -> {
                    binding.ivSourceDownload.visibility = View.INVISIBLE
                    binding.ivSourcePhone.visibility = View.VISIBLE
                }
                // 非本地歌曲：隐藏两个来源图标
                else -> {
                    // GONE frees the space of both icons, so rows for non-local, non-downloaded
                    // songs have no source-icon area.
                    binding.ivSourceDownload.visibility = View.GONE
                    binding.ivSourcePhone.visibility = View.GONE
                }
            }
        }
        // === 按钮显示控制 ===
        // 仅在非 isEditable 模式下显示删除按钮
        val isRemoveVisible = !isEditable
        // The remove button shows exactly when isEditable is false, whatever the play state.
        binding.remove.isVisible=isRemoveVisible
        // 仅在非 isEditable 模式且歌曲未在播放时显示下一首播放按钮
        val isNextPlayVisible = !song.isPlaying && !isEditable
        // With isEditable false, a playing song gives false and hides the button, and a
        // non-playing song gives true and shows it; with isEditable true it is always hidden.
        binding.nextPlay.isVisible=isNextPlayVisible

        // === 正在播放状态指示 ===
        // 播放指示器：正在播放时显示
        val isPlayingIndicatorVisible = song.isPlaying
        // The indicator follows song.isPlaying in both modes.
        binding.playingIndicator.isVisible=isPlayingIndicatorVisible
        val textColorId =
            if (song.isPlaying) context.getColorInt(R.attr.my_playingIndicator)
            else context.getColorInt(R.attr.my_titleColor)

        // 标题颜色：正在播放时使用强调色，否则使用普通色
        binding.title.setTextColor(textColorId)
        context.getColorInt(R.attr.my_titleColor)
        // 根据播放状态选择标题颜色
        val titleColorId = if (song.isPlaying) {
            context.getColorInt(R.attr.my_playingIndicator)
        } else {
            context.getColorInt(R.attr.my_titleColor)
        }
        binding.title.setTextColor(titleColorId)

        // 副标题颜色：始终使用副标题色
        val subtitleColor = context.getColorInt(R.attr.my_subtitleColor)
        // The colors come from theme attributes and are applied on payload binds too, so a row
        // changed to or from playing is restyled without a full bind.
        binding.subtitle.setTextColor(subtitleColor)

        // 手机图标：使用副标题颜色（本地歌曲图标）
        binding.ivSourcePhone.setImageTintList(ColorStateList.valueOf(subtitleColor))
        // “下次播放”图标：使用副标题颜色
        binding.nextPlay.setImageTintList(ColorStateList.valueOf(subtitleColor))
        // 删除图标：使用副标题颜色
        binding.remove.setImageTintList(ColorStateList.valueOf(subtitleColor))

        // 封面背景使用默认封面图
        val placeholder = ContextCompat.getDrawable(context, R.drawable.default_cover)
        // The cover background is set on every bind, so an image still loading or failing to load
        // has a default cover behind it.
        binding.cover.background=placeholder
        // 设置列表项点击效果（可点击状态选择器）
        val listItemBg = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
        binding.root.setBackground(listItemBg)
        // 设置下一首播放按钮点击效果（无边框背景）
        val nextPlayBg = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
        binding.nextPlay.setBackground(nextPlayBg)
        // 设置删除按钮点击效果
        val removeBg = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
        binding.remove.setBackground(removeBg)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A plain bind is always a full bind.
        bindSong(holder as BindingViewHolder, position, false)    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       // attachToRoot is false because RecyclerView adds the row view to the parent itself.
       return inflater.inflate(R.layout.item_play_queue,parent,false).run {
           val binding = ItemPlayQueueBinding.bind(this)
           BindingViewHolder(binding)
       }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
       // Only an empty payload list triggers a full bind; any non-empty list triggers a partial
       // bind, and its contents are never read.
       if(payloads.isEmpty()){
           bindSong(holder as BindingViewHolder,position,false)
       }else{
           bindSong(holder as BindingViewHolder,position,true)
       }
    }
}
