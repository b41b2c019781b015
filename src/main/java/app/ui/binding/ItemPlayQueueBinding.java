package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPlayQueueBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView cover;

    public final ImageView ivSourceDownload;

    public final ImageView ivSourcePhone;

    public final ImageView nextPlay;

    public final View playingIndicator;

    public final ImageView remove;

    public final TextView subtitle;

    public final TextView title;

    public ItemPlayQueueBinding(ConstraintLayout root, ShapeableImageView cover, ImageView
        ivSourceDownload, ImageView ivSourcePhone, ImageView nextPlay, View playingIndicator,
        ImageView remove, TextView subtitle, TextView title) {
        this.root = root;
        this.cover = cover;
        this.ivSourceDownload = ivSourceDownload;
        this.ivSourcePhone = ivSourcePhone;
        this.nextPlay = nextPlay;
        this.playingIndicator = playingIndicator;
        this.remove = remove;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemPlayQueueBinding bind(View rootView) {
        int id;
        missingId:
        {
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

            id = R.id.next_play;
            ImageView nextPlay = ViewBindings.findChildViewById(rootView, id);
            if (nextPlay == null) {
                break missingId;
            }

            id = R.id.playing_indicator;
            View playingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (playingIndicator == null) {
                break missingId;
            }

            id = R.id.remove;
            ImageView remove = ViewBindings.findChildViewById(rootView, id);
            if (remove == null) {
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

            return new ItemPlayQueueBinding((ConstraintLayout) rootView, cover, ivSourceDownload,
                ivSourcePhone, nextPlay, playingIndicator, remove, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
