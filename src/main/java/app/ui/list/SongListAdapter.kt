/*
 * Binds a mixed list of rows (a flag row, a header with play-all and shuffle buttons, songs,
 * playlists and native ad rows) to view bindings chosen by each item's MultiType. getItemViewType
 * returns the type's ordinal, onCreateViewHolder inflates the binding for that ordinal, and
 * onBindViewHolder casts the holder's binding back to the same class, so the three must stay in
 * step. Song rows can also be partly rebound through the payload overload, which only refreshes
 * their source icons.
 */
package app.ui.list

import ads.NativeAdRowListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.playback.PlayerCommands
import app.search.PlaylistState
import app.ui.binding.EmptyStateBinding
import app.ui.binding.ItemNativePangleSmallBinding
import app.ui.binding.ItemSongBinding
import app.ui.binding.ItemSongListHeaderBinding
import app.ui.binding.ItemYoutubeFlagBinding
import app.ui.binding.ItemYtPlaylistBinding
import app.ui2.SongMenuPopup
import com.box.music.model.MultiTypeItem
import app.image.CoverPlaceholder
import com.box.music.utils.MultiType
import com.box.music.utils.NormalClickListener
import com.box.music.utils.SongTextFormatter
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.google.android.material.imageview.ShapeableImageView
import com.music.your.v2.R

class SongListAdapter(context: Context) : BaseListAdapter<MultiTypeItem>(context) {

    /**
     * Search text is built only for SONG items that carry a songPack; every other row, and a song
     * pack whose song is null, yields an empty string.
     */
    override fun getSearchKey(item: MultiTypeItem): String {
        return if (item.type == MultiType.SONG && item.songPack != null) {
            item.songPack!!.song?.run { SongTextFormatter.join(name, artist) } ?: ""
        } else {
            ""
        }
    }

    /**
     * Reads playlistId, type and song from shownItems at position, and song must be non-null. With
     * onlyChangedFlag true it returns after the source icons, so text, cover, listeners and colors
     * keep what the last full bind set.
     */
    private fun bindSong(binding: ItemSongBinding, position: Int, onlyChangedFlag: Boolean) {
        val playlistId = shownItems[position].songPack!!.playlistId
        val type = shownItems[position].songPack!!.type
        val song = shownItems[position].songPack!!.song!!

        // A song whose songEntityId is in trackedPlaylistsB shows the download icon, a "LOCAL"
        // song shows the phone icon, and any other song hides both with GONE. The tracked check
        // runs first, so a tracked local song shows the download icon; INVISIBLE keeps the hidden
        // icon's space.
        if (PlaylistState.trackedPlaylistsB.contains(song.songEntityId)) {
            binding.ivSourceDownload.visibility = View.VISIBLE
            binding.ivSourcePhone.visibility = View.INVISIBLE
        } else if (song.type == "LOCAL") {
            binding.ivSourceDownload.visibility = View.INVISIBLE
            binding.ivSourcePhone.visibility = View.VISIBLE
        } else {
            binding.ivSourceDownload.visibility = View.GONE
            binding.ivSourcePhone.visibility = View.GONE
        }

        if (onlyChangedFlag) return

        val context = context

        binding.tvTitle.text = song.name
        binding.tvArtist.text = song.artist
        Glide.with(context)
            .load(song.cover)
            .placeholder(CoverPlaceholder.get())
            .into(binding.ivCover)

        binding.root.setOnClickListener(NormalClickListener {
            // A set itemClickCallback takes over the click: it receives the row's item and no
            // playback starts.
            if (itemClickCallback != null) {
                itemClickCallback?.invoke(shownItems[position])
                return@NormalClickListener
            }

            // With a playlistId the queue is every item in allItems that has a songPack, not just
            // the shown rows, and playback starts at this song; with an empty playlistId only this
            // song plays.
            if (playlistId.isNotEmpty()) {
                val allSongs = allItems.filter { it.songPack != null }.map { it.songPack!!.song!! }
                PlayerCommands.playList(ArrayList(allSongs), song, type)
            } else {
                PlayerCommands.playSong(song)
            }
        })
        // The more button and a long press both lead to song actions for the same song, type and
        // playlistId; the button passes the clicked view to SongMenuPopup.
        binding.ivMore.setOnClickListener(NormalClickListener { root -> SongMenuPopup(context, root, song, type, playlistId) })
        binding.root.setOnLongClickListener(SongMenuLongClickListener(this, song, type, playlistId))

        // Colors and backgrounds are resolved from theme attributes on every full bind, so a
        // recycled row takes the current context's theme values.
        binding.tvTitle.setTextColor(getColorInt(context, R.attr.my_titleColor))
        val subtitleColor1 = getColorInt(context, R.attr.my_subtitleColor)
        binding.tvArtist.setTextColor(subtitleColor1)
        binding.ivSourcePhone.imageTintList = ColorStateList.valueOf(subtitleColor1)
        binding.ivMore.imageTintList = ColorStateList.valueOf(subtitleColor1)
        binding.ivCover.background = ContextCompat.getDrawable(context, R.drawable.default_cover)
        binding.root.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
        binding.ivMore.background =
            ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)

    }

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts holder.binding to the class onCreateViewHolder inflated for the same
        // view type; a mismatch throws ClassCastException.
        holder as BindingViewHolder
        val type = getItemViewType(position)

        val context = context
        if (type == MultiType.YOUTUBE_FLAG.ordinal) {
            val binding = holder.binding as ItemYoutubeFlagBinding

            binding.root.setOnClickListener(NormalClickListener(OpenYoutubeListener(this)))

            binding.tvTitle.setTextColor(getColorInt(context, R.attr.my_titleColor))
            binding.tvSubtitle.setTextColor(getColorInt(context, R.attr.my_subtitleColor))
            binding.root.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)

        } else if (type == MultiType.ACTION_BAR.ordinal) {
            val binding = holder.binding as ItemSongListHeaderBinding

            // Both header listeners are built on this adapter; the two buttons then get different
            // color state lists, and only shuffle gets a stroke color.
            binding.playAll.setOnClickListener(NormalClickListener(PlayAllLoopListener(this)))
            binding.shufflePlayback.setOnClickListener(NormalClickListener(PlayAllShuffleListener(this)))

            binding.playAll.setTextColor(context.getColorStateList(R.color.mtrl_btn_text_color_selector))
            binding.playAll.iconTint = context.getColorStateList(R.color.mtrl_btn_text_color_selector)
            binding.playAll.rippleColor = context.getColorStateList(R.color.mtrl_btn_ripple_color)
            binding.playAll.backgroundTintList = context.getColorStateList(R.color.mtrl_btn_bg_color_selector)

            binding.shufflePlayback.setTextColor(context.getColorStateList(R.color.mtrl_text_btn_text_color_selector))
            binding.shufflePlayback.iconTint = context.getColorStateList(R.color.mtrl_text_btn_text_color_selector)
            binding.shufflePlayback.rippleColor = context.getColorStateList(R.color.mtrl_btn_text_btn_ripple_color)
            binding.shufflePlayback.backgroundTintList = context.getColorStateList(R.color.mtrl_btn_text_btn_bg_color_selector)
            binding.shufflePlayback.strokeColor = context.getColorStateList(R.color.mtrl_btn_stroke_color_selector)

        } else if (type == MultiType.SONG.ordinal) {
            // Passing false makes bindSong do the full bind, not just the source icons.
            bindSong(holder.binding as ItemSongBinding, position, false)

        } else if (type == MultiType.PLAYLIST.ordinal) {
            val binding = holder.binding as ItemYtPlaylistBinding

            val playlist = shownItems[position].playlistInfo!!

            val title = playlist.name

            binding.tvName.text = title
            // The playlist_song_count string is used as a format pattern with songCount as its
            // only argument.
            binding.tvCount.text = context.getString(R.string.playlist_song_count).format(playlist.songCount)
            Glide.with(context)
                .load(playlist.cover)
                .placeholder(CoverPlaceholder.get())
                .into(binding.ivCover)

            binding.root.setOnClickListener(SongListPlaylistClickListener(playlist))

            binding.tvName.setTextColor(getColorInt(context, R.attr.my_titleColor))
            binding.tvCount.setTextColor(getColorInt(context, R.attr.my_subtitleColor))
            binding.ivCover.background = ContextCompat.getDrawable(context, R.drawable.default_cover)
            binding.root.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)

        } else if (type == MultiType.AD.ordinal) {
            val binding = holder.binding as ItemNativePangleSmallBinding

            val item = shownItems[position]
            val ad: ConstraintLayout = binding.root
            val cover: ShapeableImageView = binding.icon
            val title: TextView = binding.title
            val desc: TextView = binding.desc
            val adLogoContainerView: ViewGroup = binding.adLogoContainer

            // item.ad must be non-null here; if pangleAd is null the row keeps its previous title,
            // text and icon and only the colors below change.
            item.ad!!.pangleAd?.run {
                val adData: PAGNativeAdData = this.nativeAdData
                // The row is the container and the row, icon, title and description are the views
                // registered for ad interaction; NativeAdRowListener gets the resulting callbacks.
                registerViewForInteraction(ad, listOf(ad, cover, title, desc), null, null, NativeAdRowListener())

                title.text = this.nativeAdData.title /* 标题 */
                desc.text = adData.description /* 详情 */
                Glide.with(context)
                    .load(adData.icon.imageUrl)
                    .placeholder(CoverPlaceholder.get()).into(cover) /* 图标 */
                // Android throws when a view that already has a parent is added again, so the logo
                // is attached only while parentless, after emptying the container so it holds just
                // this logo. A logo that already has a parent leaves the container untouched.
                if (nativeAdData.adLogoView.parent == null) {
                    adLogoContainerView.removeAllViews()

                    // 广告 logo 从父布局中移除后才能添加到其他处
                    adLogoContainerView.addView(nativeAdData.adLogoView)
                }
            }

            cover.setBackgroundColor(getColorInt(context, R.attr.my_user_playlist_header_bg))
            title.setTextColor(getColorInt(context, R.attr.my_titleColor))
            desc.setTextColor(getColorInt(context, R.attr.my_subtitleColor))
        }
    }

    /**
     * For example, a SONG item yields MultiType.SONG.ordinal and so gets an ItemSongBinding.
     */
    override fun getItemViewType(position: Int): Int {
        return shownItems[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        if (viewType == MultiType.YOUTUBE_FLAG.ordinal) {
            // inflater must be non-null once rows are created; bindings are inflated without
            // attaching, since RecyclerView adds item views itself.
            val binding = ItemYoutubeFlagBinding.inflate(inflater!!, parent, false)
            return MyViewHolder(binding)

        } else if (viewType == MultiType.ACTION_BAR.ordinal) {  // action
            val binding = ItemSongListHeaderBinding.inflate(inflater!!, parent, false)
            return MyViewHolder(binding)

        } else if (viewType == MultiType.SONG.ordinal) {
            val binding = ItemSongBinding.inflate(inflater!!, parent, false)

            return MyViewHolder(binding)

        } else if (viewType == MultiType.PLAYLIST.ordinal) {
            val binding = ItemYtPlaylistBinding.inflate(inflater!!, parent, false)

            return MyViewHolder(binding)

        } else if (viewType == MultiType.AD.ordinal) {
            val binding = ItemNativePangleSmallBinding.inflate(inflater!!, parent, false)

            return MyViewHolder(binding)
        }

        // Any unmatched view type gets the empty-state layout, and onBindViewHolder has no branch
        // for it, so such rows are never bound.
        return MyViewHolder(EmptyStateBinding.bind(inflater!!.inflate(R.layout.view_empty, parent, false)))
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as BindingViewHolder
        // Payload contents are never read: a non-empty list on a SONG row selects the icon-only
        // refresh, and every other case gets the full bind.
        if (payloads.isEmpty() || getItemViewType(position) != MultiType.SONG.ordinal) {
            onBindViewHolder(holder, position)
        } else {
            bindSong(holder.binding as ItemSongBinding, position, true)

        }

    }
}
