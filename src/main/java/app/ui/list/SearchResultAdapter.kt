/*
 * Renders mixed search results in a single list: songs, playlists, a video-site entry row and
 * native ad rows, each with its own layout. getItemViewType returns the item type's ordinal, and
 * onCreateViewHolder inflates a layout from that same ordinal, so onBindViewHolder can safely cast
 * the holder's binding to match. Song rows support a partial refresh. A bind with payloads only
 * updates the source icons through bindSongItem, while a full bind also sets text, cover,
 * listeners and colours. Colours come from theme attributes on every bind, so rebound rows follow
 * the current theme.
 */
package app.ui.list

import ads.NativeAdRowListener
import android.annotation.SuppressLint
import app.image.CoverPlaceholder
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.playback.PlayerCommands
import app.ui2.SongMenuPopup
import com.box.music.databinding.ItemNativePangleSmallBinding
import app.ui.binding.ItemSongBinding
import app.ui.binding.ItemYoutubeFlagBinding
import app.ui.binding.ItemYtPlaylistBinding
import com.box.music.utils.NormalClickListener
import app.search.PlaylistState.trackedPlaylistsB
import androidx.recyclerview.widget.RecyclerView
import com.box.music.model.SearchResult
import com.box.music.utils.SearchResultType
import com.box.music.utils.SongMenuType
import com.box.music.utils.getColorInt
import com.music.your.v2.R

class SearchResultAdapter(context: Context) : BaseListAdapter<SearchResult>(context) {

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        // Any type that is not SONG, PLAYLIST or YOUTUBE_FLAG falls through to the ad layout, here
        // and in onCreateViewHolder alike.
        if (getItemViewType(position) == SearchResultType.SONG.ordinal) {
            val binding = holder.viewBinding as ItemSongBinding
            bindSongItem(binding, position, false)
        } else if (getItemViewType(position) == SearchResultType.PLAYLIST.ordinal) {
            val binding = holder.viewBinding as ItemYtPlaylistBinding
            // A PLAYLIST item must carry playlistInfo; the !! throws if it is null.
            val info = shownItems[position].playlistInfo!!
            binding.title.text = info.name
            // The resource string is used as a format pattern and filled with the playlist's
            // songCount.
            val countText = context.getString(R.string.playlist_song_count).format(info.songCount)
            binding.count.text = countText
            context.glide.load(info.cover).apply(CoverPlaceholder).into(binding.cover)
            binding.root.setOnClickListener(SearchPlaylistClickListener(info))

            val titleColor = getColorInt(context, R.attr.my_titleColor)
            binding.title.setTextColor(titleColor)
            binding.count.setTextColor(getColorInt(context, R.attr.my_subtitleColor))
            binding.cover.background = ContextCompat.getDrawable(context, R.drawable.default_cover)
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
        } else if (getItemViewType(position) == SearchResultType.YOUTUBE_FLAG.ordinal) {
            val binding = holder.viewBinding as ItemYoutubeFlagBinding

            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context. A failed
            // start, such as when no app handles the intent, is only printed.
            binding.root.setOnClickListener(NormalClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://www.youtube.com/")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    context.startActivity(intent)
                }catch (e :Exception){
                    e.printStackTrace()
                }
            })

            val titleColor = getColorInt(context, R.attr.my_titleColor)
            binding.title.setTextColor(titleColor)
            binding.subtitle.setTextColor(titleColor)
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
        } else {
            val binding = holder.viewBinding as ItemNativePangleSmallBinding
            // An ad row must carry an ad. If its pangleAd is null, only the colours below are set,
            // and the title, text and icon keep whatever the recycled view showed before.
            val nativeAd = shownItems[position].ad!!
            val desc = binding.desc
            val title = binding.title
            val icon = binding.icon

            val pangleAd = nativeAd.pangleAd
            if (pangleAd != null) {
                pangleAd.nativeAdData.apply {
                    // Registers the root, icon, title and description as the ad's interactive
                    // views, with a NativeAdRowListener for its events.
                    pangleAd.registerViewForInteraction(
                        binding.root,
                        listOf(binding.root, icon, title, desc), null, null, NativeAdRowListener()
                    )

                    title.text = this.title
                    desc.text = this.description

                    context.glide.load(this.icon.imageUrl)
                        .apply(CoverPlaceholder)
                        .into(icon)

                    // A View can have only one parent, so the logo is added only when it is not
                    // attached anywhere. The container is cleared first so a recycled row drops
                    // its previous logo.
                    if (adLogoView.parent == null) {
                        binding.logoContainer.apply {
                            removeAllViews()
                            addView(adLogoView)
                        }
                    }
                }
            }

            icon.setBackgroundColor(getColorInt(context, R.attr.my_user_playlist_header_bg))

            title.setTextColor(getColorInt(context, R.attr.my_titleColor))
            desc.setTextColor(getColorInt(context, R.attr.my_subtitleColor))
        }
    }

    /**
     * The view type is the ordinal of the item's type, so it must stay in step with the ordinal
     * checks in both onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return shownItems[position].type.ordinal
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as BindingViewHolder
        // Payloads only shorten the bind for song rows. Other rows, and an empty payload list, get
        // a full bind.
        if (payloads.isNotEmpty() && getItemViewType(position) == SearchResultType.SONG.ordinal) {
            bindSongItem(holder.viewBinding as ItemSongBinding, position, true)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * When payloadOnly is true, the method stops after the source icons. Text, cover, listeners
     * and colours stay as the last full bind left them.
     */
    fun bindSongItem(binding: ItemSongBinding, position: Int, payloadOnly: Boolean) {
        val song = shownItems[position].song!!

        // A song whose songEntityId is in trackedPlaylistsB shows the download icon. Otherwise a
        // "LOCAL" song shows the phone icon, and any other song hides both with GONE so they take
        // no space.
        val inList = trackedPlaylistsB.contains(song.songEntityId)
        if (inList) {
            binding.ivSourceDownload.makeVisible()
            binding.ivSourcePhone.makeInvisible()
        } else {
            if (song.type == "LOCAL") {
                binding.ivSourceDownload.makeInvisible()
                binding.ivSourcePhone.makeVisible()
            } else {
                binding.ivSourceDownload.makeGone()
                binding.ivSourcePhone.makeGone()
            }
        }

        if (payloadOnly) {
            return
        }

        val title = song.name
        val artist = song.artist
        val cover = song.cover

        binding.title.text = title
        binding.artist.text = artist
        context.glide.load(cover).apply(CoverPlaceholder).into(binding.cover)
        binding.root.setOnClickListener(NormalClickListener {
            PlayerCommands.playSong(song)
        })
        binding.more.setOnClickListener(NormalClickListener {
            SongMenuPopup(context, it, song, SongMenuType.NORMAL)
        })

        // Long press is handed to SongLongClickListener with this adapter and the song.
        binding.root.setOnLongClickListener(SongLongClickListener(this, song))

        val titleColor = getColorInt(context, R.attr.my_titleColor)
        binding.title.setTextColor(titleColor)
        val subTitleColor = getColorInt(context, R.attr.my_subtitleColor)
        binding.artist.setTextColor(subTitleColor)

        // Both icons are tinted with the subtitle colour so they match the artist text.
        binding.ivSourcePhone.imageTintList = ColorStateList.valueOf(subTitleColor)
        binding.more.imageTintList = ColorStateList.valueOf(subTitleColor)

        binding.cover.background = ContextCompat.getDrawable(context, R.drawable.default_cover)
        binding.root.background =
            ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
        binding.more.background =
            ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
    }

    /**
     * Any unrecognised view type falls back to the ad layout, matching the else branch of
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        if (viewType == SearchResultType.SONG.ordinal) {
            return BindingViewHolder(ItemSongBinding.inflate(inflater, parent))
        } else if (viewType == SearchResultType.PLAYLIST.ordinal) {
            return BindingViewHolder(ItemYtPlaylistBinding.inflate(inflater, parent))
        } else if (viewType == SearchResultType.YOUTUBE_FLAG.ordinal) {
            return BindingViewHolder(ItemYoutubeFlagBinding.inflate(inflater, parent))
        }
        return BindingViewHolder(ItemNativePangleSmallBinding.inflate(inflater, parent))
    }
}
