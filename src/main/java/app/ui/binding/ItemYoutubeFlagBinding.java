package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemYoutubeFlagBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView subtitle;

    public final TextView title;

    /** The same view as title. */
    public final TextView tvTitle;

    /** The same view as subtitle. */
    public final TextView tvSubtitle;

    public ItemYoutubeFlagBinding(ConstraintLayout root, TextView subtitle, TextView title) {
        this.root = root;
        this.subtitle = subtitle;
        this.title = title;
        this.tvTitle = title;
        this.tvSubtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemYoutubeFlagBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.item_youtube_flag, parent, false));
    }

    public static ItemYoutubeFlagBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_youtube_flag, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemYoutubeFlagBinding bind(View rootView) {
        int id;
        missingId:
        {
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

            return new ItemYoutubeFlagBinding((ConstraintLayout) rootView, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
