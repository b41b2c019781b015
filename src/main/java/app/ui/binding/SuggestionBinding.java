package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuggestionBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView ivFill;

    public final ImageView ivSearchIcon;

    public final TextView tvSuggestion;

    public SuggestionBinding(ConstraintLayout root, ImageView ivFill, ImageView ivSearchIcon,
        TextView tvSuggestion) {
        this.root = root;
        this.ivFill = ivFill;
        this.ivSearchIcon = ivSearchIcon;
        this.tvSuggestion = tvSuggestion;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SuggestionBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_fill;
            ImageView ivFill = ViewBindings.findChildViewById(rootView, id);
            if (ivFill == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.tv_suggestion;
            TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestion == null) {
                break missingId;
            }

            return new SuggestionBinding((ConstraintLayout) rootView, ivFill, ivSearchIcon, tvSuggestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
