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

public final class ItemSearchHistoryBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView ivDelete;

    public final ImageView ivFill;

    public final TextView tvKeyword;

    public ItemSearchHistoryBinding(ConstraintLayout root, ImageView ivDelete, ImageView ivFill, TextView tvKeyword) {
        this.root = root;
        this.ivDelete = ivDelete;
        this.ivFill = ivFill;
        this.tvKeyword = tvKeyword;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemSearchHistoryBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_fill;
            ImageView ivFill = ViewBindings.findChildViewById(rootView, id);
            if (ivFill == null) {
                break missingId;
            }

            id = R.id.tv_keyword;
            TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyword == null) {
                break missingId;
            }

            return new ItemSearchHistoryBinding((ConstraintLayout) rootView, ivDelete, ivFill, tvKeyword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
