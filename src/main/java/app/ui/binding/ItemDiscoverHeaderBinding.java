package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.youth.banner.Banner;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDiscoverHeaderBinding implements ViewBinding {
    public final FrameLayout root;

    public final Banner banner;

    public ItemDiscoverHeaderBinding(FrameLayout root, Banner banner) {
        this.root = root;
        this.banner = banner;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemDiscoverHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_discover_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemDiscoverHeaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            return new ItemDiscoverHeaderBinding((FrameLayout) rootView, banner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
