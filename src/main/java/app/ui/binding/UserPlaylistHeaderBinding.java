package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserPlaylistHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView add;

    public final TextView count;

    public final ImageView sort;

    public final TextView title;

    public UserPlaylistHeaderBinding(ConstraintLayout root, ImageView add, TextView count, ImageView
        sort, TextView title) {
        this.root = root;
        this.add = add;
        this.count = count;
        this.sort = sort;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static UserPlaylistHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_user_playlist_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static UserPlaylistHeaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.add;
            ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.sort;
            ImageView sort = ViewBindings.findChildViewById(rootView, id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new UserPlaylistHeaderBinding((ConstraintLayout) rootView, add, count, sort, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
