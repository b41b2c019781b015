/*
 * Holds a ConstraintLayout root, a footer ConstraintLayout and a nested RootOnlyBinding for the
 * content area. There is no factory method, so the caller supplies all three.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class NestedLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RootOnlyBinding content;

    public final ConstraintLayout footer;

    public NestedLayoutBinding(ConstraintLayout root, RootOnlyBinding content,
        ConstraintLayout footer) {
        this.root = root;
        this.content = content;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
