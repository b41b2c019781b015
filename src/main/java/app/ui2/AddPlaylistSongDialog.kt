/*
 * Builds and shows a bottom sheet for adding a list of songs to one of the user's playlists. The
 * constructor does all of the work. It inflates and binds the layout and registers the instance on
 * the default EventBus. It previews the first song and the song count, sizes the sheet to three
 * quarters of the usable screen height, and wires the buttons and the playlist list. It then loads
 * playlists on the IO dispatcher, hands them to the adapter on the main thread, and shows the
 * sheet. Dark-mode message events restyle the already built views in place.
 */
package app.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.di.App
import app.ui.binding.ContentListBinding
import app.image.CoverPlaceholder
import app.ui.list.UserPlaylistAdapter
import com.bumptech.glide.Glide
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.getColorInt
import com.box.music.utils.getNavigationBarHeight
import com.box.music.utils.getScreenHeightPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddPlaylistSongDialog(val context: Context, val songs: List<Song>) {

    val binding: ContentListBinding

    /**
     * Shows the playlists that the background load delivers; tapping a row fires
     * itemClickCallback, which is set in init.
     */
    val adapter = UserPlaylistAdapter(context)

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_add_playlist_song, null)
        binding = ContentListBinding.bind(inflate)

        // The guard keeps the same instance from being registered twice, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Only the first song is previewed; an empty list skips this block, leaving the preview
        // views as inflated.
        songs.firstOrNull()?.let {
            binding.songInfo.ivSourceDownload.isVisible = false
            binding.songInfo.ivSourcePhone.isVisible = false
            binding.songInfo.menu.isVisible = false
            binding.songInfo.title.text = it.name
            binding.songInfo.artist.text = it.artist
            Glide.with(context)
                .load(it.cover)
                .apply(CoverPlaceholder.options())
                .into(binding.songInfo.cover)
        }

        // A single song shows no count; for example, 5 songs show "5" and 150 songs show "99+".
        binding.songInfo.count.text = songs.size.let {
            if (it < 2) "" else if (it < 100) it.toString() else "99+"
        }

        val sheetDialog = BottomSheetDialog(context)

        // For example, a 2000 px screen with a 100 px navigation bar gives (2000 - 100) * 0.75 =
        // 1425 px.
        val listHeight = getScreenHeightPx(sheetDialog.context)
            .minus(getNavigationBarHeight(sheetDialog.context))
            .times(0.75)
            .toInt()

        binding.layoutContainer.layoutParams = binding.layoutContainer.layoutParams.apply {
            this.height = listHeight
        }

        // This must come before the parent lookup below, because the root only gets the sheet's
        // container as its parent once it is set as content; the peek height then makes the sheet
        // open at the full list height.
        sheetDialog.setContentView(binding.root)

        (binding.root.parent as View)
            .let { BottomSheetBehavior.from(it) }
            .apply { peekHeight = listHeight }

        // Both listeners receive the sheet dialog; the submit listener also receives this
        // instance.
        binding.add.setOnClickListener(SubmitClickListener(this, sheetDialog))

        binding.close.setOnClickListener(SheetCloseClickListener(sheetDialog))

        binding.rvPlaylist.adapter = this.adapter
        // Adds every passed song to the tapped playlist by its playlistId, without waiting for
        // completion, then closes the sheet.
        this.adapter.itemClickCallback = {
            App.localRepository.addSongsToPlaylistAsync(it.playlistId, songs)
            sheetDialog.dismiss()
        }

        GlobalScope.launch(Dispatchers.IO) {
            // Only playlists in the "CREATED" state are offered.
            val playlists = App.localRepository.database.playlistDao()
                .findByState("CREATED")
            // A null result leaves the list empty; adapter updates are switched to the main thread
            // because they touch views.
            if (playlists != null) {
                withContext(Dispatchers.Main) {
                    adapter.updateItems(playlists.toMutableList())
                }
            }
        }

        // The dismiss listener is handed this instance so it can act on it when the sheet closes.
        sheetDialog.setOnDismissListener(AddPlaylistSongDismissListener(this))

        sheetDialog.show()
    }

    /**
     * Delivered on the main thread because the handler changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // Only DARK_MODE_CHANGED is handled; all other messages are ignored.
        when (messageEvent.message) {
            Message.DARK_MODE_CHANGED -> {
                // The colors are re-resolved from theme attributes so they follow the newly
                // applied mode.
                val background = getColorInt(context, R.attr.my_dialog_bg)
                binding.root.setBackgroundColor(background)
                binding.topContainer.setBackgroundColor(background)
                binding.titleContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_title)
                binding.add.background =
                    ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
                binding.close.background =
                    ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
                val titleColor = getColorInt(context, R.attr.my_titleColor)
                binding.add.imageTintList = ColorStateList.valueOf(titleColor)
                binding.close.imageTintList = ColorStateList.valueOf(titleColor)
                binding.dialogTitle.setTextColor(titleColor)
                binding.songInfo.title.setTextColor(titleColor)
                val subTitleColor = getColorInt(context, R.attr.my_subtitleColor)
                binding.songInfo.artist.setTextColor(subTitleColor)
                binding.songInfo.cover.background =
                    ContextCompat.getDrawable(context, R.drawable.default_cover)
                // A fresh factory replaces the overscroll effects so they are recreated under the
                // new theme.
                binding.rvPlaylist.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                // Rebinds every row so the list items pick up the new colors.
                adapter.notifyDataSetChanged()
            }

            else -> {}
        }
    }

}
