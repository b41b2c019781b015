/*
 * Shows the song list for one radio tag taken from the fragment arguments. It gives the base list
 * fragment a SongAdapter, a view model scoped to this fragment, and the tag's id and name as
 * source id and title. When data is ready, it passes the tag's type to the view model and makes
 * the header clickable.
 */
package app.search

import androidx.fragment.app.createViewModelLazy
import app.ui.binding.PlaylistBinding
import app.ui.list.BaseListAdapter
import app.ui.list.SongAdapter
import app.ui2.ReloadStationsClickListener
import app.viewmodel.BaseListViewModel
import app.viewmodel.RadioTagViewModel
import com.box.music.io.entity.Song
import com.box.music.model.RadioNet

class RadioSongFragment : BaseListFragment<Song>() {

    /**
     * Tag cache, filled by the first getRadioTag call that finds one.
     */
    private var tag: RadioNet.Tag? = null

    internal val viewModel: RadioTagViewModel by createViewModelLazy(
        RadioTagViewModel::class, ViewModelStoreProvider(FragmentOwnerProvider(this)))

    override fun getCoverUrl(): String {
        return ""
    }

    override fun getViewModel(): BaseListViewModel<Song> {
        return viewModel
    }

    override fun getSourceId(): String {
        val radioTag = getRadioTag()
        // Throws NullPointerException when the arguments hold no "tag" parcelable; getTitle and
        // onDataReady behave the same way.
        val nonNullTag = radioTag!!
        return nonNullTag.id
    }

    override fun getTitle(): String {
        val radioTag = getRadioTag()
        val nonNullTag = radioTag!!
        return nonNullTag.name
    }

    override fun createAdapter(): BaseListAdapter<Song> {
        return SongAdapter(requireContext())
    }

    override fun hasHeader(): Boolean {
        return false
    }

    override fun isBannerEnabled(): Boolean {
        return true
    }

    override fun onDataReady() {
        val radioTagViewModel = viewModel
        val radioTag = getRadioTag()
        val nonNullTag = radioTag!!
        val type = nonNullTag.type
        radioTagViewModel.tagValue = type
        // binding must be a PlaylistBinding, or this cast throws ClassCastException.
        val playlistBinding = (binding as PlaylistBinding)
        val it = playlistBinding.headerLayout.root
        it.setOnClickListener(ReloadStationsClickListener(this, 1))
    }

    override fun setupHeader() {
    }

    fun getRadioTag(): RadioNet.Tag? {
        // Arguments are read only while the cache is still null, so a missing tag is looked up
        // again on every call.
        if (tag == null) {
            tag = requireArguments().getParcelable("tag")
        }
        return tag
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
