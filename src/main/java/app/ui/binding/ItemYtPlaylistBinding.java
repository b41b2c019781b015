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

public final class ItemYtPlaylistBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView count;

    public final ShapeableImageView cover;

    public final TextView title;

    /** The same view as title. */
    public final TextView tvName;

    /** The same view as count. */
    public final TextView tvCount;

    /** The same view as cover. */
    public final ShapeableImageView ivCover;

    public ItemYtPlaylistBinding(ConstraintLayout root, TextView count, ShapeableImageView cover,
        TextView title) {
        this.root = root;
        this.count = count;
        this.cover = cover;
        this.title = title;
        this.tvName = title;
        this.tvCount = count;
        this.ivCover = cover;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemYtPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.item_yt_playlist, parent, false));
    }

    public static ItemYtPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_yt_playlist, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemYtPlaylistBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemYtPlaylistBinding((ConstraintLayout) rootView, count, cover, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
