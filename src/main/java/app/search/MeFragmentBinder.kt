/*
 * Builds the view binding for the Me screen. It inflates the layout without attaching it, then
 * resolves each required view by ID: first inside the favorite item, then inside the header card,
 * then under the root. The nested FavoriteItemBinding and HeaderBinding go into a single
 * MeFragmentBinding. An absent view aborts the whole build with an exception, so callers get
 * either a fully populated binding or none.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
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
 * Arguments are untyped so the object can serve as a two-argument function. The first must be a
 * LayoutInflater and the second a ViewGroup or null; anything else makes the casts throw
 * ClassCastException.
 */
object MeFragmentBinder : (Any?, Any?) -> Any {
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        val inflater = arg1 as LayoutInflater
        // A null container is accepted. With attachToRoot false, the container is used only for
        // layout params, and the inflated view is returned unattached.
        val container = arg2 as ViewGroup?
        val view: View = inflater.inflate(R.layout.fragment_me, container, false)

        // Every required view is looked up in turn; the first missing one is reported by its resource name
        val favorite = ViewBindings.findChildViewById<View>(view, R.id.favorite)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.favorite))
        // These lookups use favorite as their root. The IDs therefore resolve only inside the
        // favorite item's subtree and cannot match same-named views elsewhere in the layout.
        val cover = ViewBindings.findChildViewById<View>(favorite, R.id.cover) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.cover))
        // download, iv_favorite and loading must be present, and a found view of the wrong class
        // throws ClassCastException. None of the three is handed to FavoriteItemBinding.
        ViewBindings.findChildViewById<View>(favorite, R.id.download) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.download))
        ViewBindings.findChildViewById<View>(favorite, R.id.iv_favorite) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.iv_favorite))
        ViewBindings.findChildViewById<View>(favorite, R.id.loading) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.loading))
        // play must be a MaterialButton. It goes into FavoriteItemBinding together with cover,
        // playing_indicator, subtitle and title.
        val play = ViewBindings.findChildViewById<View>(favorite, R.id.play) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.play))
        // playing_indicator has no cast, so any view class is accepted for it.
        val playingIndicator = ViewBindings.findChildViewById<View>(favorite, R.id.playing_indicator)
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.playing_indicator))
        val subtitle = ViewBindings.findChildViewById<View>(favorite, R.id.subtitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.subtitle))
        val title = ViewBindings.findChildViewById<View>(favorite, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + favorite.resources.getResourceName(R.id.title))
        // The favorite root itself must be a ConstraintLayout; any other class throws
        // ClassCastException at this cast.
        val favoriteBinding = FavoriteItemBinding(favorite as ConstraintLayout, cover, play, playingIndicator, subtitle, title)

        // header is found under the screen root, and its three entries are then searched only
        // within the header's own subtree.
        val header = ViewBindings.findChildViewById<View>(view, R.id.header)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header))
        val itemDownload = ViewBindings.findChildViewById<View>(header, R.id.item_download) as SingleItemView?
            ?: throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(R.id.item_download))
        val itemHistory = ViewBindings.findChildViewById<View>(header, R.id.item_history) as SingleItemView?
            ?: throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(R.id.item_history))
        val itemLocalMusic = ViewBindings.findChildViewById<View>(header, R.id.item_local_music) as SingleItemView?
            ?: throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(R.id.item_local_music))
        // The header root must be a MaterialCardView for this cast to succeed.
        val headerBinding = HeaderBinding(header as MaterialCardView, itemDownload, itemHistory, itemLocalMusic)

        // The remaining views are searched from the inflated root rather than from either nested
        // item.
        val headerContainer = ViewBindings.findChildViewById<View>(view, R.id.header_container) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header_container))
        val itemUsername = ViewBindings.findChildViewById<View>(view, R.id.item_username) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_username))
        val ivAvatar = ViewBindings.findChildViewById<View>(view, R.id.iv_avatar) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_avatar))
        val logout = ViewBindings.findChildViewById<View>(view, R.id.logout) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.logout))
        val rvMyPlaylist = ViewBindings.findChildViewById<View>(view, R.id.rv_my_playlist) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_my_playlist))
        val swipeRefresh = ViewBindings.findChildViewById<View>(view, R.id.swipe_refresh) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipe_refresh))
        val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tab_layout) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout))
        val tvUsername = ViewBindings.findChildViewById<View>(view, R.id.tv_username) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_username))

        // The inflated root must be a CoordinatorLayout. Arguments are positional, so their order
        // must match the MeFragmentBinding constructor.
        return MeFragmentBinding(view as CoordinatorLayout, favoriteBinding, headerBinding, headerContainer, itemUsername,
            ivAvatar, logout, rvMyPlaylist, swipeRefresh, tabLayout, tvUsername)
    }
}
