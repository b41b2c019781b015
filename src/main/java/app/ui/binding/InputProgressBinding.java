/*
 * Inflates the dialog_add_comment layout or wraps an existing one, binding its text field, the
 * layout around it and a circular progress indicator. inflate only delegates to bind, which checks
 * the three IDs in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import com.music.your.v2.R;
import androidx.viewbinding.ViewBindings;

public final class InputProgressBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextInputEditText inputEdit;

    public final CircularProgressIndicator progressBar;

    public final TextInputLayout inputLayout;

    /**
     * Argument order is inputEdit, progressBar, inputLayout, the same as the lookup order in bind.
     */
    public InputProgressBinding(ConstraintLayout root, TextInputEditText inputEdit,
        CircularProgressIndicator progressBar, TextInputLayout inputLayout) {
        this.root = root;
        this.inputEdit = inputEdit;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static InputProgressBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the root gets no layout params from a container and is
        // not attached anywhere. The caller decides where it goes.
        return bind(inflater.inflate(R.layout.dialog_add_comment, null, false));
    }

    public static InputProgressBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id naming the view that failed.
        // For example, a layout missing progress_bar fails with a message ending in
        // ":id/progress_bar".
        missingId:
        {
            id = R.id.input_edit;
            TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            return new InputProgressBinding((ConstraintLayout) rootView, inputEdit, progressBar, inputLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
