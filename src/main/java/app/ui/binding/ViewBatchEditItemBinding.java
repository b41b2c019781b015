package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBatchEditItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CheckBox checkBox;

    public final View checkedBg;

    public final ShapeableImageView cover;

    public final ImageView drag;

    public final ImageView ivPrivate;

    public final ImageView top;

    public final TextView title;

    public final TextView subtitle;

    public ViewBatchEditItemBinding(ConstraintLayout root, CheckBox checkBox, View checkedBg,
        ShapeableImageView cover, ImageView drag, ImageView ivPrivate, ImageView top, TextView title,
        TextView subtitle) {
        this.root = root;
        this.checkBox = checkBox;
        this.checkedBg = checkedBg;
        this.cover = cover;
        this.drag = drag;
        this.ivPrivate = ivPrivate;
        this.top = top;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ViewBatchEditItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.view_batch_edit_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ViewBatchEditItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.checked_bg;
            View checkedBg = ViewBindings.findChildViewById(rootView, id);
            if (checkedBg == null) {
                break missingId;
            }

            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.drag;
            ImageView drag = ViewBindings.findChildViewById(rootView, id);
            if (drag == null) {
                break missingId;
            }

            id = R.id.iv_private;
            ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivate == null) {
                break missingId;
            }

            id = R.id.top;
            ImageView top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new ViewBatchEditItemBinding((ConstraintLayout) rootView, checkBox, checkedBg, cover,
                drag, ivPrivate, top, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
