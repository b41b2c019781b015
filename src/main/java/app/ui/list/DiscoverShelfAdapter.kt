/*
 * Shows a mixed list of Song and PlaylistInfo items as shelf cards. getItemViewType maps each item
 * to a DiscoverShelfType ordinal, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder checks the item again to cast that binding and fill it. Song cards load the
 * cover with a cross-fade and run SongClickAction on tap. Playlist cards load the same cover
 * twice, once blurred into coverBorder and once cropped into cover, and post through
 * PlaylistClickAction on tap.
 */
package app.ui.list

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscoverShelfPlaylistBinding
import app.ui.binding.DiscoverShelfSongBinding
import com.box.music.io.entity.Song
import com.box.music.model.PlaylistInfo
import com.box.music.utils.DiscoverShelfType
import com.box.music.utils.NormalClickListener
import com.box.music.utils.YtCropTransformation
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.music.your.v2.R
import jp.wasabeef.glide.transformations.BlurTransformation

class DiscoverShelfAdapter(context: Context) :
    BaseListAdapter<Any>(context) {

    /**
     * Anything that is not a Song counts as a playlist, so every other item must be a PlaylistInfo
     * or the cast in onBindViewHolder fails.
     */
    override fun getItemViewType(position: Int): Int =
        if (shownItems[position] is Song) DiscoverShelfType.SONG.ordinal else DiscoverShelfType.PLAYLIST.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Row type comes from the item's view type, so a recycled row always gets its own layout.
        val type = if (viewType == DiscoverShelfType.SONG.ordinal) DiscoverShelfType.SONG else DiscoverShelfType.PLAYLIST
        return if (type == DiscoverShelfType.SONG) {
            BindingViewHolder(DiscoverShelfSongBinding.inflate(inflater, parent, false))
        } else BindingViewHolder(
            DiscoverShelfPlaylistBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Smart cast: after this line holder is used as BindingViewHolder, which is the only
        // holder type onCreateViewHolder returns.
        holder as BindingViewHolder
        // The type is worked out from the item, not from holder.itemViewType; both use the same
        // Song test, so the cast binding always matches the item.
        val type = if (shownItems[position] is Song) DiscoverShelfType.SONG else DiscoverShelfType.PLAYLIST
        if (type == DiscoverShelfType.SONG) {
            val binding = holder.binding as DiscoverShelfSongBinding
            val song = shownItems[position] as Song
            Glide.with(context)
                .load(song.cover)
                .transition(withCrossFade())
                .into(binding.cover)
            binding.title.text = song.name
            // A new listener is built on each bind, so a recycled card never keeps the previous
            // song.
            binding.root.setOnClickListener(NormalClickListener(SongClickAction(this, song)))
            // Theme attributes are resolved again on each bind, so the colors follow the context's
            // current theme.
            binding.title.setTextColor(getColorInt(context, R.attr.my_titleColor))
            binding.cover.setBackgroundColor(
                getColorInt(
                    context,
                    R.attr.my_user_playlist_header_bg
                )
            )
            binding.highlight.background = ContextCompat.getDrawable(
                context, R.drawable.selectable_item_background
            )
        } else {
            val binding = holder.binding as DiscoverShelfPlaylistBinding
            val playlistInfo = shownItems[position] as PlaylistInfo
            // The blurred copy goes into coverBorder, using a BlurTransformation radius argument
            // of 10. The cropped copy below uses the same cover URL.
            Glide.with(context)
                .load(playlistInfo.cover)
                .transform(BlurTransformation(10))
                .transition(withCrossFade())
                .into(binding.coverBorder)

            Glide.with(context)
                .load(playlistInfo.cover)
                .transform(YtCropTransformation())
                .transition(withCrossFade())
                .into(binding.cover)
            binding.title.text = playlistInfo.name
            binding.root.setOnClickListener(NormalClickListener(
                PlaylistClickAction(playlistInfo)
            ))
            binding.title.setTextColor(getColorInt(context, R.attr.my_titleColor))
            // One color lookup is shared, so cover and coverBorder always get the same background.
            val color = getColorInt(
                context,
                R.attr.my_user_playlist_header_bg
            )
            binding.cover.setBackgroundColor(color)
            binding.coverBorder.setBackgroundColor(color)
            binding.highlight.background = ContextCompat.getDrawable(
                context, R.drawable.selectable_item_background
            )
        }
    }
}
