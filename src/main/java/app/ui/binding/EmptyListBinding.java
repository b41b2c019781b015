package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingHolder;

public final class EmptyListBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public final EmptyStateBinding emptyView;

    public final RecyclerView list;

    public EmptyListBinding(ConstraintLayout root, EmptyStateBinding emptyView,
        RecyclerView list) {
        this.root = root;
        this.emptyView = emptyView;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
