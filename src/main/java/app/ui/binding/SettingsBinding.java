/*
 * Binds a settings panel layout: a dropdown, a close image, a nested equalizer-slider section, two
 * sliders and three switches. bind looks up eight IDs in a fixed order, hands the content subtree
 * to EqualizerSlidersBinding.bind, and throws a NullPointerException naming the first missing ID.
 * The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import com.music.your.v2.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
    public final LinearLayout root;

    public final AutoCompleteTextView dropdown;

    public final ImageView close;

    public final EqualizerSlidersBinding content;

    public final Slider sliderOne;

    public final Slider sliderTwo;

    public final SwitchMaterial switchOne;

    public final SwitchMaterial switchThree;

    public final SwitchMaterial switchTwo;

    /**
     * The image parameter is named icon but is stored as close. The switches are passed in one,
     * two, three order, which differs from the field declaration order.
     */
    public SettingsBinding(LinearLayout root, AutoCompleteTextView dropdown,
        ImageView icon, EqualizerSlidersBinding content,
        Slider sliderOne, Slider sliderTwo, SwitchMaterial switchOne,
        SwitchMaterial switchTwo, SwitchMaterial switchThree) {
        this.root = root;
        this.dropdown = dropdown;
        this.close = icon;
        this.content = content;
        this.sliderOne = sliderOne;
        this.sliderTwo = sliderTwo;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SettingsBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id set to that lookup's ID,
        // skipping the return and reaching the throw below.
        missingId:
        {
            id = R.id.dropdown;
            AutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
            if (dropdown == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.content;
            // Fetched as a plain View because it is the root of the nested section. Its presence
            // is checked here before EqualizerSlidersBinding.bind inspects its children.
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // Any exception thrown by EqualizerSlidersBinding.bind propagates straight out of this
            // method and bypasses the missing-ID message below.
            EqualizerSlidersBinding content = EqualizerSlidersBinding.bind(contentView);

            id = R.id.slider_one;
            Slider sliderOne = ViewBindings.findChildViewById(rootView, id);
            if (sliderOne == null) {
                break missingId;
            }

            id = R.id.slider_two;
            Slider sliderTwo = ViewBindings.findChildViewById(rootView, id);
            if (sliderTwo == null) {
                break missingId;
            }

            id = R.id.switch_one;
            SwitchMaterial switchOne = ViewBindings.findChildViewById(rootView, id);
            if (switchOne == null) {
                break missingId;
            }

            id = R.id.switch_two;
            SwitchMaterial switchTwo = ViewBindings.findChildViewById(rootView, id);
            if (switchTwo == null) {
                break missingId;
            }

            id = R.id.switch_three;
            SwitchMaterial switchThree = ViewBindings.findChildViewById(rootView, id);
            if (switchThree == null) {
                break missingId;
            }

            return new SettingsBinding((LinearLayout) rootView, dropdown, close, content, sliderOne,
                sliderTwo, switchOne, switchTwo, switchThree);
        }
        // Lookups stop at the first failure, so a layout missing both slider_one and switch_three
        // reports ":id/slider_one".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
