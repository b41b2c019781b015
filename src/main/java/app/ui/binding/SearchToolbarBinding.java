package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.R;
import com.google.android.material.appbar.MaterialToolbar;

import viewbinding.ViewBindingHolder;

public final class SearchToolbarBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public final TextView cancelButton;

    public final MaterialToolbar toolbar;

    public final ImageView backButton;

    public final ImageView changeAccountButton;

    public final ImageView deleteButton;

    public final ImageView menuButton;

    public final ImageView searchButton;

    public final TextView titleText;

    public SearchToolbarBinding(ConstraintLayout root, TextView cancelButton,
        MaterialToolbar toolbar, ImageView backButton,
        ImageView changeAccountButton, ImageView deleteButton,
        ImageView menuButton, ImageView searchButton,
        TextView titleText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.changeAccountButton = changeAccountButton;
        this.deleteButton = deleteButton;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SearchToolbarBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Some views are looked up only to verify that the layout contains them.
            id = R.id.search_bar;
            ConstraintLayout searchBar = androidx.fragment.app.r0_2.d(R.id.search_bar, rootView);
            if (searchBar == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_cancel;
            TextView cancelButton = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.search_bar_cancel, rootView);
            if (cancelButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_container;
            ConstraintLayout searchBarContainer = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.search_bar_container, rootView);
            if (searchBarContainer == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_edit_text_delete;
            ImageView searchBarEditTextDelete = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.search_bar_edit_text_delete, rootView);
            if (searchBarEditTextDelete == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_et_search;
            EditText searchBarEtSearch = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.search_bar_et_search, rootView);
            if (searchBarEtSearch == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_search_icon;
            ImageView searchBarSearchIcon = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.search_bar_search_icon, rootView);
            if (searchBarSearchIcon == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar;
            MaterialToolbar toolbar = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_back;
            ImageView backButton = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.toolbar_back, rootView);
            if (backButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_change_account;
            ImageView changeAccountButton = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.toolbar_change_account, rootView);
            if (changeAccountButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_delete;
            ImageView deleteButton = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.toolbar_delete, rootView);
            if (deleteButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_menu;
            ImageView menuButton = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.toolbar_menu, rootView);
            if (menuButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_search;
            ImageView searchButton = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.toolbar_search, rootView);
            if (searchButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_title;
            TextView titleText = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.toolbar_title, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.view_switcher;
            ViewSwitcher viewSwitcher = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.view_switcher, rootView);
            if (viewSwitcher == null) {
                break missingId;
            }

            return new SearchToolbarBinding((ConstraintLayout) rootView, cancelButton, toolbar,
                backButton, changeAccountButton, deleteButton, menuButton, searchButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
