package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

internal object ListBindingInflater : (LayoutInflater, ViewGroup?) -> PlaylistBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?): PlaylistBinding {
        val rootView = inflater.inflate(R.layout.fragment_list, parent, false)
        val id: Int
        val actionBar = androidx.fragment.app.r0_2.d(R.id.action_bar, rootView)
        if (actionBar != null) {
            val searchToolbarBinding = SearchToolbarBinding.bind(actionBar)
            val appBarLayout = androidx.fragment.app.r0_2.d(R.id.app_bar_layout, rootView) as AppBarLayout?
            if (appBarLayout != null) {
                val bannerContainer = androidx.fragment.app.r0_2.d(R.id.banner_container, rootView) as RelativeLayout?
                if (bannerContainer != null) {
                    val bgCover = androidx.fragment.app.r0_2.d(R.id.bg_cover, rootView) as ImageView?
                    if (bgCover != null) {
                        val bgMask = androidx.fragment.app.r0_2.d(R.id.bg_mask, rootView)
                        if (bgMask != null) {
                            val cover = androidx.fragment.app.r0_2.d(R.id.cover, rootView) as ShapeableImageView?
                            if (cover != null) {
                                val coverBorder = androidx.fragment.app.r0_2.d(R.id.cover_border, rootView) as ShapeableImageView?
                                if (coverBorder != null) {
                                    val empty = androidx.fragment.app.r0_2.d(R.id.empty, rootView)
                                    if (empty != null) {
                                        val emptyStateBinding = EmptyStateBinding.bind(empty)
                                        val fakeToolbar = androidx.fragment.app.r0_2.d(R.id.fake_toolbar, rootView) as MaterialToolbar?
                                        if (fakeToolbar != null) {
                                            val favoriteToolbar = androidx.fragment.app.r0_2.d(R.id.favorite_loading, rootView)
                                            if (favoriteToolbar != null) {
                                                val progressBinding = ProgressBinding(favoriteToolbar as CircularProgressIndicator)
                                                val headerContainer = androidx.fragment.app.r0_2.d(R.id.header_container, rootView) as ConstraintLayout?
                                                if (headerContainer != null) {
                                                    val headerFavorite = androidx.fragment.app.r0_2.d(R.id.header_favorite, rootView) as ImageView?
                                                    if (headerFavorite != null) {
                                                        val privateText = androidx.fragment.app.r0_2.d(R.id.header_private, rootView) as ShapeableImageView?
                                                        if (privateText != null) {
                                                            val headerSubtitle = androidx.fragment.app.r0_2.d(R.id.header_subtitle, rootView) as TextView?
                                                            if (headerSubtitle != null) {
                                                                val headerTitle = androidx.fragment.app.r0_2.d(R.id.header_title, rootView) as TextView?
                                                                if (headerTitle != null) {
                                                                    val loading = androidx.fragment.app.r0_2.d(R.id.loading, rootView)
                                                                    if (loading != null) {
                                                                        val progressOnlyBinding = ProgressOnlyBinding.bind(loading)
                                                                        val recyclerView = androidx.fragment.app.r0_2.d(R.id.recycler_view, rootView) as ScrollAnimationRecyclerView?
                                                                        if (recyclerView != null) {
                                                                            val retry = androidx.fragment.app.r0_2.d(R.id.retry, rootView)
                                                                            if (retry != null) {
                                                                                val retryStateBinding = RetryStateBinding.bind(retry)
                                                                                val swipeRefresh = androidx.fragment.app.r0_2.d(R.id.swipe_refresh, rootView) as SwipeRefreshLayout?
                                                                                if (swipeRefresh != null) {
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
                                                                                id = R.id.swipe_refresh
                                                                            } else {
                                                                                id = R.id.retry
                                                                            }
                                                                        } else {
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
            id = R.id.action_bar
        }
        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id))
    }
}
