package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.box.music.ui.view.DownloadingStatusView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDownloadingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView cover;

    public final TextView currentSize;

    public final ImageView delete;

    public final TextView fileSize;

    public final LinearProgressIndicator progress;

    public final TextView slash;

    public final DownloadingStatusView status;

    public final TextView title;

    public final TextView waiting;

    public ItemDownloadingBinding(ConstraintLayout root, ShapeableImageView cover, TextView
        currentSize, ImageView delete, TextView fileSize, LinearProgressIndicator progress, TextView
        slash, DownloadingStatusView status, TextView title, TextView waiting) {
        this.root = root;
        this.cover = cover;
        this.currentSize = currentSize;
        this.delete = delete;
        this.fileSize = fileSize;
        this.progress = progress;
        this.slash = slash;
        this.status = status;
        this.title = title;
        this.waiting = waiting;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemDownloadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_downloading, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemDownloadingBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.current_size;
            TextView currentSize = ViewBindings.findChildViewById(rootView, id);
            if (currentSize == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.file_size;
            TextView fileSize = ViewBindings.findChildViewById(rootView, id);
            if (fileSize == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.slash;
            TextView slash = ViewBindings.findChildViewById(rootView, id);
            if (slash == null) {
                break missingId;
            }

            id = R.id.status;
            DownloadingStatusView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.waiting;
            TextView waiting = ViewBindings.findChildViewById(rootView, id);
            if (waiting == null) {
                break missingId;
            }

            return new ItemDownloadingBinding((ConstraintLayout) rootView, cover, currentSize, delete,
                fileSize, progress, slash, status, title, waiting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
