/*
 * Inflates or wraps the dialog_single_input layout and binds its TextInputEditText, which is also
 * exposed as editText. inflate delegates to bind, which requires input_edit and throws a
 * NullPointerException naming it if it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import com.music.your.v2.R;
import androidx.viewbinding.ViewBindings;

public final class SingleInputBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextInputEditText inputEdit;

    /** The same view as inputEdit. */
    public final TextInputEditText editText;

    public SingleInputBinding(ConstraintLayout root,
        TextInputEditText inputEdit) {
        this.root = root;
        this.inputEdit = inputEdit;
        this.editText = inputEdit;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SingleInputBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is neither attached nor given container layout params.
        return bind(inflater.inflate(R.layout.dialog_single_input, null, false));
    }

    public static SingleInputBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup break past the return straight to the throw.
        // After a successful lookup, the root cast still fails with a ClassCastException if the
        // root is not a ConstraintLayout.
        missingId:
        {
            id = R.id.input_edit;
            TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            return new SingleInputBinding((ConstraintLayout) rootView, inputEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
