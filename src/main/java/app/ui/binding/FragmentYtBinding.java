package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.box.music.ui.view.MyWebView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentYtBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RelativeLayout bannerContainer;

    public final View divider;

    public final FloatingActionButton fabMenu;

    public final View menuAnchor;

    public final MyWebView webView;

    /** The same view as webView. */
    public final MyWebView touchView;

    public FragmentYtBinding(ConstraintLayout root, RelativeLayout bannerContainer, View divider,
        FloatingActionButton fabMenu, View menuAnchor, MyWebView webView) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.divider = divider;
        this.fabMenu = fabMenu;
        this.menuAnchor = menuAnchor;
        this.webView = webView;
        this.touchView = webView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** The (inflater, parent) form YoutubeFragment passes as its binding factory. */
    public static FragmentYtBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentYtBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_yt, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FragmentYtBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.banner_container;
            RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fab_menu;
            FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, id);
            if (fabMenu == null) {
                break missingId;
            }

            id = R.id.menu_anchor;
            View menuAnchor = ViewBindings.findChildViewById(rootView, id);
            if (menuAnchor == null) {
                break missingId;
            }

            id = R.id.web_view;
            MyWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentYtBinding((ConstraintLayout) rootView, bannerContainer, divider, fabMenu,
                menuAnchor, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
