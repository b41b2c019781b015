package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YtImportBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final SearchToolbarBinding actionBar;

    public final MaterialButton confirm;

    public final EmptyStateBinding empty;

    public final ProgressOnlyBinding loading;

    public final LinearLayout resultContainer;

    public final RecyclerView rvYtImport;

    public final CheckBox selectAll;

    public final TextView selectedCount;

    public final TextView slash;

    public final TextView totalCount;

    public final WebView webView;

    /** The same view as totalCount. */
    public final TextView resultCount;

    public YtImportBinding(ConstraintLayout root, SearchToolbarBinding actionBar, MaterialButton
        confirm, EmptyStateBinding empty, ProgressOnlyBinding loading, LinearLayout resultContainer,
        RecyclerView rvYtImport, CheckBox selectAll, TextView selectedCount, TextView slash,
        TextView totalCount, WebView webView) {
        this.root = root;
        this.actionBar = actionBar;
        this.confirm = confirm;
        this.empty = empty;
        this.loading = loading;
        this.resultContainer = resultContainer;
        this.rvYtImport = rvYtImport;
        this.selectAll = selectAll;
        this.selectedCount = selectedCount;
        this.slash = slash;
        this.totalCount = totalCount;
        this.webView = webView;
        this.resultCount = totalCount;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static YtImportBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_yt_import, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static YtImportBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.action_bar;
            View actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }
            SearchToolbarBinding actionBar = SearchToolbarBinding.bind(actionBarView);

            id = R.id.confirm;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.empty;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            EmptyStateBinding empty = EmptyStateBinding.bind(emptyView);

            id = R.id.loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            ProgressOnlyBinding loading = ProgressOnlyBinding.bind(loadingView);

            id = R.id.result_container;
            LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultContainer == null) {
                break missingId;
            }

            id = R.id.rv_yt_import;
            RecyclerView rvYtImport = ViewBindings.findChildViewById(rootView, id);
            if (rvYtImport == null) {
                break missingId;
            }

            id = R.id.select_all;
            CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.selected_count;
            TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
            if (selectedCount == null) {
                break missingId;
            }

            id = R.id.slash;
            TextView slash = ViewBindings.findChildViewById(rootView, id);
            if (slash == null) {
                break missingId;
            }

            id = R.id.total_count;
            TextView totalCount = ViewBindings.findChildViewById(rootView, id);
            if (totalCount == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new YtImportBinding((ConstraintLayout) rootView, actionBar, confirm, empty, loading,
                resultContainer, rvYtImport, selectAll, selectedCount, slash, totalCount, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
