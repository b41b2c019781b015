package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRadioTagBinding implements ViewBinding {
    public final MaterialCardView root;

    public final TextView title;

    public ItemRadioTagBinding(MaterialCardView root, TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemRadioTagBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemRadioTagBinding((MaterialCardView) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
