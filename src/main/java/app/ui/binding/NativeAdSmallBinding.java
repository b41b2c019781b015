package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.music.your.v2.R;

import viewbinding.ViewBindingHolder;

public final class NativeAdSmallBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public final TextView desc;

    public final ShapeableImageView icon;

    public final MaterialCardView logoContainer;

    public final TextView title;

    public NativeAdSmallBinding(ConstraintLayout root, TextView desc,
        ShapeableImageView icon, MaterialCardView logoContainer,
        TextView title) {
        this.root = root;
        this.desc = desc;
        this.icon = icon;
        this.logoContainer = logoContainer;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static NativeAdSmallBinding inflate(LayoutInflater inflater,
        ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_native_pangle_small, parent, false);

        int id;
        missingId:
        {
            id = R.id.desc;
            TextView desc = androidx.fragment.app.r0_2.d(R.id.desc, root);
            if (desc == null) {
                break missingId;
            }

            id = com.bytedance.R.id.icon;
            ShapeableImageView icon = androidx.fragment.app.r0_2.d(com.bytedance.R.id.icon, root);
            if (icon == null) {
                break missingId;
            }

            id = R.id.logo_container;
            MaterialCardView logoContainer = androidx.fragment.app.r0_2.d(R.id.logo_container, root);
            if (logoContainer == null) {
                break missingId;
            }

            id = com.bytedance.R.id.title;
            TextView title = androidx.fragment.app.r0_2.d(com.bytedance.R.id.title, root);
            if (title == null) {
                break missingId;
            }

            return new NativeAdSmallBinding((ConstraintLayout) root, desc, icon, logoContainer,
                title);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
