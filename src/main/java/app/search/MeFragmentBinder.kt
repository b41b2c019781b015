package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.r0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.box.music.ui.view.SingleItemView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.music.your.v2.R
import app.ui.binding.FavoriteItemBinding
import app.ui.binding.HeaderBinding
import app.ui.binding.MeFragmentBinding

/**
 * Inflates fragment_me and wraps its views in a MeFragmentBinding. Because the signature is
 * untyped, a wrong argument type only shows up as a ClassCastException at the casts below.
 */
object MeFragmentBinder : (Any?, Any?) -> Any {
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        val inflater = arg1 as LayoutInflater
        val container = arg2 as ViewGroup?
        val view: View = inflater.inflate(R.layout.fragment_me, container, false)

        // Every required view is looked up in turn; the first missing one is reported by its resource name
        val favorite = r0_2.d(R.id.favorite, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.favorite))
        // These ids are looked up against the favorite view rather than the root, and the error
        // message still names the missing resource.
        val cover = r0_2.d(R.id.cover, favorite) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.cover))
        // The download, iv_favorite and loading results are thrown away. They are checked for
        // presence only and never reach FavoriteItemBinding.
        r0_2.d(R.id.download, favorite) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.download))
        r0_2.d(R.id.iv_favorite, favorite) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.iv_favorite))
        r0_2.d(R.id.loading, favorite) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.loading))
        val play = r0_2.d(R.id.play, favorite) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.play))
        val playingIndicator = r0_2.d(R.id.playing_indicator, favorite)
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.playing_indicator))
        val subtitle = r0_2.d(R.id.subtitle, favorite) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.subtitle))
        val title = r0_2.d(R.id.title, favorite) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.title))
        // favorite must be a ConstraintLayout, or this cast throws.
        val favoriteBinding = FavoriteItemBinding(favorite as ConstraintLayout, cover, play, playingIndicator, subtitle, title)

        val header = r0_2.d(R.id.header, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header))
        // The three SingleItemView entries are looked up against header, which must be a
        // MaterialCardView for the cast at the binding.
        val itemDownload = r0_2.d(R.id.item_download, header) as SingleItemView?
            ?: throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(R.id.item_download))
        val itemHistory = r0_2.d(R.id.item_history, header) as SingleItemView?
            ?: throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(R.id.item_history))
        val itemLocalMusic = r0_2.d(R.id.item_local_music, header) as SingleItemView?
            ?: throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(R.id.item_local_music))
        val headerBinding = HeaderBinding(header as MaterialCardView, itemDownload, itemHistory, itemLocalMusic)

        // A view that is present but has another type throws ClassCastException here instead of
        // the NullPointerException.
        val headerContainer = r0_2.d(R.id.header_container, view) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header_container))
        val itemUsername = r0_2.d(R.id.item_username, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_username))
        val ivAvatar = r0_2.d(R.id.iv_avatar, view) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_avatar))
        val logout = r0_2.d(R.id.logout, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.logout))
        val rvMyPlaylist = r0_2.d(R.id.rv_my_playlist, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_my_playlist))
        val swipeRefresh = r0_2.d(R.id.swipe_refresh, view) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipe_refresh))
        val tabLayout = r0_2.d(R.id.tab_layout, view) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout))
        val tvUsername = r0_2.d(R.id.tv_username, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_username))

        // The inflated root must be a CoordinatorLayout, and this cast is only checked after every
        // lookup has succeeded.
        return MeFragmentBinding(view as CoordinatorLayout, favoriteBinding, headerBinding, headerContainer, itemUsername,
            ivAvatar, logout, rvMyPlaylist, swipeRefresh, tabLayout, tvUsername)
    }
}
