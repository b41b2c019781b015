package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscoverShelfSongBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView cover;

    public final View highlight;

    public final TextView title;

    public DiscoverShelfSongBinding(ConstraintLayout root, ShapeableImageView cover, View highlight,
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

    public static DiscoverShelfSongBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.discover_shelf_song, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static DiscoverShelfSongBinding bind(View rootView) {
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

            return new DiscoverShelfSongBinding((ConstraintLayout) rootView, cover, highlight, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
