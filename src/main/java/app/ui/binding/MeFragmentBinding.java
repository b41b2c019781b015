package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class MeFragmentBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final FavoriteItemBinding favorite;

    public final HeaderBinding header;

    public final AppBarLayout headerContainer;

    public final ConstraintLayout itemUsername;

    public final ShapeableImageView avatar;

    public final ImageView logout;

    public final RecyclerView rvMyPlaylist;

    public final SwipeRefreshLayout swipeRefresh;

    public final TabLayout tabLayout;

    public final TextView username;

    /** The same view as header. */
    public final HeaderBinding content;

    public MeFragmentBinding(CoordinatorLayout root, FavoriteItemBinding favorite, HeaderBinding
        header, AppBarLayout headerContainer, ConstraintLayout itemUsername, ShapeableImageView
        avatar, ImageView logout, RecyclerView rvMyPlaylist, SwipeRefreshLayout swipeRefresh,
        TabLayout tabLayout, TextView username) {
        this.root = root;
        this.favorite = favorite;
        this.header = header;
        this.headerContainer = headerContainer;
        this.itemUsername = itemUsername;
        this.avatar = avatar;
        this.logout = logout;
        this.rvMyPlaylist = rvMyPlaylist;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.username = username;
        this.content = header;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
