/*
 * Wraps a retry-state layout, binding an image and a retry text and exposing each of them, and the
 * root, under a second name. bind checks image before tv_retry and throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RetryStateBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView image;

    public final TextView retryText;

    /** The same view as image. */
    public final ImageView icon;

    /** The same view as retryText. */
    public final TextView text;

    /** The same view as root. */
    public final ConstraintLayout btnRetry;

    public RetryStateBinding(ConstraintLayout root, ImageView image,
        TextView retryText) {
        this.root = root;
        this.image = image;
        this.retryText = retryText;
        this.icon = image;
        this.text = retryText;
        this.btnRetry = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static RetryStateBinding bind(View rootView) {
        int id;
        // Failed lookups break out of this labeled block with id still set, and the code after the
        // block turns it into a readable name; success returns from inside.
        missingId:
        {
            // image uses the imported R and tv_retry the fully qualified one; both must resolve in
            // the same layout.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.tv_retry;
            TextView retryText = ViewBindings.findChildViewById(rootView, com.music.your.v2.R.id.tv_retry);
            if (retryText == null) {
                break missingId;
            }

            return new RetryStateBinding((ConstraintLayout) rootView, image, retryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
