/*
 * Shows songs in a RecyclerView with a single row layout. onCreateViewHolder always inflates
 * ItemRadioBinding, and onBindViewHolder fills it from shownItems. Each bind attaches new
 * listeners built around the song at that position, so a recycled row acts on the song it now
 * shows. The menu button opens a SongMenuPopup of the NORMAL type.
 */
package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.compat.Compat
import app.image.CoverOptions
import app.ui.binding.ItemRadioBinding
import app.ui2.SongMenuPopup
import com.box.music.io.entity.Song
import com.box.music.utils.NormalClickListener
import com.box.music.utils.SongMenuType
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.music.your.v2.R

class SongAdapter(context: Context) : BaseListAdapter<Song>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is a single view type, so this cast always matches the binding inflated in
        // onCreateViewHolder.
        val binding = (holder as BindingViewHolder).tag as ItemRadioBinding
        val song = shownItems[position]

        binding.title.text = song.name
        binding.subtitle.text = song.artist
        // The cover is requested on every bind; there is no payload overload here to skip it.
        Glide.with(context)
            .load(song.cover)
            .apply(CoverOptions.placeholder())
            .into(binding.cover)

        binding.root.setOnClickListener(NormalClickListener(SongClickListener(song)))
        binding.menu.setOnClickListener(NormalClickListener { view ->
            SongMenuPopup(context, view, song, SongMenuType.NORMAL)
        })
        binding.root.setOnLongClickListener(SongAdapterLongClickListener(this, song))

        // Colours and backgrounds are reapplied on each bind from the context's theme attributes.
        val colorInt = context.getColorInt(R.attr.my_titleColor)
        binding.title.setTextColor(colorInt)
        val colorInt1 = context.getColorInt(R.attr.my_subtitleColor)
        binding.subtitle.setTextColor(colorInt1)
        binding.menu.imageTintList = ColorStateList.valueOf(colorInt1)

        binding.cover.background = Compat.getDrawable(context,R.drawable.default_cover)
        binding.root.background = Compat.getDrawable(context,R.drawable.selectable_item_background)
        binding.menu.background = Compat.getDrawable(context,R.drawable.selectable_item_background_borderless)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemRadioBinding.inflate(inflater, parent, false))
    }
}
