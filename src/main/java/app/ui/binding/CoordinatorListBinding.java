package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.box.music.ui.view.ScrollAnimationRecyclerView;

import viewbinding.ViewBindingHolder;

public final class CoordinatorListBinding implements ViewBindingHolder {
    public final CoordinatorLayout root;

    public final EmptyStateBinding emptyView;

    public final ScrollAnimationRecyclerView list;

    public CoordinatorListBinding(CoordinatorLayout root, EmptyStateBinding emptyView,
        ScrollAnimationRecyclerView list) {
        this.root = root;
        this.emptyView = emptyView;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
