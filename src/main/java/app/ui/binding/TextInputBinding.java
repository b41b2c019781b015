/*
 * Holds a ConstraintLayout root with a TextInputEditText and its TextInputLayout. There is no bind
 * or inflate, so the caller passes views it already found and nothing is checked.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class TextInputBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextInputEditText inputEdit;

    public final TextInputLayout inputLayout;

    public TextInputBinding(ConstraintLayout root, TextInputEditText inputEdit,
        TextInputLayout inputLayout) {
        this.root = root;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
