package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BatchEditBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView add;

    public final ImageView delete;

    public final ImageView favorite;

    public final ProgressOnlyBinding loading;

    public final RecyclerView recyclerView;

    public final CheckBox selectAll;

    public final TextView selectedCount;

    public final TextView slash;

    public final ImageView sort;

    public final View spacer;

    public final SearchToolbarBinding toolbar;

    public final TextView totalCount;

    /** The same view as favorite. */
    public final ImageView move;

    public BatchEditBinding(ConstraintLayout root, ImageView add, ImageView delete, ImageView
        favorite, ProgressOnlyBinding loading, RecyclerView recyclerView, CheckBox selectAll,
        TextView selectedCount, TextView slash, ImageView sort, View spacer, SearchToolbarBinding
        toolbar, TextView totalCount) {
        this.root = root;
        this.add = add;
        this.delete = delete;
        this.favorite = favorite;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.selectAll = selectAll;
        this.selectedCount = selectedCount;
        this.slash = slash;
        this.sort = sort;
        this.spacer = spacer;
        this.toolbar = toolbar;
        this.totalCount = totalCount;
        this.move = favorite;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static BatchEditBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.add;
            ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            ProgressOnlyBinding loading = ProgressOnlyBinding.bind(loadingView);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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

            id = R.id.sort;
            ImageView sort = ViewBindings.findChildViewById(rootView, id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            SearchToolbarBinding toolbar = SearchToolbarBinding.bind(toolbarView);

            id = R.id.total_count;
            TextView totalCount = ViewBindings.findChildViewById(rootView, id);
            if (totalCount == null) {
                break missingId;
            }

            return new BatchEditBinding((ConstraintLayout) rootView, add, delete, favorite, loading,
                recyclerView, selectAll, selectedCount, slash, sort, spacer, toolbar, totalCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
