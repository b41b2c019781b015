package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.box.music.ui.view.ScrollAnimationRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class PlaylistBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final SearchToolbarBinding actionBar;

    public final AppBarLayout appBarLayout;

    public final RelativeLayout bannerContainer;

    public final ImageView bgCover;

    public final ImageView bgMask;

    public final ShapeableImageView cover;

    public final ShapeableImageView coverBorder;

    public final EmptyStateBinding empty;

    public final MaterialToolbar fakeToolbar;

    public final ProgressBinding favoriteLoading;

    public final ConstraintLayout headerContainer;

    public final ImageView headerFavorite;

    public final ShapeableImageView headerPrivate;

    public final TextView headerSubtitle;

    public final TextView headerTitle;

    public final ProgressOnlyBinding loading;

    public final ScrollAnimationRecyclerView recyclerView;

    public final RetryStateBinding retry;

    public final SwipeRefreshLayout swipeRefresh;

    /** The same view as headerFavorite. */
    public final ImageView save;

    /** The same view as coverBorder. */
    public final ShapeableImageView headerBlur;

    /** The same view as appBarLayout. */
    public final AppBarLayout appBar;

    /** The same view as headerTitle. */
    public final TextView titleView;

    /** The same view as headerPrivate. */
    public final ShapeableImageView iconView;

    /** The same view as headerSubtitle. */
    public final TextView subtitleView;

    /** The same view as cover. */
    public final ShapeableImageView coverView;

    /** The same view as headerFavorite. */
    public final ImageView playButton;

    /** The same view as coverBorder. */
    public final ShapeableImageView shuffleButton;

    /** The same view as headerPrivate. */
    public final ShapeableImageView headerIcon;

    /** The same view as headerPrivate. */
    public final ShapeableImageView headerShape;

    /** The same view as recyclerView. */
    public final ScrollAnimationRecyclerView contentBg;

    /** The same view as swipeRefresh. */
    public final SwipeRefreshLayout swipeRefreshLayout;

    /** The same view as headerSubtitle. */
    public final TextView songCount;

    /** The same view as headerTitle. */
    public final TextView playlistName;

    /** The same view as actionBar. */
    public final SearchToolbarBinding toolbar;

    public PlaylistBinding(ConstraintLayout root, SearchToolbarBinding actionBar, AppBarLayout
        appBarLayout, RelativeLayout bannerContainer, ImageView bgCover, ImageView bgMask,
        ShapeableImageView cover, ShapeableImageView coverBorder, EmptyStateBinding empty,
        MaterialToolbar fakeToolbar, ProgressBinding favoriteLoading, ConstraintLayout
        headerContainer, ImageView headerFavorite, ShapeableImageView headerPrivate, TextView
        headerSubtitle, TextView headerTitle, ProgressOnlyBinding loading,
        ScrollAnimationRecyclerView recyclerView, RetryStateBinding retry, SwipeRefreshLayout
        swipeRefresh) {
        this.root = root;
        this.actionBar = actionBar;
        this.appBarLayout = appBarLayout;
        this.bannerContainer = bannerContainer;
        this.bgCover = bgCover;
        this.bgMask = bgMask;
        this.cover = cover;
        this.coverBorder = coverBorder;
        this.empty = empty;
        this.fakeToolbar = fakeToolbar;
        this.favoriteLoading = favoriteLoading;
        this.headerContainer = headerContainer;
        this.headerFavorite = headerFavorite;
        this.headerPrivate = headerPrivate;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.retry = retry;
        this.swipeRefresh = swipeRefresh;
        this.save = headerFavorite;
        this.headerBlur = coverBorder;
        this.appBar = appBarLayout;
        this.titleView = headerTitle;
        this.iconView = headerPrivate;
        this.subtitleView = headerSubtitle;
        this.coverView = cover;
        this.playButton = headerFavorite;
        this.shuffleButton = coverBorder;
        this.headerIcon = headerPrivate;
        this.headerShape = headerPrivate;
        this.contentBg = recyclerView;
        this.swipeRefreshLayout = swipeRefresh;
        this.songCount = headerSubtitle;
        this.playlistName = headerTitle;
        this.toolbar = actionBar;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** The (inflater, parent) form BaseListFragment passes as its binding factory; built by ListBindingInflater. */
    public static PlaylistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        return app.search.ListBindingInflater.INSTANCE.invoke(inflater, parent);
    }
}
