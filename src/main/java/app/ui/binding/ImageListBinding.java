/*
 * Holds a LinearLayout root with an image and a RecyclerView. It has no bind or inflate, so the
 * views are passed in directly and no presence check is made.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView image;

    public final RecyclerView list;

    public ImageListBinding(LinearLayout root, ImageView image,
        RecyclerView list) {
        this.root = root;
        this.image = image;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
