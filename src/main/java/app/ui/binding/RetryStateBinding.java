package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.R;

import viewbinding.ViewBindingHolder;

public final class RetryStateBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public final ImageView image;

    public final TextView retryText;

    public RetryStateBinding(ConstraintLayout root, ImageView image,
        TextView retryText) {
        this.root = root;
        this.image = image;
        this.retryText = retryText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static RetryStateBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.image;
            ImageView image = androidx.fragment.app.r0_2.d(R.id.image, rootView);
            if (image == null) {
                break missingId;
            }

            id = com.music.your.v2.R.id.tv_retry;
            TextView retryText = androidx.fragment.app.r0_2.d(com.music.your.v2.R.id.tv_retry, rootView);
            if (retryText == null) {
                break missingId;
            }

            return new RetryStateBinding((ConstraintLayout) rootView, image, retryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
