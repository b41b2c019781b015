/*
 * Feeds songs to a banner carousel, inflating one discover_carousel view per page and binding each
 * song's name and cover into it. Tapping a page starts playback from that song, using the list the
 * banner adapter currently holds.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.playback.PlayerCommands
import app.ui.binding.DiscoverCarouselBinding
import app.image.CoverPlaceholder
import com.box.music.io.entity.Song
import com.box.music.utils.NormalClickListener
import com.bumptech.glide.Glide
import com.music.your.v2.R
import com.box.music.utils.SongMenuType
import com.youth.banner.adapter.BannerAdapter

class DiscoverCarouselAdapter(private val context: Context) :
    BannerAdapter<Song, BindingViewHolder>(null) {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val root = inflater.inflate(R.layout.discover_carousel, parent, false)
        return BindingViewHolder(DiscoverCarouselBinding.bind(root))
    }

    override fun onBindView(
        holder: BindingViewHolder, data: Song, position: Int, size: Int
    ) {
        val binding = holder.binding as DiscoverCarouselBinding
        // The title is prefixed with a single space.
        binding.title.text = " " + data.name
        Glide.with(context).load(data.cover).apply(CoverPlaceholder.options())
            .into(binding.cover)
        binding.root.setOnClickListener(
            NormalClickListener {
                // mDatas is the BannerAdapter's own data list, so the whole carousel is passed
                // along with the tapped song.
                PlayerCommands.playList(mDatas, data, SongMenuType.NORMAL)
            }
        )
        binding.highlight.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
    }
}
