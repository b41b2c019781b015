/*
 * Inflates the item_radio_btn row layout, which holds a MaterialRadioButton and a title TextView,
 * and exposes the button under two names. The two-argument inflate inflates and checks both IDs,
 * throwing a NullPointerException naming the first one missing. The three-argument overload builds
 * on it and optionally attaches the root to parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialRadioButton radioButton;

    public final TextView title;

    /** The same view as radioButton. */
    public final MaterialRadioButton radioBtn;

    public RadioItemBinding(ConstraintLayout root,
                            MaterialRadioButton radioButton,
                            TextView title) {
        this.root = root;
        this.radioButton = radioButton;
        this.title = title;
        this.radioBtn = radioButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static RadioItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent) {
        // parent only provides layout params; attaching is left to the three-argument overload.
        View root = inflater.inflate(R.layout.item_radio_btn, parent, false);

        int id;
        missingId:
        {
            id = R.id.radio_btn;
            MaterialRadioButton radioButton = ViewBindings.findChildViewById(root, R.id.radio_btn);
            if (radioButton == null) {
                break missingId;
            }

            // title's ID comes from a fully qualified R class in another package, while radio_btn
            // uses the imported R.
            id = com.bytedance.R.id.title;
            TextView title = ViewBindings.findChildViewById(root, com.bytedance.R.id.title);
            if (title == null) {
                break missingId;
            }

            return new RadioItemBinding((ConstraintLayout) root, radioButton, title);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RadioItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The ID check runs before attaching, so a layout missing a view is never added. parent
        // must be non-null when attachToParent is true, or addView fails with a
        // NullPointerException.
        RadioItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.root);
        }
        return binding;
    }
}
