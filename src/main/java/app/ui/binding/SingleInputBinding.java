package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import viewbinding.ViewBindingHolder;

public final class SingleInputBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public final TextInputEditText inputEdit;

    public SingleInputBinding(ConstraintLayout root,
        TextInputEditText inputEdit) {
        this.root = root;
        this.inputEdit = inputEdit;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
