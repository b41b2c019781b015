/*
 * Binds songs into rows with a title, artist, cover, source badge, and click, menu and long-press
 * handlers, each built from this adapter and the row's song. Rows are read from shownItems, the
 * same list exposed as actionHost. getSearchKey supplies the text a song is matched by when
 * searching. Colors and backgrounds are applied again on every bind, so recycled rows never keep
 * another song's styling.
 */
package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.CoverPlaceholder
import app.search.PlaylistState
import app.ui.binding.ItemSongBinding
import app.util.SongLabel
import com.box.music.io.entity.Song
import com.box.music.utils.NormalClickListener
import com.box.music.utils.SongMenuType
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.music.your.v2.R

class SongListAdapter2(context: Context) : BaseListAdapter<Song>(context) {
    /**
     * Fixed at NORMAL, and nothing in this adapter changes it.
     */
    val menuType = SongMenuType.NORMAL
    val label = ""

    /** The playlist id, the click callback and the play list, under the names the row listeners read. */
    val placeholder: String
        get() = label
    val callback: ((Song) -> Unit)?
        get() = itemClickCallback
    val actionHost: List<Song>
        get() = shownItems

    /**
     * The search key is built from both the name and the artist by SongLabel.build.
     */
    override fun getSearchKey(item: Song): String {
        return SongLabel.build(item.name, item.artist)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemSongBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lv = (holder as BindingViewHolder).binding as ItemSongBinding
        val item = shownItems[position]

        lv.title.text = item.name
        lv.artist.text = item.artist

        Glide.with(context).load(item.cover)
            .apply(CoverPlaceholder.create())
            .into(lv.cover)

        // Source badge: downloaded copy, local file, or none
        if (PlaylistState.trackedPlaylistsB.contains(item.songEntityId)) {
            lv.ivSourceDownload.visibility = View.VISIBLE
            lv.ivSourcePhone.visibility = View.INVISIBLE
        } else if (item.type == "LOCAL") {
            lv.ivSourceDownload.visibility = View.INVISIBLE
            lv.ivSourcePhone.visibility = View.VISIBLE
        } else {
            lv.ivSourceDownload.visibility = View.GONE
            lv.ivSourcePhone.visibility = View.GONE
        }

        // The row tap and the more button get separate actions, each wrapped in
        // NormalClickListener. All three listeners are replaced on each bind so they act on this
        // row's song.
        lv.root.setOnClickListener(NormalClickListener(SongMenuClickAction(this, item)))
        lv.ivMore.setOnClickListener(NormalClickListener(SongMenuAction(this, item)))
        lv.root.setOnLongClickListener(SongLongClickListener2(this, item))

        val colorPrimary = context.getColorInt(R.attr.my_titleColor)
        lv.title.setTextColor(colorPrimary)

        val colorSecondary = context.getColorInt(R.attr.my_subtitleColor)

        lv.artist.setTextColor(colorSecondary)
        // Only the phone badge and the more button are tinted here. The download badge is not
        // tinted.
        lv.ivSourcePhone.imageTintList = ColorStateList.valueOf(colorSecondary)
        lv.ivMore.imageTintList = ColorStateList.valueOf(colorSecondary)

        // The default cover is the view's background, so it sits behind whatever Glide loads into
        // the image.
        lv.cover.background = ContextCompat.getDrawable(context, R.drawable.default_cover)
        lv.root.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
        lv.ivMore.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
    }
}
