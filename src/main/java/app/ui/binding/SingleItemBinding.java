package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView desc;

    public final ImageView icon;

    public final ImageView more;

    public final TextView title;

    public SingleItemBinding(ConstraintLayout root, TextView desc, ImageView icon, ImageView more,
        TextView title) {
        this.root = root;
        this.desc = desc;
        this.icon = icon;
        this.more = more;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SingleItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new SingleItemBinding((ConstraintLayout) rootView, desc, icon, more, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
