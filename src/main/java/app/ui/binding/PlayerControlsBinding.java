/*
 * Holds a LinearLayout root plus the title, subtitle and duration text views, an image, a seek bar
 * and a range slider. There is no bind or inflate, so no ID checks happen here, and whoever
 * constructs it must already have found the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView durationText;

    public final ImageView image;

    public final RangeSlider rangeSlider;

    public final AppCompatSeekBar seekBar;

    public final TextView subtitleText;

    public final TextView titleText;

    // Only some of the passed views are kept.
    public PlayerControlsBinding(LinearLayout root,
        MaterialButton next,
        MaterialButton pause,
        MaterialButton previous,
        ImageView queue,
        TextView titleText,
        ImageView shuffle,
        ImageView deleteButton,
        ImageView image,
        TextView durationText, ImageView favorite,
        AppCompatSeekBar seekBar, RangeSlider rangeSlider,
        TextView subtitleText, ImageView edit, ImageView refresh) {
        // All sixteen parameters are positional. The three TextViews (sixth, tenth and fourteenth)
        // and the many ImageViews share types, so a misordered call still compiles but stores the
        // wrong views.
        this.root = root;
        this.titleText = titleText;
        this.image = image;
        this.durationText = durationText;
        this.seekBar = seekBar;
        this.rangeSlider = rangeSlider;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
