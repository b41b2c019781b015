package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.R;

import viewbinding.ViewBindingHolder;

public final class EmptyStateBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public final TextView emptyText;

    public EmptyStateBinding(ConstraintLayout root, TextView emptyText) {
        this.root = root;
        this.emptyText = emptyText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static EmptyStateBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Looked up only to verify that the layout contains it.
            id = R.id.image;
            ImageView image = androidx.fragment.app.r0_2.d(R.id.image, rootView);
            if (image == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.tv_empty;
            TextView emptyText = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.tv_empty, rootView);
            if (emptyText == null) {
                break missingId;
            }

            return new EmptyStateBinding((ConstraintLayout) rootView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
