package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserPlaylistNoBgBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView cover;

    public final ImageView ivPrivate;

    public final FrameLayout loading;

    public final ImageView menu;

    public final TextView subtitle;

    public final TextView title;

    public ItemUserPlaylistNoBgBinding(ConstraintLayout root, ShapeableImageView cover, ImageView
        ivPrivate, FrameLayout loading, ImageView menu, TextView subtitle, TextView title) {
        this.root = root;
        this.cover = cover;
        this.ivPrivate = ivPrivate;
        this.loading = loading;
        this.menu = menu;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemUserPlaylistNoBgBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_private;
            ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivate == null) {
                break missingId;
            }

            id = R.id.loading;
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemUserPlaylistNoBgBinding((ConstraintLayout) rootView, cover, ivPrivate, loading,
                menu, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
