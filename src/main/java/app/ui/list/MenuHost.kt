/*
 * Shows a list of UserPlaylist entries in a RecyclerView using three row layouts: a section header
 * for created or saved playlists, a playlist row, and a closing row for each section.
 * getItemViewType turns each entry's type into its enum ordinal, and onCreateViewHolder inflates
 * the binding for that ordinal. Both onBindViewHolder overloads pass to bindItem, which reads the
 * same shownItems position again and casts holder.tag to the binding chosen at creation. Clicks
 * never change the list here: they post MessageBus events, open dialogs, or hand the playlist to
 * handler objects.
 */
package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.compat.Compat
import app.event.MessageBus
import app.image.CoverOptions
import app.network.NetworkState
import app.ui.binding.ItemUserPlaylistBinding
import app.ui.binding.ItemUserPlaylistPartEndBinding
import app.ui.binding.UserPlaylistHeaderBinding
import app.playback.PlayerState
import app.ui2.CreatePlaylistDialog
import app.ui2.GoogleLoginDialog
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.UserPlaylist
import com.box.music.utils.NormalClickListener
import com.box.music.utils.PlaylistType
import com.box.music.utils.UserPlaylistType
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.music.your.v2.R

class MenuHost(context: Context) : BaseListAdapter<UserPlaylist>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Full bind: skipCover is false, so the cover is always requested from Glide.
        bindItem(holder as BindingViewHolder, position, false)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any payload counts as a partial update, whatever it contains, and only skips the cover
        // load. Text, listeners and colours are still reset. An empty payload list behaves like
        // the full bind.
        bindItem(holder as BindingViewHolder, position, payloads.isNotEmpty())
    }

    override fun getItemViewType(position: Int): Int {
        // As a when expression with no else, this must cover every UserPlaylistType constant.
        // onCreateViewHolder and bindItem match on these same ordinals, so the three stay
        // consistent even if the enum is reordered.
        return when (shownItems[position].type) {
            UserPlaylistType.CREATED_HEADER -> UserPlaylistType.CREATED_HEADER.ordinal
            UserPlaylistType.CREATED_PLAYLIST -> UserPlaylistType.CREATED_PLAYLIST.ordinal
            UserPlaylistType.SAVED_HEADER -> UserPlaylistType.SAVED_HEADER.ordinal
            UserPlaylistType.SAVED_PLAYLIST -> UserPlaylistType.SAVED_PLAYLIST.ordinal
            UserPlaylistType.PART_END -> UserPlaylistType.PART_END.ordinal
        };
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both header types share one layout. bindItem tells them apart by the entry's type.
            UserPlaylistType.CREATED_HEADER.ordinal, UserPlaylistType.SAVED_HEADER.ordinal -> {
                BindingViewHolder(
                    UserPlaylistHeaderBinding.inflate(inflater, parent, false)
                )
            }

            UserPlaylistType.CREATED_PLAYLIST.ordinal, UserPlaylistType.SAVED_PLAYLIST.ordinal -> {
                BindingViewHolder(
                    ItemUserPlaylistBinding.inflate(inflater, parent, false)
                )
            }

            else -> {
                BindingViewHolder(
                    ItemUserPlaylistPartEndBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    fun bindItem(holder: BindingViewHolder, position: Int, skipCover: Boolean) {
        // Branches on the same view type used at creation, so each cast of holder.tag matches the
        // inflated binding. A holder from another type would throw ClassCastException.
        when (getItemViewType(position)) {
            UserPlaylistType.CREATED_HEADER.ordinal, UserPlaylistType.SAVED_HEADER.ordinal -> {
                val binding = holder.tag as UserPlaylistHeaderBinding
                val type = shownItems[position].type
                // Header entries must carry a non-null header, or this throws.
                val header = shownItems[position].header!!
                binding.count.text = header.count.toString()
                if (type == UserPlaylistType.CREATED_HEADER) {
                    binding.title.text = context.getString(R.string.created_playlist)
                    binding.add.isVisible = true
                } else {
                    binding.title.text = context.getString(R.string.saved_playlist)
                    // isInvisible keeps the button's space in the layout. The button is hidden
                    // only when both checks are false; for example, a downloadable state alone
                    // keeps it visible.
                    binding.add.isInvisible = !PlayerState.isDownloadable() && !PlayerState.isOldUser()
                }
                // Checks run in order: no network shows a toast, a guest gets the login dialog,
                // and only then does the section decide the action. type is captured at bind time.
                binding.add.setOnClickListener(NormalClickListener {
                    if (!NetworkState.isConnected()) {
                        MessageBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_UNAVAILABLE))
                    } else if (AccountManager.user.isGuest) {
                        GoogleLoginDialog(context)
                    } else if (type == UserPlaylistType.CREATED_HEADER) {
                        CreatePlaylistDialog(context, null)
                    } else {
                        MessageBus.getDefault().post(MessageEvent(Message.YT_IMPORT))
                    }
                })
                // With a count of 0 the sort button is gone and its listener cannot fire.
                binding.sort.isVisible = header.count != 0
                binding.sort.setOnClickListener(NormalClickListener {
                    if (!NetworkState.isConnected()) {
                        MessageBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_UNAVAILABLE))
                    } else {
                        val bus = MessageBus.getDefault()
                        val event = MessageEvent(Message.PLAYLIST_BATCH_EDIT)
                        // The created header maps to CREATED; any other header here (the saved
                        // one) maps to YOUTUBE.
                        event.playlistType =
                            if (type == UserPlaylistType.CREATED_HEADER) PlaylistType.CREATED else PlaylistType.YOUTUBE
                        bus.post(event)
                    }
                })
                // Backgrounds and tints are set on every bind, so a recycled view always gets
                // values read from the current context's attributes.
                binding.root.background = Compat.getDrawable(context, R.drawable.bg_my_playlist_top_corner)
                val colorInt = context.getColorInt(R.attr.my_subtitleColor)
                binding.title.setTextColor(colorInt)
                binding.count.setTextColor(colorInt)
                binding.add.imageTintList = ColorStateList.valueOf(colorInt)
                binding.sort.imageTintList = ColorStateList.valueOf(colorInt)
                binding.add.background = Compat.getDrawable(context,R.drawable.selectable_item_background_borderless)
                binding.sort.background = Compat.getDrawable(context,R.drawable.selectable_item_background_borderless)
            }

            UserPlaylistType.CREATED_PLAYLIST.ordinal, UserPlaylistType.SAVED_PLAYLIST.ordinal -> {
                val binding = holder.tag as ItemUserPlaylistBinding
                // Playlist entries must carry a non-null playlist, or this throws.
                val data = shownItems[position].playlist!!
                binding.title.text = data.name
                if (shownItems[position].type == UserPlaylistType.CREATED_PLAYLIST) {
                    binding.subtitle.text = context.getString(R.string.playlist_song_count)
                        .format(data.songCount)
                    binding.subtitle.isVisible = true
                } else {
                    // Saved rows drop the subtitle with isGone, so it takes no space. Created rows
                    // set it visible again, because recycled views may have had it gone.
                    binding.subtitle.isGone = true
                }
                binding.ivPrivate.isVisible = data.isPrivate

                binding.loading.isVisible = data.checked
                // Clearing the listener drops any listener from an earlier binding. On Android the
                // view stays clickable, so taps on it are consumed without effect.
                binding.loading.setOnClickListener(null)

                // Payload binds keep the current cover instead of starting a new Glide request.
                if (!skipCover) {
                    Glide.with(context)
                        .load(data.cover)
                        .apply(CoverOptions.placeholder())
                        .into(binding.cover)
                }

                // New handler objects are built on each bind around the current data, so a
                // recycled row always acts on the playlist it now shows.
                binding.root.setOnClickListener(NormalClickListener(PlaylistClickHandler(data)))
                binding.menu.setOnClickListener(NormalClickListener(PlaylistMenuClickHandler(this, data)))

                // The long-click listener also gets this adapter along with the playlist.
                binding.root.setOnLongClickListener(PlaylistLongClickListener(this, data))

                val colorInt = context.getColorInt(R.attr.my_titleColor)
                binding.title.setTextColor(colorInt)
                binding.loading.setBackgroundColor(colorInt)
                val colorInt1 = context.getColorInt(R.attr.my_subtitleColor)
                binding.subtitle.setTextColor(colorInt1)
                binding.menu.imageTintList = ColorStateList.valueOf(colorInt1)
                binding.ivPrivate.imageTintList = ColorStateList.valueOf(colorInt1)
                binding.ivPrivate.setBackgroundColor(context.getColorInt(R.attr.my_windowBackground))

                binding.cover.background = Compat.getDrawable(context,R.drawable.default_cover)
                binding.root.background = Compat.getDrawable(context,R.drawable.bg_user_playlist_item)
                binding.menu.background = Compat.getDrawable(context,R.drawable.selectable_item_background_borderless)
            }

            else -> {
                val binding = holder.tag as ItemUserPlaylistPartEndBinding
                // Only the bottom-corner background is set, pairing with the header's top-corner
                // background so each section looks like one block.
                binding.bgCorner.background = Compat.getDrawable(context, R.drawable.bg_my_playlist_bottom_corner)
            }
        }

    }


    fun findSavedHeaderPosition(): Int {
        // Finds the index of the first SAVED_HEADER entry. The fallback below is returned whatever
        // the size of shownItems, so an empty list also yields 2.
        var i = shownItems.indexOfFirst { it.type == UserPlaylistType.SAVED_HEADER }
        if (i == -1) {
            // No saved header: fall back to position 2
            i = 2
        }
        return i
    }
}
