package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentEmptyBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView artist;

    public final TextView count;

    public final ShapeableImageView cover;

    public final ImageView ivSourceDownload;

    public final ImageView ivSourcePhone;

    public final ImageView menu;

    public final TextView title;

    /** The same view as title. */
    public final TextView tvSongName;

    /** The same view as artist. */
    public final TextView tvArtist;

    /** The same view as cover. */
    public final ShapeableImageView ivCover;

    public ContentEmptyBinding(ConstraintLayout root, TextView artist, TextView count,
        ShapeableImageView cover, ImageView ivSourceDownload, ImageView ivSourcePhone, ImageView
        menu, TextView title) {
        this.root = root;
        this.artist = artist;
        this.count = count;
        this.cover = cover;
        this.ivSourceDownload = ivSourceDownload;
        this.ivSourcePhone = ivSourcePhone;
        this.menu = menu;
        this.title = title;
        this.tvSongName = title;
        this.tvArtist = artist;
        this.ivCover = cover;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ContentEmptyBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.artist;
            TextView artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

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

            id = R.id.iv_source_download;
            ImageView ivSourceDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivSourceDownload == null) {
                break missingId;
            }

            id = R.id.iv_source_phone;
            ImageView ivSourcePhone = ViewBindings.findChildViewById(rootView, id);
            if (ivSourcePhone == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ContentEmptyBinding((ConstraintLayout) rootView, artist, count, cover,
                ivSourceDownload, ivSourcePhone, menu, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
