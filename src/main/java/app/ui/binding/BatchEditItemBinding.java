/*
 * Inflates or wraps the item_batch_edit layout and holds its root ConstraintLayout together with
 * its one required child, a BatchEditItemView. inflate creates the view tree and hands it to bind,
 * which finds the child and throws a NullPointerException naming the ID if the layout lacks it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.box.music.ui.view.BatchEditItemView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BatchEditItemBinding implements ViewBinding {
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

    public static BatchEditItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater take layout params from
        // parent without adding the view. The addView below does the attaching, so parent must be
        // non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.item_batch_edit, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static BatchEditItemBinding bind(View rootView) {
        int id = R.id.item;
        BatchEditItemView item = ViewBindings.findChildViewById(rootView, id);
        if (item == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BatchEditItemBinding((ConstraintLayout) rootView, item);
    }
}
