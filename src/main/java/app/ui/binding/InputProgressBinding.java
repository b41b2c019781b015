package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.ViewBindingHolder;

public final class InputProgressBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public final TextInputEditText inputEdit;

    public final CircularProgressIndicator progressBar;

    public final TextInputLayout inputLayout;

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
}
