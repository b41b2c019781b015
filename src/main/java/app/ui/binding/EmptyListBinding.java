/*
 * Holds a ConstraintLayout root, a RecyclerView and a nested empty-state binding. It has no
 * factory method, so whoever already has the views fills it.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class EmptyListBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * A nested binding, so the empty state's text view is reached through it rather than directly.
     */
    public final EmptyStateBinding emptyView;

    public final RecyclerView list;

    /** The same view as emptyView. */
    public final EmptyStateBinding empty;

    public EmptyListBinding(ConstraintLayout root, EmptyStateBinding emptyView,
        RecyclerView list) {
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
