/*
 * Lists the user's playlists, one row per shown item. Each row shows a name, a formatted song
 * count, a cover loaded with Glide, a private icon and a loading overlay. Row clicks are forwarded
 * to itemClickCallback. Every color and background is set again on each bind from theme attributes
 * and drawables, so recycled rows pick up the current values.
 */
package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemUserPlaylistNoBgBinding
import app.image.CoverPlaceholder
import com.box.music.io.entity.Playlist
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.music.your.v2.R

class UserPlaylistAdapter(context: Context) : BaseListAdapter<Playlist>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.item_user_playlist_no_bg, parent, false)
        return BindingViewHolder(ItemUserPlaylistNoBgBinding.bind(root))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding as ItemUserPlaylistNoBgBinding
        val playlist = shownItems[position]
        binding.title.text = playlist.name
        // The resource string is used as a format pattern and filled with songCount.
        binding.subtitle.text = context.getString(R.string.playlist_song_count).format(playlist.songCount)
        binding.ivPrivate.isVisible = playlist.isPrivate
        // The loading overlay shows only for playlists whose checked flag is set.
        binding.loading.isVisible = playlist.checked
        // Clears any listener left on the overlay from an earlier binding of this recycled view.
        binding.loading.setOnClickListener(null)
        Glide.with(context).load(playlist.cover).apply(CoverPlaceholder.options())
            .into(binding.cover)
        // The lambda from clickCallback reads itemClickCallback only when tapped, so a callback
        // set after binding is still used.
        binding.root.setOnClickListener(NormalClickListener(clickCallback(playlist)))
        val titleColor = context.getColorInt(R.attr.my_titleColor)
        binding.title.setTextColor(titleColor)
        binding.loading.setBackgroundColor(titleColor)
        val subtitleColor = context.getColorInt(R.attr.my_subtitleColor)
        binding.subtitle.setTextColor(subtitleColor)
        // The menu icon is only tinted here; this adapter attaches no listener to it.
        binding.menu.setImageTintList(ColorStateList.valueOf(subtitleColor))
        binding.ivPrivate.setImageTintList(ColorStateList.valueOf(subtitleColor))
        binding.ivPrivate.setBackgroundColor(context.getColorInt(R.attr.my_windowBackground))
        // This background sits behind whatever image Glide places in the cover view.
        binding.cover.background = ContextCompat.getDrawable(context, R.drawable.default_cover)
        binding.root.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
    }

    /**
     * Wraps the playlist in a View-taking lambda so it fits NormalClickListener's constructor.
     */
    private fun clickCallback(playlist: Playlist): (View) -> Unit {
        return { itemClickCallback?.invoke(playlist) }
    }
}
