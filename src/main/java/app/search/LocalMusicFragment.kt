/*
 * Shows local music as a list screen by filling in the hooks of BaseListFragment: view model,
 * adapter, source id and title. The view model is created lazily from this fragment's own
 * ViewModelStore through the two small supplier classes nested here. When a local-song deletion
 * message arrives, it removes the first matching song row from the view model's list and
 * republishes the list through its LiveData. It also drops the song from the player queue when the
 * song's id has the local prefix.
 */
package app.search

import app.ui.list.BaseListAdapter
import app.ui.list.SongListAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.MultiTypeItem
import com.box.music.utils.MultiType
import com.box.music.utils.SongMenuType
import com.music.your.v2.R
import app.playback.PlayerQueue
import app.viewmodel.BaseListViewModel
import app.viewmodel.LocalMusicViewModel as SongViewModel

class LocalMusicFragment : BaseListFragment<MultiTypeItem>() {
    private val enabled =true
    /**
     * Resolved on first access from this fragment's own store, not the activity's, so the instance
     * is scoped to the fragment.
     */
    private val viewModel: SongViewModel by createViewModelLazy(SongViewModel::class, ViewModelStoreSupplier(FragmentSupplier(this)))
    private val menuId = ""
    override val isSwipeEnabled = true

    class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }

    class ViewModelStoreSupplier(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStore {
        override fun invoke() = ownerProducer().viewModelStore
    }

    override fun getCoverUrl(): String {
        return menuId
    }

    override fun getViewModel(): BaseListViewModel<MultiTypeItem> {
        return viewModel
    }

    override fun getSourceId(): String {
        // Setting the menu type here also forces the lazy view model to be created if it was not
        // yet.
        viewModel.menuType = SongMenuType.LOCAL
        return "local"
    }

    override fun createAdapter(): BaseListAdapter<MultiTypeItem> {
        return SongListAdapter(requireContext())
    }

    override fun setupHeader() {}

    override fun isBannerEnabled(): Boolean
        = enabled

    override fun hasHeader(): Boolean
        = false

    override fun getTitle(): String {
        return getString(R.string.local_music)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent.message) {
            Message.LOCAL_MUSIC_DELETED -> {
                // Messages that carry no song are ignored.
                val target = messageEvent.song ?: return
                val viewModel = this.viewModel
                val currentList = viewModel.items
                var index = -1
                // Linear scan for the first SONG row whose id equals the deleted one; rows with a
                // null pack or song never match.
                for (i in currentList.indices) {
                    val item = currentList[i]
                    if (item.type == MultiType.SONG) {
                        val songId = item.songPack?.song?.songEntityId
                        if (songId == target.songEntityId) {
                            index = i
                            break
                        }
                    }
                }
                if (index != -1) {
                    currentList.removeAt(index)
                }
                // Assigned even when nothing was removed, and it is the same list instance, so
                // observers are notified in every case.
                viewModel.itemsLiveData.value = currentList
                // Only prefixed ids leave the queue: "local-42" is removed, "abc" is not.
                if (target.songEntityId.startsWith("local-")) PlayerQueue.removeSong(target.songEntityId)
            }
            else -> {

            }
        }
    }

}
