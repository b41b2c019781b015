package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import viewbinding.ViewBindingHolder;

public final class SettingsBinding implements ViewBindingHolder {
    public final LinearLayout root;

    public final AutoCompleteTextView dropdown;

    public final EqualizerSlidersBinding content;

    public final Slider sliderOne;

    public final Slider sliderTwo;

    public final SwitchMaterial switchOne;

    public final SwitchMaterial switchThree;

    public final SwitchMaterial switchTwo;

    // The icon is accepted but not kept.
    public SettingsBinding(LinearLayout root, AutoCompleteTextView dropdown,
        ImageView icon, EqualizerSlidersBinding content,
        Slider sliderOne, Slider sliderTwo, SwitchMaterial switchOne,
        SwitchMaterial switchTwo, SwitchMaterial switchThree) {
        this.root = root;
        this.dropdown = dropdown;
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
}
