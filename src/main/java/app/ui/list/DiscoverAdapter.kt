package app.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDiscoverHeaderBinding
import app.ui.binding.ItemDiscoverShelfBinding
import com.box.music.io.entity.Song
import com.box.music.model.Discover
import com.box.music.utils.DiscoverResType
import com.box.music.utils.getColorInt
import com.music.your.v2.R

/**
 * The discover page: a HEADER row holds the carousel ([headerAdapter]); each SHELF row holds its
 * title and a horizontal list of songs or playlists (one of [sectionAdapters]).
 */
class DiscoverAdapter(context: Context) : BaseListAdapter<Any>(context) {
    val headerAdapter = DiscoverCarouselAdapter(context)
    val sectionAdapters = ArrayList<DiscoverShelfAdapter>()

    override fun getItemViewType(position: Int): Int = (shownItems[position] as Discover).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DiscoverResType.HEADER.ordinal) {
            val binding = ItemDiscoverHeaderBinding.inflate(inflater, parent, false)
            binding.banner.setAdapter(headerAdapter)
            return BindingViewHolder(binding)
        }
        val binding = ItemDiscoverShelfBinding.inflate(inflater, parent, false)
        val shelfAdapter = DiscoverShelfAdapter(context)
        sectionAdapters.add(shelfAdapter)
        binding.recyclerView.adapter = shelfAdapter
        return BindingViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val discover = shownItems[position] as Discover
        val binding = (holder as BindingViewHolder).binding
        if (binding is ItemDiscoverHeaderBinding) {
            binding.banner.setDatas(discover.songs ?: emptyList<Song>())
        } else if (binding is ItemDiscoverShelfBinding) {
            binding.title.text = discover.title
            binding.title.setTextColor(context.getColorInt(R.attr.my_titleColor))
            val shelfAdapter = binding.recyclerView.adapter as DiscoverShelfAdapter
            shelfAdapter.setItems(discover.songs ?: discover.playlists ?: emptyList())
            shelfAdapter.notifyDataSetChanged()
        }
    }
}
