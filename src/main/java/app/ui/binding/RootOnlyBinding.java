/*
 * Wraps a ConstraintLayout with no required children. bind rejects a null view with a
 * NullPointerException and casts anything else, so a root that is not a ConstraintLayout throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
    public final ConstraintLayout root;

    public RootOnlyBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static RootOnlyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootOnlyBinding((ConstraintLayout) rootView);
    }
}
