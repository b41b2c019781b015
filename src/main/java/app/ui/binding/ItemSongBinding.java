package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSongBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView artist;

    public final ShapeableImageView cover;

    public final ImageView ivMore;

    public final ImageView ivSourceDownload;

    public final ImageView ivSourcePhone;

    public final TextView title;

    /** The same view as title. */
    public final TextView tvTitle;

    /** The same view as artist. */
    public final TextView tvArtist;

    /** The same view as cover. */
    public final ShapeableImageView ivCover;

    /** The same view as ivMore. */
    public final ImageView more;

    public ItemSongBinding(ConstraintLayout root, TextView artist, ShapeableImageView cover,
        ImageView ivMore, ImageView ivSourceDownload, ImageView ivSourcePhone, TextView title) {
        this.root = root;
        this.artist = artist;
        this.cover = cover;
        this.ivMore = ivMore;
        this.ivSourceDownload = ivSourceDownload;
        this.ivSourcePhone = ivSourcePhone;
        this.title = title;
        this.tvTitle = title;
        this.tvArtist = artist;
        this.ivCover = cover;
        this.more = ivMore;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemSongBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.item_song, parent, false));
    }

    public static ItemSongBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_song, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemSongBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.artist;
            TextView artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemSongBinding((ConstraintLayout) rootView, artist, cover, ivMore, ivSourceDownload,
                ivSourcePhone, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
