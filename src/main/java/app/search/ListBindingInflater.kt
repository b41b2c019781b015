/*
 * Inflates the list fragment layout and binds it into a PlaylistBinding after checking every
 * required child view in a fixed order. Each lookup sits inside the previous one's null check, so
 * the first missing view stops the chain. Its resource id is then stored in id, and once the
 * branches unwind, a single NullPointerException names that view. The action bar, empty, loading
 * and retry areas are wrapped in their own bindings before the root binding is built.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.EmptyStateBinding
import app.ui.binding.PlaylistBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.ProgressOnlyBinding
import app.ui.binding.RetryStateBinding
import app.ui.binding.SearchToolbarBinding
import com.box.music.ui.view.ScrollAnimationRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.music.your.v2.R

/**
 * Stateless singleton used as a function value. Callers pass an inflater and an optional parent
 * and get back either a fully bound PlaylistBinding or an exception.
 */
internal object ListBindingInflater : (LayoutInflater, ViewGroup?) -> PlaylistBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?): PlaylistBinding {
        // attachToRoot is false, so the view comes back unattached and a non-null parent only
        // supplies layout params. The root is cast to ConstraintLayout at the return, so
        // fragment_list's root must be one.
        val rootView = inflater.inflate(R.layout.fragment_list, parent, false)
        // Declared without an initializer. Each failing branch assigns it exactly once, which
        // satisfies Kotlin's definite-assignment check before the throw reads it.
        val id: Int
        // findChildViewById searches the hierarchy below rootView and returns null when no view
        // carries the id; action_bar is the first of nineteen lookups.
        val actionBar = ViewBindings.findChildViewById<View>(rootView, R.id.action_bar)
        if (actionBar != null) {
            // The action bar is an included layout, so it is kept as its own SearchToolbarBinding
            // rather than a bare view.
            val searchToolbarBinding = SearchToolbarBinding.bind(actionBar)
            // The nullable cast only absorbs a missing view. A view of the wrong class still
            // throws ClassCastException here instead of reaching the NullPointerException at the
            // end, and the same holds for every later cast.
            val appBarLayout = ViewBindings.findChildViewById<View>(rootView, R.id.app_bar_layout) as AppBarLayout?
            if (appBarLayout != null) {
                // Lookups continue in layout order; each success only opens the next nested check.
                val bannerContainer = ViewBindings.findChildViewById<View>(rootView, R.id.banner_container) as RelativeLayout?
                if (bannerContainer != null) {
                    val bgCover = ViewBindings.findChildViewById<View>(rootView, R.id.bg_cover) as ImageView?
                    if (bgCover != null) {
                        // Uses the typed generic call instead of a nullable cast; the result is
                        // the same ImageView? type.
                        val bgMask = ViewBindings.findChildViewById<ImageView>(rootView, R.id.bg_mask)
                        if (bgMask != null) {
                            val cover = ViewBindings.findChildViewById<View>(rootView, R.id.cover) as ShapeableImageView?
                            if (cover != null) {
                                val coverBorder = ViewBindings.findChildViewById<View>(rootView, R.id.cover_border) as ShapeableImageView?
                                if (coverBorder != null) {
                                    // The empty area is checked as a plain View first and wrapped
                                    // only after it is known to exist.
                                    val empty = ViewBindings.findChildViewById<View>(rootView, R.id.empty)
                                    if (empty != null) {
                                        // Binding an included layout goes through its own
                                        // generated bind, which has its own required-view checks.
                                        val emptyStateBinding = EmptyStateBinding.bind(empty)
                                        val fakeToolbar = ViewBindings.findChildViewById<View>(rootView, R.id.fake_toolbar) as MaterialToolbar?
                                        if (fakeToolbar != null) {
                                            // favorite_loading is wrapped directly through the
                                            // ProgressBinding constructor after a non-null cast to
                                            // CircularProgressIndicator, so a view of another
                                            // class throws ClassCastException.
                                            val favoriteToolbar = ViewBindings.findChildViewById<View>(rootView, R.id.favorite_loading)
                                            if (favoriteToolbar != null) {
                                                val progressBinding = ProgressBinding(favoriteToolbar as CircularProgressIndicator)
                                                val headerContainer = ViewBindings.findChildViewById<View>(rootView, R.id.header_container) as ConstraintLayout?
                                                if (headerContainer != null) {
                                                    val headerFavorite = ViewBindings.findChildViewById<View>(rootView, R.id.header_favorite) as ImageView?
                                                    if (headerFavorite != null) {
                                                        // Named privateText but looked up as a
                                                        // ShapeableImageView, and that is the type passed to
                                                        // PlaylistBinding.
                                                        val privateText = ViewBindings.findChildViewById<View>(rootView, R.id.header_private) as ShapeableImageView?
                                                        if (privateText != null) {
                                                            val headerSubtitle = ViewBindings.findChildViewById<View>(rootView, R.id.header_subtitle) as TextView?
                                                            if (headerSubtitle != null) {
                                                                val headerTitle = ViewBindings.findChildViewById<View>(rootView, R.id.header_title) as TextView?
                                                                if (headerTitle != null) {
                                                                    val loading = ViewBindings.findChildViewById<View>(rootView, R.id.loading)
                                                                    if (loading != null) {
                                                                        // loading and retry are included layouts, bound in
                                                                        // the same way as the empty area.
                                                                        val progressOnlyBinding = ProgressOnlyBinding.bind(loading)
                                                                        // The list is the project's
                                                                        // ScrollAnimationRecyclerView, so a plain
                                                                        // RecyclerView under this id fails the cast.
                                                                        val recyclerView = ViewBindings.findChildViewById<View>(rootView, R.id.recycler_view) as ScrollAnimationRecyclerView?
                                                                        if (recyclerView != null) {
                                                                            val retry = ViewBindings.findChildViewById<View>(rootView, R.id.retry)
                                                                            if (retry != null) {
                                                                                val retryStateBinding = RetryStateBinding.bind(retry)
                                                                                // swipe_refresh is the last lookup; only its success
                                                                                // reaches the return.
                                                                                val swipeRefresh = ViewBindings.findChildViewById<View>(rootView, R.id.swipe_refresh) as SwipeRefreshLayout?
                                                                                if (swipeRefresh != null) {
                                                                                    // Reached only when all nineteen lookups succeed.
                                                                                    // Arguments must follow PlaylistBinding's
                                                                                    // constructor order; cover, coverBorder and
                                                                                    // privateText share a class, as do headerSubtitle
                                                                                    // and headerTitle, so the compiler may not catch a
                                                                                    // swapped pair.
                                                                                    return PlaylistBinding(
                                                                                        rootView as ConstraintLayout,
                                                                                        searchToolbarBinding,
                                                                                        appBarLayout,
                                                                                        bannerContainer,
                                                                                        bgCover,
                                                                                        bgMask,
                                                                                        cover,
                                                                                        coverBorder,
                                                                                        emptyStateBinding,
                                                                                        fakeToolbar,
                                                                                        progressBinding,
                                                                                        headerContainer,
                                                                                        headerFavorite,
                                                                                        privateText,
                                                                                        headerSubtitle,
                                                                                        headerTitle,
                                                                                        progressOnlyBinding,
                                                                                        recyclerView,
                                                                                        retryStateBinding,
                                                                                        swipeRefresh
                                                                                    )
                                                                                }
                                                                                // Reached only when swipe_refresh alone is missing
                                                                                // and every earlier lookup succeeded.
                                                                                id = R.id.swipe_refresh
                                                                            } else {
                                                                                id = R.id.retry
                                                                            }
                                                                        } else {
                                                                            // Each else records the lookup that just failed. For
                                                                            // example, if recycler_view is absent, id becomes
                                                                            // R.id.recycler_view and retry and swipe_refresh are
                                                                            // never looked up.
                                                                            id = R.id.recycler_view
                                                                        }
                                                                    } else {
                                                                        id = R.id.loading
                                                                    }
                                                                } else {
                                                                    id = R.id.header_title
                                                                }
                                                            } else {
                                                                id = R.id.header_subtitle
                                                            }
                                                        } else {
                                                            id = R.id.header_private
                                                        }
                                                    } else {
                                                        id = R.id.header_favorite
                                                    }
                                                } else {
                                                    id = R.id.header_container
                                                }
                                            } else {
                                                id = R.id.favorite_loading
                                            }
                                        } else {
                                            id = R.id.fake_toolbar
                                        }
                                    } else {
                                        id = R.id.empty
                                    }
                                } else {
                                    id = R.id.cover_border
                                }
                            } else {
                                id = R.id.cover
                            }
                        } else {
                            id = R.id.bg_mask
                        }
                    } else {
                        id = R.id.bg_cover
                    }
                } else {
                    id = R.id.banner_container
                }
            } else {
                id = R.id.app_bar_layout
            }
        } else {
            // action_bar is checked first, so when it is missing no other lookup runs.
            id = R.id.action_bar
        }
        // Only the first missing view is reported: if both cover and retry are absent, the message
        // names cover. getResourceName gives the full package:type/entry name.
        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id))
    }
}
