package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EqualizerBandBinding implements ViewBinding {
    public final LinearLayout root;

    public final Slider slider;

    public final TextView valueText;

    public EqualizerBandBinding(LinearLayout root, Slider slider, TextView valueText) {
        this.root = root;
        this.slider = slider;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static EqualizerBandBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new EqualizerBandBinding((LinearLayout) rootView, slider, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
