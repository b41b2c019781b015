/*
 * Checks that a ConstraintLayout contains a progress view and keeps only the root. bind throws a
 * NullPointerException naming the progress ID if it is absent, and a ClassCastException if the
 * root is not a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressOnlyBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ProgressOnlyBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ProgressOnlyBinding bind(View rootView) {
        int id;
        // The labeled block exists so that a failed lookup can break straight to the throw below.
        missingId:
        {
            // Looked up only to verify that the layout contains it.
            id = R.id.progress;
            CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                break missingId;
            }

            return new ProgressOnlyBinding((ConstraintLayout) rootView);
        }
        // getResourceName gives the "package:type/entry" form, so the message ends in
        // ":id/progress".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
