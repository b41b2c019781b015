/*
 * Inflates the item_native_pangle_small card layout and binds its title, description, icon and
 * logo container; the logo container is also exposed as adLogoContainer. The two-argument inflate
 * does the inflation and checks four required IDs in order, throwing a NullPointerException naming
 * the first one missing. The three-argument overload calls it and then optionally adds the root to
 * the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdSmallBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView desc;

    public final ShapeableImageView icon;

    public final MaterialCardView logoContainer;

    public final TextView title;

    /** The same view as logoContainer. */
    public final MaterialCardView adLogoContainer;

    public NativeAdSmallBinding(ConstraintLayout root, TextView desc,
        ShapeableImageView icon, MaterialCardView logoContainer,
        TextView title) {
        this.root = root;
        this.desc = desc;
        this.icon = icon;
        this.logoContainer = logoContainer;
        this.title = title;
        this.adLogoContainer = logoContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static NativeAdSmallBinding inflate(LayoutInflater inflater,
        ViewGroup parent) {
        // parent only supplies layout params here; the view is attached, if at all, by the
        // three-argument overload.
        View root = inflater.inflate(R.layout.item_native_pangle_small, parent, false);

        int id;
        // Every failed lookup breaks out of this labeled block with id holding that lookup's ID,
        // which the code after the block resolves to a name.
        missingId:
        {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(root, R.id.desc);
            if (desc == null) {
                break missingId;
            }

            // icon and title use IDs from a fully qualified R class in another package, while desc
            // and logo_container use the imported R.
            id = com.bytedance.R.id.icon;
            ShapeableImageView icon = ViewBindings.findChildViewById(root, com.bytedance.R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.logo_container;
            MaterialCardView logoContainer = ViewBindings.findChildViewById(root, R.id.logo_container);
            if (logoContainer == null) {
                break missingId;
            }

            id = com.bytedance.R.id.title;
            TextView title = ViewBindings.findChildViewById(root, com.bytedance.R.id.title);
            if (title == null) {
                break missingId;
            }

            return new NativeAdSmallBinding((ConstraintLayout) root, desc, icon, logoContainer,
                title);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static NativeAdSmallBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Binding before attaching means a layout that fails the ID check is never added to
        // parent. parent must be non-null when attachToParent is true.
        NativeAdSmallBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.root);
        }
        return binding;
    }
}
