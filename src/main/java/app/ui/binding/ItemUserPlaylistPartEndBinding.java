package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserPlaylistPartEndBinding implements ViewBinding {
    public final FrameLayout root;

    public final View bgCorner;

    public ItemUserPlaylistPartEndBinding(FrameLayout root, View bgCorner) {
        this.root = root;
        this.bgCorner = bgCorner;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemUserPlaylistPartEndBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_user_playlist_part_end, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemUserPlaylistPartEndBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bg_corner;
            View bgCorner = ViewBindings.findChildViewById(rootView, id);
            if (bgCorner == null) {
                break missingId;
            }

            return new ItemUserPlaylistPartEndBinding((FrameLayout) rootView, bgCorner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
