/*
 * Holds a CoordinatorLayout root, a scrolling list and a nested empty-state binding. It has no
 * factory method, so the caller finds the views and calls the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.box.music.ui.view.ScrollAnimationRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorListBinding implements ViewBinding {
    public final CoordinatorLayout root;

    /**
     * A whole EmptyStateBinding rather than a single view, so the empty state's own children are
     * reached through it.
     */
    public final EmptyStateBinding emptyView;

    public final ScrollAnimationRecyclerView list;

    /** The same view as emptyView. */
    public final EmptyStateBinding empty;

    public CoordinatorListBinding(CoordinatorLayout root, EmptyStateBinding emptyView,
        ScrollAnimationRecyclerView list) {
        this.root = root;
        this.emptyView = emptyView;
        this.list = list;
        this.empty = emptyView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
