package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingHolder;

public final class RootOnlyBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public RootOnlyBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
