/*
 * Wraps an empty-state layout. bind requires an image and a text view under the given root, keeps
 * only the text view, and throws a NullPointerException naming the first missing ID. The two IDs
 * come from different R classes: image from the imported one and tv_empty from the fully qualified
 * one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView emptyText;

    /** The same view as emptyText. */
    public final TextView text;

    public EmptyStateBinding(ConstraintLayout root, TextView emptyText) {
        this.root = root;
        this.emptyText = emptyText;
        this.text = emptyText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static EmptyStateBinding bind(View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and leaves id set to the lookup that
        // failed, so the throw below can report it by name.
        missingId:
        {
            // Looked up only to verify that the layout contains it.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.tv_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.tv_empty);
            if (emptyText == null) {
                break missingId;
            }

            return new EmptyStateBinding((ConstraintLayout) rootView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
