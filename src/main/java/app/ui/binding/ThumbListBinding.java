/*
 * Inflates the dialog_radio_country layout or wraps an existing one, binding an image and a
 * RecyclerView under a LinearLayout root. inflate delegates to bind, which requires image and then
 * list and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import com.music.your.v2.R;
import androidx.viewbinding.ViewBindings;

public final class ThumbListBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView image;

    public final RecyclerView list;

    public ThumbListBinding(LinearLayout root, ImageView image,
        RecyclerView list) {
        this.root = root;
        this.image = image;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ThumbListBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root unattached and without container layout params.
        return bind(inflater.inflate(R.layout.dialog_radio_country, null, false));
    }

    public static ThumbListBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new ThumbListBinding((LinearLayout) rootView, image, list);
        }
        // getResourceName gives "package:type/entry", so a layout that has image but no list fails
        // with a message ending in ":id/list".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
