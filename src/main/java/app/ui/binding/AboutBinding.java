package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.box.music.ui.view.SingleItemView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView appIcon;

    public final SingleItemView itemRating;

    public final SearchToolbarBinding toolbar;

    public final TextView tvCurrentVersion;

    public AboutBinding(ConstraintLayout root, ImageView appIcon, SingleItemView itemRating,
        SearchToolbarBinding toolbar, TextView tvCurrentVersion) {
        this.root = root;
        this.appIcon = appIcon;
        this.itemRating = itemRating;
        this.toolbar = toolbar;
        this.tvCurrentVersion = tvCurrentVersion;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static AboutBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.item_rating;
            SingleItemView itemRating = ViewBindings.findChildViewById(rootView, id);
            if (itemRating == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            SearchToolbarBinding toolbar = SearchToolbarBinding.bind(toolbarView);

            id = R.id.tv_current_version;
            TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            return new AboutBinding((ConstraintLayout) rootView, appIcon, itemRating, toolbar,
                tvCurrentVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
