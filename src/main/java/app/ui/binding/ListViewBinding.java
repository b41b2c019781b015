/*
 * Inflates the view_list layout, which holds a ScrollAnimationRecyclerView under a
 * ConstraintLayout root, and exposes that list under two field names. inflate does the inflation
 * and the single ID check itself; there is no separate bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.box.music.ui.view.ScrollAnimationRecyclerView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListViewBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ScrollAnimationRecyclerView list;

    /** The same view as list. */
    public final ScrollAnimationRecyclerView recyclerView;

    public ListViewBinding(ConstraintLayout root,
        ScrollAnimationRecyclerView list) {
        this.root = root;
        this.list = list;
        this.recyclerView = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ListViewBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached and no container layout params are applied.
        View rootView = inflater.inflate(R.layout.view_list, null, false);
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            ScrollAnimationRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            return new ListViewBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Reached only when recycler_view is absent. getResourceName turns the ID into its
        // "package:id/recycler_view" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
