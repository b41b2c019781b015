package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.music.your.v2.R;

import viewbinding.ViewBindingHolder;

public final class RadioItemBinding implements ViewBindingHolder {
    public final ConstraintLayout root;

    public final MaterialRadioButton radioButton;

    public final TextView title;

    public RadioItemBinding(ConstraintLayout root,
                            MaterialRadioButton radioButton,
                            TextView title) {
        this.root = root;
        this.radioButton = radioButton;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static RadioItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_radio_btn, parent, false);

        int id;
        missingId:
        {
            id = R.id.radio_btn;
            MaterialRadioButton radioButton = androidx.fragment.app.r0_2.d(R.id.radio_btn, root);
            if (radioButton == null) {
                break missingId;
            }

            id = com.bytedance.R.id.title;
            TextView title = androidx.fragment.app.r0_2.d(com.bytedance.R.id.title, root);
            if (title == null) {
                break missingId;
            }

            return new RadioItemBinding((ConstraintLayout) root, radioButton, title);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
