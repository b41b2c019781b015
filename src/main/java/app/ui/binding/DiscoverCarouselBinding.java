package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscoverCarouselBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView cover;

    public final View highlight;

    public final TextView title;

    public DiscoverCarouselBinding(ConstraintLayout root, ShapeableImageView cover, View highlight,
        TextView title) {
        this.root = root;
        this.cover = cover;
        this.highlight = highlight;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static DiscoverCarouselBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.highlight;
            View highlight = ViewBindings.findChildViewById(rootView, id);
            if (highlight == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DiscoverCarouselBinding((ConstraintLayout) rootView, cover, highlight, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
