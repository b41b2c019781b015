package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.box.music.ui.view.BatchEditItemView;

import viewbinding.ViewBindingHolder;

public final class BatchEditItemBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public final BatchEditItemView item;

    public BatchEditItemBinding(ConstraintLayout root, BatchEditItemView item) {
        this.root = root;
        this.item = item;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
