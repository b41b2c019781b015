/*
 * Binds a combined toolbar and search-bar layout. bind checks fourteen IDs in a fixed order, keeps
 * eight of the views, and throws a NullPointerException naming the first ID that is missing. The
 * kept views are the cancel text, the MaterialToolbar, five image buttons and the title text, and
 * three of them also get alias fields. Nothing is inflated here; the caller passes an existing
 * root, which must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchToolbarBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView cancelButton;

    public final MaterialToolbar toolbar;

    public final ImageView backButton;

    public final ImageView changeAccountButton;

    public final ImageView deleteButton;

    public final ImageView menuButton;

    public final ImageView searchButton;

    public final TextView titleText;

    /** The same view as titleText. */
    public final TextView title;

    /** The same view as menuButton. */
    public final ImageView moreButton;

    /** The same view as menuButton. */
    public final ImageView more;

    /** The same view as changeAccountButton. */
    public final ImageView toolbarChangeAccount;

    /**
     * Eight views follow root in a fixed order. Five of them are ImageViews (backButton,
     * changeAccountButton, deleteButton, menuButton, searchButton), so swapping two of those
     * compiles but wires the wrong buttons.
     */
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
        this.title = titleText;
        this.moreButton = menuButton;
        this.more = menuButton;
        this.toolbarChangeAccount = changeAccountButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SearchToolbarBinding bind(View rootView) {
        int id;
        // Every lookup that fails breaks out of this labeled block with id left at the ID it was
        // looking for, skipping the return; the code after the block turns that ID into a message.
        missingId:
        {
            // Some views are looked up only to verify that the layout contains them.
            id = R.id.search_bar;
            // Only this ID is taken from the imported R class of another package; every later
            // lookup uses the fully qualified R.
            ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, R.id.search_bar);
            if (searchBar == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_cancel;
            // Kept as cancelButton, whereas the search_bar view found just before it serves only
            // the presence check.
            TextView cancelButton = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.search_bar_cancel);
            if (cancelButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_container;
            // This lookup, the two search_bar lookups after it and view_switcher at the end are
            // presence checks only; their views are not passed to the constructor.
            ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.search_bar_container);
            if (searchBarContainer == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_edit_text_delete;
            ImageView searchBarEditTextDelete = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.search_bar_edit_text_delete);
            if (searchBarEditTextDelete == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_et_search;
            EditText searchBarEtSearch = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.search_bar_et_search);
            if (searchBarEtSearch == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.search_bar_search_icon;
            ImageView searchBarSearchIcon = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.search_bar_search_icon);
            if (searchBarSearchIcon == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.toolbar_back);
            if (backButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_change_account;
            ImageView changeAccountButton = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.toolbar_change_account);
            if (changeAccountButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_delete;
            // toolbar_delete is kept as deleteButton and is distinct from
            // search_bar_edit_text_delete checked earlier; both IDs are required.
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.toolbar_delete);
            if (deleteButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_menu;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.toolbar_menu);
            if (menuButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_search;
            ImageView searchButton = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.toolbar_search);
            if (searchButton == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.toolbar_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.toolbar_title);
            if (titleText == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.view_switcher;
            // Checked last, so if both view_switcher and an earlier ID such as toolbar_menu are
            // missing, the message names toolbar_menu.
            ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.view_switcher);
            if (viewSwitcher == null) {
                break missingId;
            }

            // rootView is cast only after all checks pass, so a wrong root type shows up as a
            // ClassCastException only when every ID is present.
            return new SearchToolbarBinding((ConstraintLayout) rootView, cancelButton, toolbar,
                backButton, changeAccountButton, deleteButton, menuButton, searchButton, titleText);
        }
        // getResourceName produces "package:type/entry", so a missing toolbar_title gives a
        // message ending in ":id/toolbar_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
